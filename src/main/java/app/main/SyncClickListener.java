/*
 * When a network is available, it shows a localized progress dialog, runs a SyncTask on a new
 * thread and calls AdSdkMonitor.start2. Without a network it only shows a short localized toast.
 */
package app.main;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.scan.AdSdkMonitor;

final class SyncClickListener implements View.OnClickListener {

	private SyncClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	SyncClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View arg0) {
		if (BmsUtils.isNetworkAvailable(activity)) {
			// progressDialog is stored on the activity before the thread starts, because SyncTask
			// reads it from there.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog
					.setMessage(LocalizedStrings.checkingUpdatesMessages[BkavApplication.languageIndex]);
			activity.progressDialog.show();
			new Thread(new SyncTask(SyncClickListener.this)).start();
			AdSdkMonitor.start2(activity.getApplicationContext());
		} else {
			BmsUtils.showToast(activity,
					LocalizedStrings.noInternetMessages[BkavApplication.languageIndex],
					Toast.LENGTH_SHORT);
		}
	}
	
	final BMSActivity activity;
}
