package com.braverex.bpb.main;

/**
 * More values that ConfigLoader.loadConfigValues() fills from hidden strings, and the
 * preference key of the box's file password.
 */
public final class AppConfig2 {
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static String appName;
    public static String appVersion;
    public static String appCode;
    public static String appKey;
    public static String appSecret;
    public static String appToken;
    public static String appId;
    public static String appHost;
    public static String appLabel;
    public static String appTag;
    public static String appPath;
    public static String enabledFlag;

    private AppConfig2() {
    }
}
