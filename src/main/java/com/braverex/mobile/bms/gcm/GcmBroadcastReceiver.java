/*
 * Stores any non-empty registration id carried by an incoming broadcast and then calls
 * registerInBackground. If the broadcast also carries a message, the intent is passed on to
 * GcmIntentService under a wake lock. Broadcasts without extras are ignored.
 */
package com.braverex.mobile.bms.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String TAG = "GcmBroadcastReceiver";
    private static final Logger LOGGER = LoggerFactory
            .getLogger(TAG);

    /**
     * Stores a registration id delivered by GCM and hands incoming
     * messages to GcmIntentService for processing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Storage and background calls get the application context, while the service is started
        // with the original context.
        Context ctx = context.getApplicationContext();

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        // Update new GCM to server when GCM id was changed
        String updated_reg_id = extras
                .getString(GcmCommon.EXTRA_PARAM_REG_ID);
        String message = extras.getString(GcmCommon.EXTRA_PARAM_MESSAGE);
        // Null and empty ids are skipped.
        if ((updated_reg_id != null) && (!"".equalsIgnoreCase(updated_reg_id))) {
            LOGGER.debug("Updating GCM ID in receiver");
            GcmCommon.storeRegistrationId(ctx, updated_reg_id);
            // sent from the background, as the id just stored
            GcmCommon.registerInBackground(ctx);
        }
        // A broadcast that carries only an id ends here, so no service starts and no wake lock is
        // held.
        if (message == null) {
            LOGGER.debug("Message is null");
            return;
        }

        LOGGER.debug("Start GCMIntentService");

        // setComponent retargets this same intent, so the service receives every original extra.
        startWakefulService(context,
                intent.setComponent(new ComponentName(context
                        .getPackageName(), GcmIntentService.class.getName())));

        // The result code only has an effect for ordered broadcasts.
        setResultCode(Activity.RESULT_OK);
    }

}
