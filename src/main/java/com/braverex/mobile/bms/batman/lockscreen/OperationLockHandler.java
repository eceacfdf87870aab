/*
 * Handles a remote lock request by turning the intent into an AntiTheftOperation, checking the
 * incoming password against the stored MD5Pass, and then either reporting failure or starting the
 * lock. start adds a response pending intent and the operation to the extras so LockScreenService
 * can answer later through respondToMain. A null or empty password only logs and returns false. A
 * mismatch sends status 5 with an incorrect-password report straight to CoordinatorService and
 * returns false. A match on channel 1 or 2 clears Unlocked, stores the lock type, starts
 * LockScreenService and returns true. stop only sets Unlocked back to true.
 */
package com.braverex.mobile.bms.batman.lockscreen;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.main.BkavApplication;
import app.main.LanguageStrings;

import com.braverex.mobile.bms.batman.CoordinatorService;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.base.OperationHandler;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.Date;

public class OperationLockHandler implements OperationHandler {

    public static final String TAG = "OperationLockHandler";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    @Override
    public boolean start(Context context, Intent intent) {

        boolean success = false;
        Bundle params = intent.getExtras();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEdit = sp.edit();

        // Get operation from BMS request.
        final AntiTheftOperation operation = AntiTheftCommon.initHandling(context, intent);

        if (operation == null) {
            LOGGER.error("Cannot create operation from BMS!");
        } else {

            // Prepare pending intent for response.
            PendingIntent respondIntent = AntiTheftCommon.makeRespondPendingIntent(context, operation);

            // Stored under the key LockScreenService reads in respondToMain, so the lock worker
            // can answer the request it was started for.
            params.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_PENDING_INTENT", respondIntent);
            params.putString("com.braverex.mobile.bms.batman.extra.PARAM_REQUEST_COMP_NAME", "CoordinatorService");

            // Put operation into intent.
            params = AntiTheftCommon.putOperation(operation, params);

            // The comparison below ignores case, so the two strings need only match letter for
            // letter.
            final String localPassword = sp.getString("MD5Pass", "");
            final String remotePassword = params.getString("com.braverex.mobile.bms.extra.PARAM_LOCK_PASSWORD");

            // A null or empty incoming password ends handling here: nothing is locked, no response
            // is sent and start returns false.
            if (remotePassword == null) {
                LOGGER.debug("Incoming password is null.");
            } else if ("".equalsIgnoreCase(remotePassword)) {
                LOGGER.debug("Incoming password is empty.");
            } else if (!localPassword.equalsIgnoreCase(remotePassword)) {
                LOGGER.info("Incorrect password!");
                operation.setReport(LanguageStrings.incorrectPasswordReport[BkavApplication.languageIndex]);
                operation.setStatus(5);
                operation.setPerformedDate(new Date().getTime());

                Bundle respondParams = new Bundle();
                respondParams = AntiTheftCommon.putOperation(operation, respondParams);

                LOGGER.debug("Respond operation: {0}", operation);

                // The failure goes directly to CoordinatorService under the worker name
                // LockScreenService, in the same form respondToMain sends, so the coordinator
                // treats it as the lock worker's reply.
                Intent resultIntent = new Intent(context, CoordinatorService.class);
                resultIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
                respondParams.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME", "LockScreenService");
                resultIntent.putExtras(respondParams);
                context.startService(resultIntent);

            } else {

                // Get mode lock from channel.
                int lockMode = 0;

                // Channel 1 maps to mode 1 and channel 2 to mode 2; neither is 3, so
                // LockScreenOnReceiver shows the unlock notification for both.
                if (operation.getChannel() == 1) {
                    lockMode = 1;
                }

                if (operation.getChannel() == 2) {
                    lockMode = 2;
                }

                // Any other channel leaves lockMode at 0, so nothing is locked and start returns
                // false.
                if (lockMode == 0) {
                    LOGGER.debug("Cannot determine mode to lock!");
                } else {

                    LOGGER.debug("Lock mode {0}", Integer.valueOf(lockMode));

                    // Unlocked is cleared and the lock type stored before the service starts,
                    // because the overlay reads LOCK_SCREEN_TYPE when it is drawn.
                    prefEdit.putBoolean("Unlocked", false);
                    prefEdit.putInt("LOCK_SCREEN_TYPE", lockMode);
                    prefEdit.apply();

                    // The extras carry the pending intent and the operation, so the service's
                    // onStartCommand reports back as soon as it receives them.
                    Intent resultIntent = new Intent(context, LockScreenService.class);
                    resultIntent.setAction("com.braverex.mobile.bms.batman.action.LOCK_SCREEN");
                    resultIntent.putExtras(params);
                    context.startService(resultIntent);

                    success = true;
                }
            }
        }

        return success;
    }

    @Override
    public boolean stop(Context context, Intent intent) {

        LOGGER.debug("stopOperationLock");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEdit = sp.edit();

        // Only the flag changes here; the service and the overlay are left as they are.
        try {
            prefEdit.putBoolean("Unlocked", true);
            prefEdit.apply();
        } catch (Exception e) {
            LOGGER.debug("Duplicated command");
        }

        // Returns true whether or not the write succeeded.
        return true;
    }
}
