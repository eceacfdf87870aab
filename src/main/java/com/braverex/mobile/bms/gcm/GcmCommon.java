/*
 * Keeps GCM registration state in a private preferences file named after this class: the
 * registration id along with the app version code and OS release it was saved under, plus a
 * web-direct flag and timestamp. RegistrationTask runs the registration on a background thread. It
 * re-enables web direct, gets an id from GoogleCloudMessaging when no id is valid for the running
 * version, and caches it in the static regId. It then posts that id to the backend if the user is
 * logged in. sendRegistrationIdToBackend reads the static regId, and a successful post sets
 * PROPERTY_REGISTERED in the default preferences, which isRegistered checks together with the
 * stored id.
 */
package com.braverex.mobile.bms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import android.os.AsyncTask;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;

public class GcmCommon {
    private static final String TAG = GcmCommon.class.getName();
    static final Logger LOGGER = LoggerFactory
            .getLogger(TAG);

    /**
     * GCM sender id
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Returned when no registration id is available to send
     */
    public static final String REG_ID_NULL = "REG_ID_NULL";
    /**
     * Backend response marker when the registration id was accepted
     */
    public static final String SERVER_RESPONSE_SUCCESS = "result:1";
    public static final String SERVER_RESPONSE_FAILED = "result:0";
    /**
     * GCM package prefix for all of registry fields
     */
    public static final String GCM_PKG_PREFIX = "com.braverex.mobile.bms.gcm";
    /**
     * GCM property: regsitry id
     */
    public static final String PROPERTY_REG_ID = GCM_PKG_PREFIX
            + ".REGISTRATION_ID";
    /**
     * The OS release is saved with each id; UpdateReceiver compares it with the running release at
     * boot.
     */
    public static final String PROPERTY_ANDROID_OS_VERSION = GCM_PKG_PREFIX
            + ".ANDROID_OS_VERSION";
    /**
     * The version code is saved with each id; getRegistrationId drops an id whose saved version
     * differs from the running one.
     */
    public static final String PROPERTY_APP_VERSION = GCM_PKG_PREFIX
            + ".VERSION";
    /**
     * GCM property: registed or not
     */
    public static final String PROPERTY_REGISTERED = "com.braverex.mobile.gcm.REGISTERED";
    /**
     * GCM message extras
     */
    public static final String EXTRA_PARAM_REG_ID = "registration_id";
    public static final String EXTRA_PARAM_MESSAGE = "message";
    /**
     * This timestamp and the flag below together decide the result of isWebDirectEnable.
     */
    public static final String PROPERTY_WEB_DIRECT_TIMESTAMP = GCM_PKG_PREFIX + ".PROPERTY_WEB_DIRECT_TIMESTAMP";
    public static final String PROPERTY_WEB_DIRECT_ENABLE = GCM_PKG_PREFIX + ".PROPERTY_WEB_DIRECT_ENABLE";
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    public static final long WEB_DIRECT_MIN_TIMELAPSE = 60*60*1000;   // 60 minutes
    public static final String PROPERTY_UPDATE_GCM_TIMESTAMP = "com.braverex.mobile.bms.gcm.PROPERTY_UPDATE_GCM_TIMESTAMP";

    /**
     * GCM object
     */
    static GoogleCloudMessaging gcm;
    /**
     * GCM registry id
     */
    static String regId;

