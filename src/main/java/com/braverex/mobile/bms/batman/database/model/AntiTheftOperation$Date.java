package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Date {
	public static final long NONE = 0;
	public static final long NOT_SET = -1;
}
