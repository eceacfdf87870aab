package bms.account;

import android.view.View;

final class ForgotPassClickListener implements View.OnClickListener {

	final ChangePassActivity activity;

	ForgotPassClickListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.forgotPassButtonOnClick(view);
	}
}