    /**
     * Get the app's current version code
     *
     * @param context application context
     * @return current version
     */
    public static int getBmsVersion(Context context) {
        // Flag 0 asks for no extra package data, since only versionCode is read.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown unchecked, so callers such as getRegistrationId
            // and storeRegistrationId don't declare it.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Get GCM preferences
     *
     * @param context application context
     * @return GCM preferences
     */
    public static SharedPreferences getGcmPreferences(Context context) {

        // The file name is TAG, the fully qualified class name. It is separate from the default
        // preferences, which hold PROPERTY_REGISTERED and the login fields.
        return context.getSharedPreferences(TAG,
                Context.MODE_PRIVATE);
    }

    /**
     * Get GCM registry id from storage
     *
     * @param context application context
     * @return GCM registry id
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        // A missing id reads as the empty string, which callers treat as "not registered".
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            LOGGER.info("Registration not found.");
            // Clearing PROPERTY_REGISTERED in the default preferences makes isRegistered return
            // false until a later successful backend post sets it again.
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(GcmCommon.PROPERTY_REGISTERED, false);
            editor.apply();
            return "";
        }
        // A registration id stored by another app version is not used
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
                Integer.MIN_VALUE);
        int currentVersion = getBmsVersion(context);
        // The default Integer.MIN_VALUE means an id saved without a version never matches. For
        // example, stored 41 against running 42 returns empty, which makes RegistrationTask call
        // register again.
        if (registeredVersion != currentVersion) {
            LOGGER.info("App version changed.");
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(GcmCommon.PROPERTY_REGISTERED, false);
            editor.apply();
            return "";
        }
        return registrationId;
    }

    /**
     * Returns -1 when no id has been stored yet, and UpdateReceiver logs that as the old version.
     */
    public static int getSavedBmsVersion(Context context) {
        SharedPreferences prefs = GcmCommon.getGcmPreferences(context);
        return prefs.getInt(GcmCommon.PROPERTY_APP_VERSION, -1);
    }

    /**
     * Defaults to the current release, so with nothing saved UpdateReceiver sees no OS change.
     */
    public static String getSavedOsVersion(Context context) {
        SharedPreferences prefs = GcmCommon.getGcmPreferences(context);
        return prefs.getString(GcmCommon.PROPERTY_ANDROID_OS_VERSION,
                                        Build.VERSION.RELEASE);
    }

    /**
     * Check if device was registed.
     *
     * @param context application context
     * @return true if it was registed
     */
    public static boolean isRegistered(Context context) {
        // Both conditions must hold: a stored id that matches the current version, and the flag
        // set by a successful backend post.
        if (GcmCommon.getRegistrationId(context).length() > 0) {
            final SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            return sPrefs.getBoolean(GcmCommon.PROPERTY_REGISTERED, false);
        } else {
            return false;
        }
    }

    /**
     * Register the app with the GCM service
     *
     * @param context application context
     */
    public static synchronized void registerInBackground(Context context) {

                // The context is both held by the task and passed as its first parameter. The lock
                // covers only scheduling the task, not the work it does in the background.
                new RegistrationTask(context).execute(context, null, null);

    }

    /**
     * Save GCM registry id to preferences
     *
     * @param context application context
     * @param regId GCM registry id
     */
    public static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        // The version code and OS release are written beside the id so that getRegistrationId and
        // UpdateReceiver can later detect an upgrade.
        int appVersion = getBmsVersion(context);
        LOGGER.info("Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.putString(PROPERTY_ANDROID_OS_VERSION, Build.VERSION.RELEASE);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so an
        // immediate getRegistrationId already sees the new id.
        editor.apply();
    }

    /**
     * Post GCM registry id to the backend server
     *
     * @param context application context
     * @return server response
     */
    public static synchronized String sendRegistrationIdToBackend(
            Context context) {
        // Three outcomes are possible: empty when not logged in or when the post fails or is
        // rejected, REG_ID_NULL only when no id is cached, and the server reply on success.
        String msg = "";
        // didn't get GCM ID then just return
        if (regId == null) {
            msg = GcmCommon.REG_ID_NULL;
            LOGGER.warn("reg_id is null");
            return msg;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        String MD5Pass = prefs.getString("MD5Pass", "");
        // The user counts as logged in only when both values are non-empty in the default
        // preferences.
        String ContentPhoneNumber = prefs.getString("HavePhoneNumber", "");
        // if not login then just return
        if ("".equalsIgnoreCase(MD5Pass) || "".equalsIgnoreCase(ContentPhoneNumber))
        {
            LOGGER.info("Not logged in so do not send regID.");
            return msg;
        }
        String param = "";

        try {
            // Each value is URL-encoded as form data, so for example a '+' in the phone number is
            // sent as '%2B'.
            param = "username=" + URLEncoder.encode(ContentPhoneNumber, "utf-8") + "&password=" + URLEncoder.encode(MD5Pass, "utf-8") + "&reg_id="
                    + URLEncoder.encode(regId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("Exception: ", e);
        }

        // The endpoint is decrypted on first use and cached in ServerConfig, so later calls skip
        // the decryption.
        if (ServerConfig.updateGcmIdUrl == null) {
            ServerConfig.updateGcmIdUrl = StringDecryptor
                    .decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuFQ/fW3ObM9iq/mXeB/ZtOMxLX2J5Ylf4k=");
        }

        // Start Update GCM ID
        LOGGER.info("Updating GCM ID");
        String inforGcm = BmsUtils.postHttps(
                ServerConfig.updateGcmIdUrl, param);
        // A null reply gives an empty result and leaves the registered flag untouched.
        if (inforGcm == null) {
            return "";
        }
        // Success is a substring match for "result:1" anywhere in the reply.
        if (inforGcm.contains(GcmCommon.SERVER_RESPONSE_SUCCESS)) {
            editor.putBoolean(GcmCommon.PROPERTY_REGISTERED, true);
            editor.apply();
            msg = "From Northwind Server: GCM ID Updated!";
            LOGGER.info(msg);
            // The broadcast lets any receiver for this action display the confirmation text, and
            // the caller then gets the raw server reply rather than that text.
            Intent i = new Intent("bms.main.DISPLAY_MESSAGE");
            i.putExtra(GcmCommon.EXTRA_PARAM_MESSAGE, msg);
            context.sendBroadcast(i);
            msg = inforGcm;
        } else {
            msg = "";
            LOGGER.error("Cannot update GCM ID!|" + inforGcm);
        }
        return msg;
    }

    public static void disableWebDirect(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PROPERTY_WEB_DIRECT_ENABLE, false);
        editor.apply();
    }

    public static boolean isWebDirectEnable(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        long now = new Date().getTime();
        long originTimestamp = prefs.getLong(PROPERTY_WEB_DIRECT_TIMESTAMP, 0);
        // Web direct is allowed only when at least an hour has passed since makeWebDirectTimestamp
        // and the flag is not false. For example, with a stamp at 10:00, a check at 10:59 returns
        // false and a check at 11:00 returns true. With no stamp stored, the default 0 lets the
        // time check pass, and the flag defaults to true.
        return now - originTimestamp >= GcmCommon.WEB_DIRECT_MIN_TIMELAPSE
                && prefs.getBoolean(PROPERTY_WEB_DIRECT_ENABLE, true);
    }

    public static void enableWebDirect(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PROPERTY_WEB_DIRECT_ENABLE, true);
        editor.apply();
    }

    /**
     * Restarts the one-hour window that isWebDirectEnable checks.
     */
    public static void makeWebDirectTimestamp(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PROPERTY_WEB_DIRECT_TIMESTAMP, new Date().getTime());
        editor.apply();
    }

