package com.braverex.bpb.message;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.contact.ContactNewContact;

/** The contact picture: the private contact of this conversation. */
final class AvatarClickListener implements View.OnClickListener {
	final BkavMessageActivity activity;

	AvatarClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ContactNewContact.class);
		intent.putExtra("number", activity.number);
		intent.putExtra("name", activity.actionPhoneNumber.getText().toString());
		activity.startActivity(intent);
	}
}
