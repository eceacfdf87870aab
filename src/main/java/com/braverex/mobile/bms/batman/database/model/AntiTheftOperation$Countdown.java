package com.braverex.mobile.bms.batman.database.model;

public class AntiTheftOperation$Countdown {
	public static final int ZERO = 0;
	public static final int DEFAULT = 10;
	public static final int INVALID = -1;
}
