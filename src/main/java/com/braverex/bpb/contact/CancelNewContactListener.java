/*
 * Click handler that only finishes the new-contact screen it was built with, so nothing is saved
 * on this path.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class CancelNewContactListener implements View.OnClickListener {
	final ContactNewContact activity;

	CancelNewContactListener(ContactNewContact paramContactNewContact) {
		this.activity = paramContactNewContact;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
