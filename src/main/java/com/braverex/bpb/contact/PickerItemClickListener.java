package com.braverex.bpb.contact;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Handles a tap in the add-contact picker dialog by comparing the tapped label with the four
 * option strings it was given. Each match starts a different screen and dismisses the dialog:
 * ContactFromSMS (request 2), ContactTempActivity itself, the system contact picker (request 0),
 * or ContactNewContact (request 3). The distinct request codes let the activity tell the returned
 * results apart.
 */
final class PickerItemClickListener implements OnItemClickListener {

	final ContactTempActivity activity;
	final Dialog dialog;
	final String[] items;
	final String smsOption;
	final String settingsOption;
	final String pickOption;
	final String newContactOption;
	
	PickerItemClickListener(final ContactTempActivity activityf, 
			final String[] itemsf, final String smsOptionf, final Dialog dialogf,
			final String settingOptionf, final String pickOptionf, 
			final String newOptionf){
		activity = activityf;
		items = itemsf;
		smsOption = smsOptionf;
		dialog = dialogf;
		settingsOption = settingOptionf;
		pickOption = pickOptionf;
		newContactOption = newOptionf;
	}
			
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// Matching is by label text. If two options share the same string, the earlier branch
		// always wins, and a label that matches no option leaves the dialog open.
		final String option = items[position].toString();

		if (option.equals(smsOption)) {

			final Intent intentAdd = new Intent(activity.getApplicationContext(),
					ContactFromSMS.class);
			activity.startActivityForResult(intentAdd, 2);
			dialog.dismiss();
		} else if (option.equals(settingsOption)) {
			// This option uses startActivity, so no result comes back for it.
			final Intent intentAdd = new Intent(
					ContactTempActivity.context,
					ContactTempActivity.class);
			activity.startActivity(intentAdd);
			dialog.dismiss();
		} else if (option.equals(pickOption)) {
			// ACTION_PICK on Contacts.CONTENT_URI opens the system contacts picker, which returns
			// the chosen contact's URI.
			final Intent intent = new Intent(Intent.ACTION_PICK,

			ContactsContract.Contacts.CONTENT_URI);
			activity.startActivityForResult(intent, 0);
			dialog.dismiss();
		} else if (option.equals(newContactOption)) {
			// Start New Contact activity
			final Intent intentAdd = new Intent(
					ContactTempActivity.context,
					ContactNewContact.class);
			activity.startActivityForResult(intentAdd, 3);
			dialog.dismiss();
		}
	}
}
