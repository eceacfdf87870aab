/*
 * Save button of the new-contact screen: reads the number and name from the inputs, turning
 * newlines in the name into spaces. If either is empty it shows a toast asking for full info;
 * otherwise it saves on a new thread through SaveContactTask.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.widget.Toast;

import com.braverex.bpb.resources.StringResources;

final class SaveContactClickListener implements View.OnClickListener {
	final ContactNewContact owner;

	SaveContactClickListener(ContactNewContact paramContactNewContact) {
		this.owner = paramContactNewContact;
	}

	@Override
	public final void onClick(View paramView) {
		this.owner.number = this.owner.phoneNumberInput.getText()
				.toString();
		// For example "Ann\nLee" becomes "Ann Lee", so the name stays on one line.
		this.owner.name = this.owner.contactNameInput.getText()
				.toString().replace("\n", " ");
		if ((this.owner.number == null)
				|| (this.owner.number.equals(""))
				|| (this.owner.name == null)
				|| (owner.name.equals(""))) {

			Toast.makeText(
					owner,
					this.owner.getResources().getString(
							StringResources.contact_input_full_info),
					Toast.LENGTH_SHORT).show();
		} else {
			// The save runs off the UI thread because it queries and writes the database.
			new Thread(new SaveContactTask(this)).start();
		}
	}
}
