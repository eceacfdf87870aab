package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Type {
	public static final int NONE = 0;
	public static final int LOCATION = 1;
	public static final int CAPTURE = 2;
	public static final int GET_CALL_LOG = 3;
	public static final int SCREAM = 4;
	public static final int STOP_SCREAM = 5;
	public static final int BACKUP = 6;
	public static final int SIM_CHANGE = 7;
	public static final int LOCK_SCREEN = 8;
	public static final int AUTO_PROTECTION = 9;
	public static final int INVALID = -1;
}
