/*
 * Wraps Android's Log so every message goes out under one shared tag, prefixed with this logger's
 * name in brackets. The overloads that take parameters or a Throwable first build a single string,
 * then pass it to the matching plain-string method, which calls _log with the level.
 */
package com.braverex.mobile.bms.batman.common.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

public class Logger {

	private String name;

	public Logger(String name) {
		this.name = name;
	}

	/**
	 * For example, name "TimeoutService" and message "finish" are printed as
	 * "[TimeoutService]finish".
	 */
	private void _log(int level, String message) {
		Log.println(level, "AntiTheft", "[" + name
				+ "]" + message);

		String[] levelNames = { "", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR",
				"ASSERT" };
	}

	private String getStacktrace(Throwable e) {
		StringWriter w = new StringWriter();
		PrintWriter printer = new PrintWriter(w);
		e.printStackTrace(printer);
		printer.flush();
		return String.valueOf(w.toString());
	}

	/**
	 * Tries MessageFormat's numbered placeholders first. If the pattern is rejected, each "{}" is
	 * replaced with the parameters in order, so "x={}" with 5 gives "x=5".
	 */
	private String toMessage(String message, Object... params) {
		String result;
		try {
			result = MessageFormat.format(message, params);
		} catch (Exception e) {
			result = message;
			for (Object p : params) {
				result = result
						.replace("{}", String.valueOf(p));
			}
		}

		return result;
	}

	public void debug(String message) {
		_log(Log.DEBUG, message);
	}

	public void debug(String message, Object... params) {
		debug(toMessage(message, params));
	}

	public void error(String message) {
		_log(Log.ERROR, message);
	}

	/**
	 * The three strings go to the varargs overload, so the stack trace fills {1}.
	 */
	public void error(String message, Throwable e) {
		error("{0}. \nMore information:\n{1}", message, getStacktrace(e));
	}

	public void error(String message, Object... params) {
		error(toMessage(message, params));
	}

	public void info(String message) {
		_log(Log.INFO, message);
	}

	public void info(String message, Throwable e) {
		info("{0}. \nMore information:\n{1}", message, getStacktrace(e));
	}

	public void info(String message, Object... params) {
		info(toMessage(message, params));
	}

	public void trace(String message) {
		_log(Log.VERBOSE, message);
	}

	public void warn(String message) {
		_log(Log.WARN, message);
	}

	public void warn(String message, Throwable e) {
		warn("{0}. \nMore information:\n{1}", message, getStacktrace(e));
	}

	public void warn(String message, Object... params) {
		warn(toMessage(message, params));
	}

}
