package bms.account;

import android.content.DialogInterface;

final class GetContactsCancelListener implements
		DialogInterface.OnClickListener {

	final GetContacts contacts;

	GetContactsCancelListener(GetContacts contacts) {
		this.contacts = contacts;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		contacts.finish();
	}
}
