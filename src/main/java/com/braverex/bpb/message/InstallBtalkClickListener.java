package com.braverex.bpb.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Takes the user to BTalk on the store. */
final class InstallBtalkClickListener implements View.OnClickListener {
	final BkavThreadActivity activity;

	InstallBtalkClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.promptDialog.dismiss();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=bkav.android.btalk")));
		} catch (Exception e) {
		}
	}
}
