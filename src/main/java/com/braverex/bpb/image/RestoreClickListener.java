package com.braverex.bpb.image;

import android.view.View;

/** Restores the images checked in the open album. */
final class RestoreClickListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;

	RestoreClickListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		new RestoreTask(activity, activity, DeleteClickListener.checkedImages(activity)).execute();
	}
}
