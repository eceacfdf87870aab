/*
 * Item click handler for the dialog that picks where a contact is added from. It compares the
 * tapped name with four labels, starts the matching screen for a result, and dismisses the dialog.
 * The matches are ContactFromSMS with code 2, ContactFromCallLog with 1, the system contacts
 * picker with 0, and ContactNewContact with 3. A name that matches no label does nothing and
 * leaves the dialog open.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

/**
 * Chon mot trong cac tu hien thi trong bang
 * 
 */
final class ContactSourcePickListener implements AdapterView.OnItemClickListener {
	final ContactPrivateActivity activity;
	final String[] names;
	final String  smsLabel;
	final Dialog dialog; 
	final String callLogLabel;
	final String contactsLabel;
	final String newContactLabel;
	
	
	ContactSourcePickListener(ContactPrivateActivity contactPrivateActivity, String[] filenames, String s, Dialog d, String s1, String s2, String s3) {
		activity = contactPrivateActivity;
		names = filenames;
		smsLabel = s;
		dialog = d;
		callLogLabel = s1;
		contactsLabel = s2;
		newContactLabel = s3;
	}
	public final void onItemClick(AdapterView av, View view, int position, long id) {
		// Matching is by text, so names must hold exactly the same strings as the labels passed to
		// the constructor.
		String text_click = names[position].toString();
		if(text_click.equals(smsLabel)) {
			Intent intent = new Intent(activity.getApplicationContext(), ContactFromSMS.class);
			activity.startActivityForResult(intent, 2);
			dialog.dismiss();
		} else if (text_click.equals(callLogLabel)) {
			Intent intent = new Intent(activity, ContactFromCallLog.class);
			activity.startActivityForResult(intent, 1);
			dialog.dismiss();
		} else if (text_click.equals(contactsLabel)) {
			// mapping contact
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			activity.startActivityForResult(intent, 0);
			dialog.dismiss();
		} else if (text_click.equals(newContactLabel)) {
			Intent intent = new Intent(activity, ContactNewContact.class);
			activity.startActivityForResult(intent, 3);
			dialog.dismiss();
		}
		
	}
}
