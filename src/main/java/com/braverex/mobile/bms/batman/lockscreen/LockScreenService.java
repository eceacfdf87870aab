/*
 * Keeps the lock overlay up while the service runs and reports the lock operation back to its
 * sender. onCreate registers a LockScreenOnReceiver for SCREEN_ON and draws the overlay once, so
 * the lock returns each time the screen turns on until onDestroy unregisters it. onStartCommand
 * hands any extras to respondToMain. respondToMain marks the operation with status 2, a time and a
 * report that depends on the channel, then sends it through the pending intent that
 * OperationLockHandler put in the extras.
 */
package com.braverex.mobile.bms.batman.lockscreen;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import app.main.BkavApplication;
import app.main.LanguageStrings;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.Date;

public class LockScreenService extends Service {
    public static final String TAG = "LockScreenService";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private LockScreenOnReceiver lockScreenOnReceiver;

    private void respondToMain(Bundle params) {

        // Get pending intent from BMS.
        PendingIntent pendingIntent = (PendingIntent) params.getParcelable(
                "com.braverex.mobile.bms.batman.extra.PARAM_PENDING_INTENT");

        // Get operation from intent.
        AntiTheftOperation operation = AntiTheftCommon.getOperationFromBatman(params);

        LOGGER.debug("Received operation: " + operation);

        if (operation != null) {

            // Channel 1 gets the localized locked report and channel 2 an empty one; any other
            // channel keeps whatever report the operation already had.
            if (operation.getChannel() == 1) {
                operation.setReport(LanguageStrings.lockedReport[BkavApplication.languageIndex]);
            }

            if (operation.getChannel() == 2) {
                operation.setReport("");
            }

            // Status 2 and the current time are set for every operation that parses, whatever its
            // channel.
            operation.setStatus(2);
            operation.setPerformedDate(new Date().getTime());

            Bundle resultParams = AntiTheftCommon.putOperation(operation, params);
            resultParams.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME", TAG);

            LOGGER.debug("Respond operation: " + operation);

            Intent resultIntent = new Intent();
            resultIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
            resultIntent.putExtras(resultParams);

            try {

                // Extras without a pending intent leave the result unsent; it is only logged.
                if (pendingIntent != null) {
                    pendingIntent.send(this, 0, resultIntent);
                } else {
                    LOGGER.error("Cannot respond!");
                }

            } catch (PendingIntent.CanceledException e) {
                LOGGER.error("Cannot respond!", e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; clients can only start and stop this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOGGER.info("OnCreate");

        // The receiver is registered at runtime, so it lives only as long as this service.
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        lockScreenOnReceiver = new LockScreenOnReceiver();

        // Register receiver.
        registerReceiver(lockScreenOnReceiver, filter);
        // Drawing at once shows the lock without waiting for a screen-on; onCreate runs once per
        // service instance, so later starts only reach onStartCommand and do not redraw.
        LockScreenOnReceiver.callLockScreen(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        LOGGER.info("OnDestroy");
        // unregister broadcast receiver
        unregisterReceiver(lockScreenOnReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;

        // Every branch returns the base class's value; only a non-null intent that carries extras
        // causes a response.
        if (intent == null) {
            result = super.onStartCommand(null, flags, startId);
        } else {

            Bundle params = intent.getExtras();

            if (params == null) {
                result = super.onStartCommand(intent, flags, startId);
            } else {
                respondToMain(params);
                result = super.onStartCommand(intent, flags, startId);
            }
        }

        return result;
    }

}
