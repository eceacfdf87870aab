package app.main;

import com.braverex.android.bms.vt.R;

/**
 * The server's URLs. Each one is the setting {@code server_url} followed by the field's own name,
 * so the hidden addresses in the code are never needed.
 */
public final class ServerConfig {
    static String base;
    public static String accountInfoUrl;
    public static String activateBackupUrl;
    public static String activateUrl;
    public static String adImageUrl;
    public static String adRequestUrl;
    public static String adsNotifyUrl;
    public static String backupCheckUrl;
    public static String backupListUrl;
    public static String backupRegisterUrl;
    public static String backupUrl;
    public static String changePassUrl;
    public static String changePasswordUrl;
    public static String changeUsernameUrl;
    public static String checkNewVersionUrl;
    public static String checkUserBackupUrl;
    public static String checkUserUrl;
    public static String customerInfoUrl;
    public static String defaultServerUrl;
    public static String defaultUrl;
    public static String deviceRegisterUrl;
    public static String emailChangeUrl;
    public static String expiryCheckUrl;
    public static String fallbackRegisterUrl;
    public static String fallbackServerUrl;
    public static String fallbackUrl;
    public static String forgotPasswordUrl;
    public static String fptRegisterUrl;
    public static String fptUrl;
    public static String gcmReportUrl;
    public static String location3ServerUrl;
    public static String locationRegisterUrl;
    public static String logUploadUrl;
    public static String loginUrl;
    public static String makeCallServiceUrl;
    public static String orderBackupUrl;
    public static String orderUrl;
    public static String partnerCheckUserUrl;
    public static String partnerServerUrl;
    public static String passwordChangeUrl;
    public static String postPhoneUrl;
    public static String registerUrl;
    public static String reportTypeUrl;
    public static String reportVersionUrl;
    public static String resetEmailUrl;
    public static String resetPasswordUrl;
    public static String resubmitHttpUrl;
    public static String resubmitHttpsUrl;
    public static String saleOffUrl;
    public static String serverUrl;
    public static String signatureCheckUrl;
    public static String smsReportUrl;
    public static String statsUrl;
    public static String syncInfoUrl;
    public static String updateGcmIdUrl;
    public static String verifyFailureRegisterUrl;
    public static String verifyServerUrl;

    static {
        setBase(BkavApplication.getAppContext().getString(R.string.server_url));
    }

    private ServerConfig() {
    }

    public static void setBase(String base) {
        ServerConfig.base = base;
        accountInfoUrl = base + "accountInfoUrl";
        activateBackupUrl = base + "activateBackupUrl";
        activateUrl = base + "activateUrl";
        adImageUrl = base + "adImageUrl";
        adRequestUrl = base + "adRequestUrl";
        adsNotifyUrl = base + "adsNotifyUrl";
        backupCheckUrl = base + "backupCheckUrl";
        backupListUrl = base + "backupListUrl";
        backupRegisterUrl = base + "backupRegisterUrl";
        backupUrl = base + "backupUrl";
        changePassUrl = base + "changePassUrl";
        changePasswordUrl = base + "changePasswordUrl";
        changeUsernameUrl = base + "changeUsernameUrl";
        checkNewVersionUrl = base + "checkNewVersionUrl";
        checkUserBackupUrl = base + "checkUserBackupUrl";
        checkUserUrl = base + "checkUserUrl";
        customerInfoUrl = base + "customerInfoUrl";
        defaultServerUrl = base + "defaultServerUrl";
        defaultUrl = base + "defaultUrl";
        deviceRegisterUrl = base + "deviceRegisterUrl";
        emailChangeUrl = base + "emailChangeUrl";
        expiryCheckUrl = base + "expiryCheckUrl";
        fallbackRegisterUrl = base + "fallbackRegisterUrl";
        fallbackServerUrl = base + "fallbackServerUrl";
        fallbackUrl = base + "fallbackUrl";
        forgotPasswordUrl = base + "forgotPasswordUrl";
        fptRegisterUrl = base + "fptRegisterUrl";
        fptUrl = base + "fptUrl";
        gcmReportUrl = base + "gcmReportUrl";
        location3ServerUrl = base + "location3ServerUrl";
        locationRegisterUrl = base + "locationRegisterUrl";
        logUploadUrl = base + "logUploadUrl";
        loginUrl = base + "loginUrl";
        makeCallServiceUrl = base + "makeCallServiceUrl";
        orderBackupUrl = base + "orderBackupUrl";
        orderUrl = base + "orderUrl";
        partnerCheckUserUrl = base + "partnerCheckUserUrl";
        partnerServerUrl = base + "partnerServerUrl";
        passwordChangeUrl = base + "passwordChangeUrl";
        postPhoneUrl = base + "postPhoneUrl";
        registerUrl = base + "registerUrl";
        reportTypeUrl = base + "reportTypeUrl";
        reportVersionUrl = base + "reportVersionUrl";
        resetEmailUrl = base + "resetEmailUrl";
        resetPasswordUrl = base + "resetPasswordUrl";
        resubmitHttpUrl = base + "resubmitHttpUrl";
        resubmitHttpsUrl = base + "resubmitHttpsUrl";
        saleOffUrl = base + "saleOffUrl";
        serverUrl = base + "serverUrl";
        signatureCheckUrl = base + "signatureCheckUrl";
        smsReportUrl = base + "smsReportUrl";
        statsUrl = base + "statsUrl";
        syncInfoUrl = base + "syncInfoUrl";
        updateGcmIdUrl = base + "updateGcmIdUrl";
        verifyFailureRegisterUrl = base + "verifyFailureRegisterUrl";
        verifyServerUrl = base + "verifyServerUrl";
        ServerUrls.inviteConfigUrl = base + "inviteConfigUrl";
    }
}
