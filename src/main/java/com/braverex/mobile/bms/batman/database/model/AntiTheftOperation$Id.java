package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Id {
	public static final long NONE = 0;
	public static final long INVALID = -1;
}
