package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Status {
	public static final int NONE = 0;
	public static final int WAITING = 1;	// initial status (before perform)
	public static final int PERFORMED = 2;	// middle status (before report to webservice)
	public static final int REPORTED = 3;	// final status (after report to webservice)
	public static final int COMPLETED = 3;	// same value as REPORTED
	public static final int CANCELLED = 4;
	public static final int FAILED = 5;
	public static final int WEB_SUCCESS = 1;	// returned by getWebStatus()
	public static final int WEB_FAILED = 2;		// returned by getWebStatus()
	public static final int INVALID = -1;
}
