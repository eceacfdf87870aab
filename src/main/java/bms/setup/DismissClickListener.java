package bms.setup;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final AccountSetup activity;
	
	DismissClickListener(AccountSetup activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.resetDialog.dismiss();
	}
}
