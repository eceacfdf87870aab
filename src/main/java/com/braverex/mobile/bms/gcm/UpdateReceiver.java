/*
 * Reacts to three system broadcasts. When the app package is replaced, it logs the saved and
 * current version codes and asks AntiTheft to perform its other tasks. On first launch it
 * initialises SIM data. At boot it compares the OS release saved with the GCM id against the
 * running one, and it starts the same task only when they differ. Intents with no action or no
 * extras are dropped before any of these cases run.
 */
package com.braverex.mobile.bms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.braverex.mobile.bms.batman.AntiTheft;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

public class UpdateReceiver extends BroadcastReceiver {
    private static final String TAG = "UpdateReceiver";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(TAG);

    @Override
    public void onReceive(Context context, Intent intent) {
        Context ctx = context.getApplicationContext();
        String action = intent.getAction();
        if (action == null || "".equalsIgnoreCase(action)) {
            return;
        }

        Bundle bundleData = intent.getExtras();
        if (bundleData == null || bundleData.isEmpty()) {
            return;
        }

        LOGGER.info("UpdateReceiver: " + bundleData);
        LOGGER.info("UpdateReceiver: " + action);
        switch (action) {
        case "android.intent.action.PACKAGE_REPLACED":
                // The saved version comes from the last storeRegistrationId, or -1 if none; it is
                // only logged, and the task starts on every replacement.
                int oldVersion = GcmCommon.getSavedBmsVersion(ctx);
                int newVersion = GcmCommon.getBmsVersion(ctx);
                LOGGER.debug("BMS version has been changed from "
                        + oldVersion + " to " + newVersion);
                AntiTheft.startAntiTheft(
                        context.getApplicationContext(),
                        "com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS",
                        new Bundle(), TAG);
            break;
        case "android.intent.action.PACKAGE_FIRST_LAUNCH":
            LOGGER.info("BMS first launch");
            AntiTheft.initSimData(context, TAG);
            break;
        case Intent.ACTION_BOOT_COMPLETED:
            String oldOsVersion = GcmCommon.getSavedOsVersion(ctx);
            // With no saved release, getSavedOsVersion returns the current one, so nothing starts;
            // the comparison ignores case.
            if (!Build.VERSION.RELEASE.equalsIgnoreCase(oldOsVersion)) {
                LOGGER.info("OS version has been changed from "
                        + oldOsVersion + " to " + Build.VERSION.RELEASE);
                AntiTheft.startAntiTheft(
                        context.getApplicationContext(),
                        "com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS",
                        new Bundle(), TAG);
            }
            break;
        default:
            break;
        }
    }
}
