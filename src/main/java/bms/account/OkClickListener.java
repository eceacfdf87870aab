package bms.account;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

	final ChangePassActivity activity;

	OkClickListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.okButtonOnClick(view);
	}
}
