package com.braverex.mobile.bms.batman.database.model;

@SuppressWarnings("unused")
public class AntiTheftOperation$Source {
	public static final String NONE = null;
	public static final String EMPTY = "";
}
