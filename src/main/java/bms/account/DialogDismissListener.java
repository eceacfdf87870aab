package bms.account;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final Account account;
	
	DialogDismissListener(Account account) {
		this.account = account;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
