package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Channel {
	public static final int NONE = 0;
	public static final int SMS = 1;
	public static final int GCM = 2;
	public static final int AUTO = 4;
	public static final int UI = 5;
	public static final int INVALID = -1;
}
