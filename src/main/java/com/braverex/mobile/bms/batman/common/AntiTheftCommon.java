package com.braverex.mobile.bms.batman.common;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.braverex.mobile.bms.batman.CoordinatorService;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDAOFactory;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDb;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the anti-theft operations: an operation travels in an intent's extras, is kept in the
 * operations database, and its result goes back to CoordinatorService.
 */
public final class AntiTheftCommon {
	public static final String PARAM_OP_TYPE = "com.braverex.mobile.bms.extra.PARAM_OP_TYPE";
	public static final String PARAM_OP_CHANNEL = "com.braverex.mobile.bms.extra.PARAM_OP_CHANNEL";
	public static final String PARAM_OP_SOURCE = "com.braverex.mobile.bms.extra.PARAM_OP_SOURCE";
	public static final String PARAM_OP_ID = "com.braverex.mobile.bms.batman.extra.PARAM_OP_ID";
	private static final String PARAM_OP_STATUS = "com.braverex.mobile.bms.batman.extra.PARAM_OP_STATUS";
	private static final String PARAM_OP_REPORT = "com.braverex.mobile.bms.batman.extra.PARAM_OP_REPORT";
	private static final String PARAM_OP_ARRIVAL = "com.braverex.mobile.bms.batman.extra.PARAM_OP_ARRIVAL";
	private static final String PARAM_OP_PERFORMED = "com.braverex.mobile.bms.batman.extra.PARAM_OP_PERFORMED";
	private static final String PARAM_OP_REPORTED = "com.braverex.mobile.bms.batman.extra.PARAM_OP_REPORTED";
	private static final Pattern GPS_REPORT = Pattern.compile(
			":\\s*(-?[0-9.]+)\\s*;[^:]*:\\s*(-?[0-9.]+)\\s*;[^:]*:\\s*([0-9.]+)");

	private AntiTheftCommon() {
	}

	private static AntiTheftDb dao(Context context) {
		AntiTheftDb dao = AntiTheftDAOFactory.getDAO();
		dao.open(context.getApplicationContext());
		return dao;
	}

	/** The operation a request asks for, kept in the database as waiting; null without a type. */
	public static AntiTheftOperation initHandling(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || extras.getInt(PARAM_OP_TYPE, 0) <= 0) {
			return null;
		}
		AntiTheftOperation operation = new AntiTheftOperation();
		// the command's id: the server's for a web command, else its time of arrival
		operation.setId(extras.getLong(PARAM_OP_ID, new Date().getTime()));
		operation.setType(extras.getInt(PARAM_OP_TYPE));
		operation.setChannel(extras.getInt(PARAM_OP_CHANNEL, 0));
		String source = extras.getString(PARAM_OP_SOURCE);
		if (source != null) {
			operation.setSource(source);
		}
		operation.setStatus(1);
		operation.setArrivalDate(new Date().getTime());
		return dao(context).insertOperation(operation);
	}

	public static Bundle putOperation(AntiTheftOperation operation, Bundle bundle) {
		bundle.putLong(PARAM_OP_ID, operation.getId());
		bundle.putInt(PARAM_OP_TYPE, operation.getType());
		bundle.putInt(PARAM_OP_CHANNEL, operation.getChannel());
		bundle.putInt(PARAM_OP_STATUS, operation.getStatus());
		bundle.putString(PARAM_OP_SOURCE, operation.getSource());
		bundle.putString(PARAM_OP_REPORT, operation.getReport());
		bundle.putLong(PARAM_OP_ARRIVAL, operation.getArrivalDate());
		bundle.putLong(PARAM_OP_PERFORMED, operation.getPerformedDate());
		bundle.putLong(PARAM_OP_REPORTED, operation.getReportedDate());
		return bundle;
	}

	public static AntiTheftOperation getOperationFromBatman(Bundle bundle) {
		if (bundle == null || !bundle.containsKey(PARAM_OP_ID)) {
			return null;
		}
		AntiTheftOperation operation = new AntiTheftOperation();
		operation.setId(bundle.getLong(PARAM_OP_ID));
		operation.setType(bundle.getInt(PARAM_OP_TYPE));
		operation.setChannel(bundle.getInt(PARAM_OP_CHANNEL));
		operation.setStatus(bundle.getInt(PARAM_OP_STATUS));
		operation.setSource(bundle.getString(PARAM_OP_SOURCE));
		operation.setReport(bundle.getString(PARAM_OP_REPORT));
		operation.setArrivalDate(bundle.getLong(PARAM_OP_ARRIVAL));
		operation.setPerformedDate(bundle.getLong(PARAM_OP_PERFORMED));
		operation.setReportedDate(bundle.getLong(PARAM_OP_REPORTED));
		return operation;
	}

	/** Where a worker sends the operation's result: CoordinatorService. */
	public static PendingIntent makeRespondPendingIntent(Context context, AntiTheftOperation operation) {
		Intent intent = new Intent(context, CoordinatorService.class);
		return PendingIntent.getService(context, (int) operation.getId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	public static boolean isRunning(Context context, Class<?> service) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public static List getAllOperations(Context context) {
		return dao(context).findOperations(new AntiTheftOperation());
	}

	public static void removeOperation(Context context, AntiTheftOperation operation) {
		dao(context).removeOperation(operation);
	}

	/** Latitude, longitude and accuracy of a location report, or null. */
	public static String[] parseGpsMessage(String report) {
		if (report == null) {
			return null;
		}
		Matcher matcher = GPS_REPORT.matcher(report);
		return matcher.find() ? new String[] { matcher.group(1), matcher.group(2), matcher.group(3) } : null;
	}

	public static boolean isLoggedIn(Context context) {
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("MD5Pass", "").length() > 0 && prefs.getString("HavePhoneNumber", "").length() > 0;
	}
}
