/*
 * Handler of the new-contact screen: message 0 arrives after a save, and it adds the saved contact
 * straight into the private list through addSingleContact, using the result intent stored on the
 * activity.
 */
package com.braverex.bpb.contact;

import android.os.Handler;
import android.os.Message;

final class ContactNewHandler extends Handler {
	
	final ContactNewContact contactActivity;

	ContactNewHandler(ContactNewContact paramContactNewContact) {
		this.contactActivity = paramContactNewContact;
	}

	public final void handleMessage(Message paramMessage) {
		// a screen that asked for the result handles it itself
		if (paramMessage.what == 0 && this.contactActivity.getCallingActivity() == null)
			ContactPrivateActivity.addSingleContact(this.contactActivity.context,
					this.contactActivity.intent);
		super.handleMessage(paramMessage);
	}
}
