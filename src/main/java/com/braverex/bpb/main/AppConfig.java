package com.braverex.bpb.main;

/**
 * Values that ConfigLoader.loadConfigValues() fills from hidden strings, and the applock's salt.
 */
public final class AppConfig {
    public static String apiUrl;
    public static String enabledFlag;
    public static String hostUrl;
    public static String memoryRecycleButton;
    public static String storageRecycleButton;
    public static String reportUrl;
    public static String memoryLayout;
    public static String versionUrl;
    public static String updateUrl;
    public static String supportUrl;
    public static String ENABLED_INDEX;
    public static String packageLookup;
    public static String titleText;
    public static String labelText;
    public static String noticeUrl;
    public static String prefix;
    public static String suffix;

    private AppConfig() {
    }
}
