/*
 * Placeholder class with no members, state or behaviour.
 */
package com.braverex.mobile.bms.batman.common.base;

public class AntiTheftFakeService {
}
