/*
 * Adds each app's traffic since its last snapshot to counters in DataUsageTracker records, then
 * posts a usage alert for a record the tracker flags. run compares the mode passed in with the
 * last mode stored under save_state in a private preferences file. For certain pairs it calls
 * updateTrafficAndNotify with 0 or 1, which chooses the now3G or the nowWifi counters. Every run
 * then stores the new mode, so each call is judged against the previous one.
 */
package bms.network;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.bb;
import android.widget.RemoteViews;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import bms.privacy.Privacy;

import com.braverex.android.bms.vt.R;

import java.util.Iterator;
import java.util.List;

/**
 * Synchronize task runnable.
 * Compares the saved state with the current mode, updates the
 * per-app network traffic counters and notifies the user.
 */
public final class TrafficSyncTask implements Runnable {
	private Context context;
	private int mode;
	private static Object lock;
	
	/**
	 * Constructor of {@code TrafficSyncTask} class
	 * 
	 * @param context an instance of {@code Context}
	 * @param mode current sync mode, stored as the new saved state after running
	 */
	public TrafficSyncTask(Context context, int mode) {
		this.context = context;
		this.mode = mode;
		lock = new Object();
	}
	
	/**
	 * Update app network traffic and notify to user
	 * 
	 * @param processCase 0 adds the traffic to the first counters, any other value to the second ones
	 */
	@SuppressLint("NewApi")
	private void updateTrafficAndNotify(int processCase) {
		try {
			// getInstance is called for its side effect before the static accessors are used; its
			// return value is ignored.
			DataUsageTracker.getInstance(context);
			List<AppTrafficRecord> records = DataUsageTracker.getAllOrderedByTotal();
			
			//Update network traffic
			if (records != null && records.size() > 0) {
				Iterator<AppTrafficRecord> iter = records.iterator();
				AppTrafficRecord record = null;
				while (iter.hasNext()) {
					record = iter.next();
					if (record != null) {
						int uid = record.uid;
						// Example: prevTx 1000, current tx 1500 and now3GTx 200 give now3GTx 700
						// and prevTx 1500, so the next run counts only bytes sent after this
						// snapshot.
						if (processCase == 0) {
							long txB = TrafficStats.getUidTxBytes(uid);
							record.now3GTx = record.now3GTx + txB - record.prevTx;
							record.prevTx = TrafficStats.getUidTxBytes(uid);
							
							long rxB = TrafficStats.getUidRxBytes(uid);
							record.now3GRx = record.now3GRx + rxB - record.prevRx;
							record.prevRx = TrafficStats.getUidRxBytes(uid);
						} else {
							long txB = TrafficStats.getUidTxBytes(uid);
							record.nowWifiTx = record.nowWifiTx + txB - record.prevTx;
							record.prevTx = TrafficStats.getUidTxBytes(uid);
							
							long rxB = TrafficStats.getUidRxBytes(uid);
							record.nowWifiRx = record.nowWifiRx + rxB - record.prevRx;
							record.prevRx = TrafficStats.getUidRxBytes(uid);
						}
					}
					
					// Each record is written back through DataUsageTracker after its counters
					// change.
					DataUsageTracker.update(record);
				}
			}
			
			//Notify to user
			UsageNotifier notifier = new UsageNotifier(context);
			DataUsageTracker.getInstance(notifier.context);
			// A null result from checkUsageLevels skips the notification entirely.
			notifier.trafficRecord = DataUsageTracker.checkUsageLevels();
			if (notifier.trafficRecord != null) {
				try {
					PackageManager packageManager = notifier.context.getPackageManager();
					// The label is read from the installed package. If that package is gone,
					// NameNotFoundException is caught below and no alert is posted.
					String appLabel = packageManager.getPackageInfo(notifier.trafficRecord.packageName, 0).applicationInfo.loadLabel(packageManager)
							.toString();
					String message = LocalizedStrings.usageAlertPrefixes[BkavApplication.languageIndex] + appLabel
							+ LocalizedStrings.usageAlertSuffixes[BkavApplication.languageIndex];
					notifier.preferences = PreferenceManager.getDefaultSharedPreferences(notifier.context);
					notifier.editor = notifier.preferences.edit();
					// type_show is stored as 7, and a positive LoginOk is changed to 2, before the
					// notification that opens Privacy is built.
					notifier.editor.putInt("type_show", 7);
					if (notifier.preferences.getInt("LoginOk", 0) > 0) {
						notifier.editor.putInt("LoginOk", 2);
						notifier.editor.commit();
					}
					notifier.editor.commit();
					Intent intent = new Intent(notifier.context, Privacy.class);
					// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0,
					// so a tap uses this intent.
					PendingIntent pendingIntent = PendingIntent.getActivity(notifier.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					bb builder = new bb(notifier.context).a("Shield Suite").a(R.drawable.networkusage_notify);
					builder.d = pendingIntent;
					Notification notification = builder.b();
					RemoteViews views;
					// Above API 13 the notify layout is used, otherwise notify_old_version. Both
					// get the same icon, title and message.
					if (Build.VERSION.SDK_INT > 13) {
						views = new RemoteViews(notifier.context.getPackageName(), R.layout.notify);
					} else {
						views = new RemoteViews(notifier.context.getPackageName(), R.layout.notify_old_version);
					}
					views.setImageViewResource(R.id.imagenotify, R.drawable.networkusage_notify);
					views.setTextViewText(R.id.texttitnotify, "Shield Suite");
					views.setTextViewText(R.id.textnotify, message);
					notification.contentView = views;
					//auto cancel
					notification.flags |= 0x10;
					notifier.notificationManager = (NotificationManager) notifier.context.getSystemService("notification");
					// Using a fixed ID means a new alert replaces the previous one instead of
					// adding another.
					notifier.notificationManager.notify(19911, notification);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}  catch (Exception e) { }
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		synchronized (lock) {
			SharedPreferences prefsSaveState = context.getSharedPreferences("save_state", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsSaveStateEditor = prefsSaveState.edit();
			
			//Previously saved state
			int stateCurrent = prefsSaveState.getInt("save_state", 0);

			if(stateCurrent > 0) {
				// Pairs that update: mode 1 after state 2 and mode 3 after state 2 use the nowWifi
				// counters; mode 1 or 2 after state 3 uses the now3G counters. For example, stored
				// 3 with mode 2 calls updateTrafficAndNotify(0), while stored 2 with mode 2 does
				// nothing.
				if(mode == 1) {
					if(stateCurrent == 2) {
						updateTrafficAndNotify(1);
					}
				}
				
				if(mode == 1) {
					if(stateCurrent == 3) {
						updateTrafficAndNotify(0);
					}
				}
				
				if(mode == 2) {
					if(stateCurrent == 3) {
						updateTrafficAndNotify(0);
					}
				}
				
				if(mode == 3) {
					if(stateCurrent == 2) {
						updateTrafficAndNotify(1);
					}
				}
			}
			
			// Stored whether or not an update ran, so the next run compares against this mode.
			prefsSaveStateEditor.putInt("save_state", mode);
			prefsSaveStateEditor.commit();
		}
	}
}
