package com.braverex.bpb.message;

import android.view.View;

/** Leaves the edit mode. */
final class EditCancelClickListener implements View.OnClickListener {
	final BkavThreadActivity activity;

	EditCancelClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onClickEdit(view);
	}
}
