package bms.account;

import android.content.DialogInterface;

final class ChangePassDialogListener implements
		DialogInterface.OnClickListener {

	final ChangePassHandler handler;

	ChangePassDialogListener(
			ChangePassHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
