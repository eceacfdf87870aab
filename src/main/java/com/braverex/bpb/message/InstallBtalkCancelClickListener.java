package com.braverex.bpb.message;

import android.view.View;

import com.braverex.bpb.main.PrefsStore;

/** Declines BTalk; the offer is not shown again. */
final class InstallBtalkCancelClickListener implements View.OnClickListener {
	final BkavThreadActivity activity;

	InstallBtalkCancelClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.promptDialog.dismiss();
		PrefsStore.getInstance(activity).putBoolean2("BSB_SHOW_INSTALL_BTALK", false);
	}
}
