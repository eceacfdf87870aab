/*
 * Lazily created singleton that wraps the app's default SharedPreferences, built from the
 * application context so that no activity is held. Each put method writes and commits at once,
 * then returns the same instance for chaining. The getters pass the caller's default through.
 */
package com.braverex.bpb.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsStore {
    private static PrefsStore instance;
    
    SharedPreferences preferences;
    
    private PrefsStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
    
    public static PrefsStore getInstance(Context context) {
        if (instance == null) instance = new PrefsStore(context);
        return instance;
    }
    
    public final PrefsStore putInt2(String key, int value) {
        preferences.edit().putInt(key, value).commit();
        return instance;
    }
    
    public final PrefsStore putString2(String key, String value) {
        preferences.edit().putString(key, value).commit();
        return instance;
    }
    
    public final PrefsStore putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
        return instance;
    }
    
    /**
     * Stores an array as separate ints in one commit: key_size holds the length, and key_0, key_1
     * and so on hold each byte, sign-extended. For key "k" and {5, -1}, this writes k_size=2,
     * k_0=5 and k_1=-1. An empty array writes only k_size=0.
     */
    public final PrefsStore putBytes(String key, byte[] bytes) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key + "_size", bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            editor.putInt(key + "_" + i, bytes[i]);
        }
        editor.commit();
        return instance;
    }
    
    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
    
    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
    
    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
    
}
