/*
 * Gives each call its own new Logger; nothing is cached.
 */
package com.braverex.mobile.bms.batman.common.logging;

public class LoggerFactory {
	public static Logger getLogger(String name) {
		return new Logger(name);
	}
}
