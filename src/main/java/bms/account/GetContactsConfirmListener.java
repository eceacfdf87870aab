package bms.account;

import android.content.DialogInterface;

import app.main.BmsUtils;

final class GetContactsConfirmListener implements
		DialogInterface.OnClickListener {

	final GetContacts contacts;

	GetContactsConfirmListener(GetContacts contacts) {
		this.contacts = contacts;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BmsUtils.isEnabled = true;
		contacts.finish();
	}
}
