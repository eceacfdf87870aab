package com.braverex.cleaner.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The cleaner's settings (the app's default preferences).
 */
public final class ActivityHelper {
	private static ActivityHelper instance;
	public final SharedPreferences preferences;

	private ActivityHelper(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public static synchronized ActivityHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityHelper(context);
		}
		return instance;
	}

	public long getLong(String key) {
		return preferences.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
