/*
 * Finishes a background junk check. It adds the newly calculated size to the service's running
 * junkSize and clears the auto_check_trash_start flag. When the sum exceeds 102400, it records
 * that a clean may be offered and the time of that check. It then posts a notification with a
 * custom layout that opens BMSActivity, and stops the service. At or below the threshold, nothing
 * is shown and the service is not stopped here.
 */
package com.braverex.cleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.bb;
import android.widget.RemoteViews;

import app.main.BMSActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.junk.SizeCalculatedListener;
import com.braverex.cleaner.core.util.ActivityHelper;

final class AutoCheckNotifyCallback implements SizeCalculatedListener{
	AutoCheckNotifyCallback(AutoCheckTrashService service) {
		this.service = service;
	}
	
	final AutoCheckTrashService service;
	
	@Override
	public final void onSizeCalculated(double size) {
		// junkSize already holds the size set by AutoCheckSizeCallback, so this sums both passes;
		// for example, 60000 plus 50000 gives 110000, which passes the check below.
		service.junkSize += size;

		ActivityHelper.getInstance(service.getApplicationContext()).putBoolean("auto_check_trash_start", false);
		if (service.junkSize > 100 * 1024) {
			PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).edit().putBoolean("CAN_SHOW_CLEAN", true).commit();
			ActivityHelper.getInstance(service.getApplicationContext()).putLong("auto_check_trash_time", System.currentTimeMillis());

			Intent nintent = new Intent(service.getApplicationContext(), BMSActivity.class);
			// SINGLE_TOP reuses a BMSActivity already at the top of the stack instead of creating
			// a second one.
			nintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent mainIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, nintent, 0);
			bb builder = new bb(service.getApplicationContext()).a("Acme").b(service.getString(R.string.auto_scan_trash)).a()
					.a(R.drawable.favicon);
			builder.d = mainIntent;
			Notification notification = builder.b();
			RemoteViews mRemote;
			// API levels above 13 get the notify layout, and older ones get notify_old_version.
			if ( Build.VERSION.SDK_INT > 13 )
				mRemote =  new RemoteViews(service.getApplicationContext().getPackageName(), R.layout.notify);
			else
				mRemote =  new RemoteViews(service.getApplicationContext().getPackageName(), R.layout.notify_old_version);
			mRemote.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
			mRemote.setTextViewText(R.id.texttitnotify, "Acme Device Guard");
			mRemote.setTextViewText(R.id.textnotify, service.getString(R.string.auto_scan_trash));
			notification.contentView = mRemote;
			notification.contentIntent = mainIntent;

			NotificationManager mNotificationManager = (NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			// The id is fixed, so a later notification from this path replaces this one instead of
			// stacking up.
			mNotificationManager.notify(1414, notification);
			service.stopSelf();
		}

	}

}