	/**
	 * Registers with GCM if needed and sends the registration id to the backend.
	 */
	static final class RegistrationTask extends AsyncTask<Context , Void, String> {
	    final Context mContext;

	    RegistrationTask(Context context)
	    {
		super();
		mContext = context;
	    }

	    @Override
	    final protected String doInBackground(Context ... context) {
		    String msg = "";
		    // Every registration run turns web direct back on, overriding an earlier
		    // disableWebDirect.
		    GcmCommon.enableWebDirect(mContext);
		    try {
			// An id saved under a different version code comes back empty here, so an app upgrade
			// triggers a fresh register call.
			Boolean isReg = !GcmCommon.getRegistrationId(mContext).isEmpty();
			if (!isReg) {
			    GcmCommon.LOGGER.debug("Registering GCM");
			    // The GoogleCloudMessaging instance is created once and reused across runs through
			    // the static field.
			    if (GcmCommon.gcm == null) {
				GcmCommon.gcm = GoogleCloudMessaging
				    .getInstance(context[0]);
			    }
			    // register blocks on the network, which is why it runs in doInBackground; its
			    // failures are handled by the catch below.
			    GcmCommon.regId = GcmCommon.gcm
				.register(GcmCommon.SENDER_ID);

			    GcmCommon.storeRegistrationId(context[0], GcmCommon.regId);
			}
			// The id is reloaded from storage so the static regId is set even when no registration
			// was needed; sendRegistrationIdToBackend reads this static field.
			GcmCommon.regId = GcmCommon.getRegistrationId(mContext);
			GcmCommon.LOGGER.debug("GCM ID = " + GcmCommon.getRegistrationId(mContext));
			if (!AntiTheftCommon.isLoggedIn(mContext)) {
			    GcmCommon.LOGGER.debug("Not logged in. Don't send regID to Northwind server");
			} else {
			    GcmCommon.LOGGER.debug("Sending registration ID to Northwind Server");
			    msg = GcmCommon.sendRegistrationIdToBackend(mContext);
			}
		    } catch (Exception ex) {
			// Any failure, including one from register, yields an empty result, which
			// onPostExecute logs.
			msg = "";
			GcmCommon.LOGGER.warn("Exception ", ex);
		    }
		    return msg;
	    }
	    /**
	     * Logs the result of the registration
	     *
	     * @param message Message to log
	     */
	    @Override
	    final protected void onPostExecute(String message) {
		GcmCommon.LOGGER.info(message);
	    }
	}
}
