package com.braverex.mobile.bms.batman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import app.main.BmsUtils;
import bms.antitheft.AntiTheftActions;
import bms.antitheft.ScreamOut;

import com.braverex.android.bms.vt.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.base.ATIntentService;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDAOFactory;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDb;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.location.OperationLocationHandler;
import com.braverex.mobile.bms.batman.lockscreen.OperationLockHandler;
import com.braverex.mobile.bms.batman.respond.ATSmsService;
import com.braverex.mobile.bms.batman.respond.WebRespondService;

import java.util.Date;

/**
 * Runs the anti-theft operations one after the other and carries their results: kept in the
 * operations database, sent back by SMS (channel 1) or to the web (channel 2).
 */
public class CoordinatorService extends ATIntentService {
	public static final String TAG = "CoordinatorService";
	static final String ACTION = "com.braverex.mobile.bms.batman.action.";
	static final String PARAM_WORKER = "com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME";

	public CoordinatorService() {
		super(TAG);
	}

	@Override
	public void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		Context context = getApplicationContext();
		switch (action) {
			case ACTION + "LOCATE":
				new OperationLocationHandler().start(context, intent);
				break;
			case ACTION + "LOCK_SCREEN":
				new OperationLockHandler().start(context, intent);
				break;
			case ACTION + "WIPE":
				wipe(context, intent);
				break;
			case ACTION + "SCREAM":
				scream(context, intent);
				break;
			case AntiTheft.ACTION_STOP_SCREAM:
				sendBroadcast(new Intent(ScreamOut.ACTION_STOP).setPackage(getPackageName()));
				break;
			case ACTION + "GET_CALL_LOG":
				reportCallLog(context, intent);
				break;
			case ACTION + "CAPTURE":
				fail(context, intent, getString(R.string.capture_unavailable_report));
				break;
			case ACTION + "PERFORM_FINAL_ANTI_THEFT_TASKS":
				finishOperation(context, intent.getExtras());
				break;
			case ACTION + "DELETE_SMS":
				startService(new Intent(context, ATSmsService.class).setAction(action).putExtras(intent));
				break;
			case ACTION + "PERFORM_OTHER_TASKS":
				checkSim(context);
				break;
			default:
				break;
		}
	}

	private void perform(Context context, Intent intent, int status, String report) {
		AntiTheftOperation operation = AntiTheftCommon.initHandling(context, intent);
		if (operation != null) {
			operation.setStatus(status);
			operation.setReport(report);
			operation.setPerformedDate(new Date().getTime());
			finishOperation(context, AntiTheftCommon.putOperation(operation, new Bundle()));
		}
	}

	private void fail(Context context, Intent intent, String report) {
		perform(context, intent, 5, report);
	}

	private void wipe(Context context, Intent intent) {
		String password = intent.getStringExtra("com.braverex.mobile.bms.extra.PARAM_LOCK_PASSWORD");
		String local = PreferenceManager.getDefaultSharedPreferences(context).getString("MD5Pass", "");
		if (password == null || password.length() == 0 || !password.equalsIgnoreCase(local)) {
			fail(context, intent, getString(R.string.wrong_pass));
			return;
		}
		AntiTheftOperation operation = AntiTheftCommon.initHandling(context, intent);
		if (operation != null) {
			operation.setStatus(2);
			operation.setPerformedDate(new Date().getTime());
			dao(context).updateOperation(operation);
		}
		// the confirmation goes to the trusted phone by SMS
		AntiTheftActions.wipeAndSendSms(context, "");
	}

	private void scream(Context context, Intent intent) {
		Intent screen = new Intent(context, ScreamOut.class);
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(screen);
		perform(context, intent, 2, getString(R.string.scream_report));
	}

	private void reportCallLog(Context context, Intent intent) {
		StringBuilder report = new StringBuilder();
		Cursor calls = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE }, null, null,
				CallLog.Calls.DATE + " DESC limit 10");
		if (calls != null) {
			while (calls.moveToNext()) {
				report.append(calls.getString(0)).append(' ')
						.append(BmsUtils.formatDateTimeMillis(calls.getLong(1))).append('\n');
			}
			calls.close();
		}
		perform(context, intent, 2, report.toString());
	}

	private static AntiTheftDb dao(Context context) {
		AntiTheftDb dao = AntiTheftDAOFactory.getDAO();
		dao.open(context);
		return dao;
	}

	/** A worker's result: kept, then reported on the channel the command came by. */
	private void finishOperation(Context context, Bundle extras) {
		AntiTheftOperation operation = AntiTheftCommon.getOperationFromBatman(extras);
		if (operation == null) {
			return;
		}
		dao(context).updateOperation(operation);
		String worker = extras.getString(PARAM_WORKER);
		if (operation.getChannel() == 1 && operation.getStatus() != 3) {
			String report = operation.getReport();
			if (report != null && report.length() > 0 && operation.getSource() != null) {
				synchronized (AntiTheft.sentReports) {
					AntiTheft.sentReports.add(operation.getSource() + "\n" + report);
				}
				ATSmsService.startActionSendSms(context, operation.getSource(), report);
				// a location is also reported to the web
				report(context, operation, "REPORT_SMS");
			}
			operation.setStatus(3);
			operation.setReportedDate(new Date().getTime());
			dao(context).updateOperation(operation);
		} else if (operation.getChannel() == 2 && !WebRespondService.TAG.equals(worker)) {
			report(context, operation, "REPORT_GCM");
		}
	}

	/** The result goes to the web through WebRespondService's branch for its channel. */
	private static void report(Context context, AntiTheftOperation operation, String action) {
		Intent respond = new Intent(context, WebRespondService.class);
		respond.setAction(ACTION + action);
		respond.putExtras(AntiTheftCommon.putOperation(operation, new Bundle()));
		context.startService(respond);
	}

	/** Another SIM in the phone: the trusted phone is told its number. */
	private void checkSim(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (!AntiTheft.isSimChangeNotificationEnable(context) || !AntiTheft.have2ndNumber(context)) {
			return;
		}
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
		String serial;
		String number;
		try {
			serial = telephony.getSimSerialNumber();
			number = telephony.getLine1Number();
		} catch (SecurityException e) {
			return;
		}
		String known = prefs.getString(AntiTheft.PREF_SIM_SERIAL, "");
		if (serial == null || serial.length() == 0 || serial.equals(known)) {
			return;
		}
		prefs.edit().putString(AntiTheft.PREF_SIM_SERIAL, serial).commit();
		String report = getString(R.string.sim_changed_report) + (number == null ? "" : " " + number);
		ATSmsService.startActionSendSms(context, prefs.getString("Have2PhoneNumber", ""), report);
	}
}
