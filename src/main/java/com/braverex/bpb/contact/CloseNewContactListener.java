/*
 * Works like the cancel listener: a click finishes the owning new-contact screen and saves
 * nothing.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class CloseNewContactListener implements View.OnClickListener {
	final ContactNewContact activity;

	CloseNewContactListener(ContactNewContact paramContactNewContact) {
		this.activity = paramContactNewContact;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
