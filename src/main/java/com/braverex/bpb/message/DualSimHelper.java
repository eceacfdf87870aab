/*
 * Detects whether the device exposes a second SIM through one of three device-specific routes and
 * sends SMS through a chosen route. create probes in order: a reflective getDeviceIdGemini(int) on
 * the TelephonyManager, then the StringHelper text lookup, then a reflective get2ndSmsManager on
 * SmsManager. It records in the public flags which route answered. sendWithManager sends through a
 * given SmsManager such as secondManager, while sendWithSim uses GeminiSmsManager for a non-zero
 * SIM id and the default path for zero.
 */
package com.braverex.bpb.message;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

import com.braverex.bpb.main.AppUtils;
import com.mediatek.util.StringHelper;

/**
 * Instances are built only through create, which fills in the public flags.
 */
public final class DualSimHelper {
	
	/**
	 * Dual Sim
	 */
	public boolean dualSim = false;
	
	/**
	 * Dual SIM detected through the MediaTek helper
	 */
	public boolean mediatek = false;
	
	/**
	 * Dual SIM detected through the Gemini API
	 */
	public boolean gemini = false;
	
	/**
	 * Dual SIM detected through the ZenFone second SMS manager
	 */
	public boolean zenfone = false;

	/**
	 * Send SMS for ASUS
	 */
	public SmsManager secondManager = null;

	/**
	 * Ids read for SIM slots 0 and 1 during create; the Gemini route compares them, while the
	 * StringHelper route only null-checks them.
	 */
	private String deviceId1;
	private String deviceId2;

	private DualSimHelper() {
	}
		
	/**
	 * Calls the named one-int-argument method on the runtime TelephonyManager class and returns
	 * its text, or null when it returns null. Runtime exceptions pass through unchanged. Any
	 * checked failure, including a missing method or an exception thrown inside the target
	 * (wrapped by reflection), becomes a ThreadException carrying the method name.
	 */
	private static String getDeviceId(Context ctxt, String method, int which) throws ThreadException {
		TelephonyManager tm = (TelephonyManager) ctxt.getSystemService(
				Context.TELEPHONY_SERVICE);
		try {
			Method m = Class.forName(tm.getClass().getName()).getMethod(method, int.class);
			Object id = m.invoke(tm, which);
			return (id != null ? id.toString() : null);
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ThreadException(method);
		}
	}
	
	public static DualSimHelper create(Context ctxt) {
		DualSimHelper helper = new DualSimHelper();
		
		try {
			helper.dualSim = false;
			// If the Gemini method exists but either id is null or both are equal, create returns
			// with dualSim false and tries no other route.
			helper.deviceId1 = getDeviceId(ctxt, "getDeviceIdGemini", 0);
			helper.deviceId2 = getDeviceId(ctxt, "getDeviceIdGemini", 1);
			if (helper.deviceId1 != null && helper.deviceId2 != null) {
				if (!helper.deviceId1.equals(helper.deviceId2)) {
					helper.gemini = true;
					helper.dualSim = true;
				}
			}
		}
		catch (ThreadException e) {
			try{				
				// Second route, reached only when the Gemini lookup throws ThreadException: both
				// StringHelper.getText values must be non-null, and they are not compared.
				new StringHelper();
				helper.deviceId1 = StringHelper.getText();
				helper.deviceId2 = StringHelper.getText();
				if (helper.deviceId1 != null && helper.deviceId2 != null) {
					helper.mediatek = true;					
					helper.dualSim = true;
				}
			} catch (Exception ex) {
				// Third route, reached only when the second throws; a runtime exception from
				// getSecondSmsManager makes create return null instead of a helper.
				try {
					helper.secondManager = getSecondSmsManager();
					if (helper.secondManager != null) {
						helper.zenfone = true;
						helper.dualSim = true;
					}
				} catch (Exception exx) {					
					// Return NULL 
					return null;
				}
				
			}
		}
		
		return helper;
	}
	
	/**
	 * get2ndSmsManager is looked up as a no-argument method and invoked with a null receiver, so
	 * only a static method works. A missing method yields null, while runtime errors such as a
	 * failed cast propagate.
	 */
	public static SmsManager getSecondSmsManager() {
		SmsManager secondManager = null;
		
		SmsManager primaryManager = SmsManager.getDefault();
		try {
			Class<?> managerClass = Class.forName(primaryManager.getClass().getName());
			Class<?>[] parameterTypes = new Class<?>[1];
			parameterTypes[0] = Integer.TYPE;
			Method method = (Method)managerClass.getMethod("get2ndSmsManager");
			Object methodInvoke = method.invoke(null);
			secondManager = (SmsManager) methodInvoke;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception ex) {
			// get2ndSmsManager() is not available
		}
		return secondManager;
	}
	
	public static boolean sendWithManager(SmsManager sm, String addr, String msg,
			PendingIntent sent, PendingIntent delivered) {
		AppUtils.writeLog("SEND SMS ZENFONE ADD :" + addr);

		// divideMessage splits the text into SMS-sized parts; more than one part uses the
		// multipart call, whose intent lists each hold the single sent and delivered intent.
		ArrayList<String> textParts = sm.divideMessage(msg);
		ArrayList<PendingIntent> sentIntents = new ArrayList<>();
		sentIntents.add(sent);
		ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
		deliveryIntents.add(delivered);
		try {
			if (textParts.size() > 1) {
				sm.sendMultipartTextMessage(addr, null, textParts, sentIntents, deliveryIntents);
			} else {
				sm.sendTextMessage(addr, null, msg, sent, delivered);
			}
		} catch (Exception ex) {
			// Any send failure yields false rather than an exception.
			return false;
		}
		return true;
	}
	
	/**
	 * simId 0 sends through the default SMS path; any other value
	 * sends through the Gemini API on that SIM.
	 */
	public static boolean sendWithSim(String addr, String msg, PendingIntent sent,
			PendingIntent delivered, int simId) throws ThreadException {
		AppUtils.writeLog("SEND SMS GEMINI ADD :" + addr);
		boolean result = false;
		SmsManager mSmsManager = SmsManager.getDefault();
		ArrayList<String> textParts = mSmsManager.divideMessage(msg);
		ArrayList<PendingIntent> sentIntents = new ArrayList<>();
        sentIntents.add(sent);
        ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
        deliveryIntents.add(delivered);
        try {
			// A non-zero simId goes through GeminiSmsManager by reflection and always uses the
			// multipart call, even for a single part. simId 0 goes to SmsUtils.sendSms and counts
			// as sent.
			if (simId != 0) {
				AppUtils.writeLog("Send SMS Gemini : " + simId);
				Class<?> gsmSmsManagerClass = Class
						.forName("android.telephony.gemini.GeminiSmsManager");

				Method requestSendDualSim = gsmSmsManagerClass.getMethod(
						"sendMultipartTextMessageGemini", String.class,
						String.class, ArrayList.class, int.class,
						ArrayList.class, ArrayList.class);
				Object laucherMethod = requestSendDualSim.invoke(mSmsManager,
						addr, null, textParts, simId, sentIntents,
						deliveryIntents);
				// result becomes true only when the reflective call returns a non-null value.
				if (laucherMethod != null) {
					result = true;
				}
			} else {
				AppUtils.writeLog("Send SMS Default : " + simId);
				SmsUtils.sendSms(addr, msg, sent, delivered);
				result = true;
			}
		} catch (Exception x) {
			x.printStackTrace();
			// Any failure, including a missing GeminiSmsManager class, is printed and rethrown as
			// a ThreadException with an empty message.
			throw new ThreadException("");
		}
        return result;
	}
}
