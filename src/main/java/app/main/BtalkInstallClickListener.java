package app.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "OK" on the BTalk prompt: the store page of BTalk, the messenger that blocks spam once it is the
 * default SMS app.
 */
final class BtalkInstallClickListener implements View.OnClickListener {
	final BMSActivity activity;
	final Dialog dialog;

	BtalkInstallClickListener(BMSActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=bkav.android.btalk")));
		} catch (Exception e) {
		}
	}
}
