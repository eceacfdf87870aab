package com.braverex.mobile.bms.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers with GCM if needed and sends the registration id to the backend.
 */
final class GcmCommon$1 extends AsyncTask<Context , Void, String> {
    final Context mContext;

    GcmCommon$1(Context context)
    {
	super();
	mContext = context;
    }

    @Override
    final protected String doInBackground(Context ... context) {
	    String msg = "";
	    GcmCommon.enableWebDirect(mContext);
	    try {
		Boolean isReg = !GcmCommon.getRegistrationId(mContext).isEmpty();
		if (!isReg) {
		    GcmCommon.LOGGER.debug("Registering GCM");
		    if (GcmCommon.gcm == null) {
			GcmCommon.gcm = GoogleCloudMessaging
			    .getInstance(context[0]);
		    }
		    GcmCommon.regId = GcmCommon.gcm
			.register(GcmCommon.SENDER_ID);

		    GcmCommon.storeRegistrationId(context[0], GcmCommon.regId);
		}
		GcmCommon.regId = GcmCommon.getRegistrationId(mContext);
		GcmCommon.LOGGER.debug("GCM ID = " + GcmCommon.getRegistrationId(mContext));
		if (!AntiTheftCommon.isLoggedIn(mContext)) {
		    GcmCommon.LOGGER.debug("Not logged in. Don't send regID to Northwind server");
		} else {
		    GcmCommon.LOGGER.debug("Sending registration ID to Northwind Server");
		    msg = GcmCommon.sendRegistrationIdToBackend(mContext);
		}
	    } catch (Exception ex) {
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
