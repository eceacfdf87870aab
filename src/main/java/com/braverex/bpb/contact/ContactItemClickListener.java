/*
 * Handles a tap on a contact row. In edit mode (editMode 1) it flips the entry's checked flag and
 * checkbox, then recounts the checked entries across the whole list. The delete and restore
 * buttons are enabled only when at least one entry is checked. Outside edit mode it opens
 * ContactEditContact with the entry's name and number.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

/**
 * Khi nguoi dung bam vao item trong danh ba cua mot phan tu, chuc nang nay duoc
 * goi
 * 
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactPrivateActivity activity;
	
	ContactItemClickListener(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}
	public final void onItemClick(AdapterView av, View view, int position, long id) {
		// Any exception, such as a position outside contactList, is swallowed and the tap is
		// ignored.
		try {
			ContactEntry entry = (ContactEntry) activity.contactList.get(position);
			if (activity.editMode == 1) {	
				CheckedTextView checkBox = (CheckedTextView) view.findViewById(ResourceIds.contact_item_checkbox);
				if (entry.checked) {
					entry.checked = false;
					checkBox.setChecked(false);
				} else {
					entry.checked = true;
					checkBox.setChecked(true);
				}
				// A full rescan makes the button state depend only on the entry flags; for
				// example, unchecking the last checked row gives 0 and disables both buttons.
				int checkedItemCount = 0;
				for (int i = 0; i < activity.contactList.size(); i++) {
					ContactEntry c0 = (ContactEntry) activity.contactList.get(i);
					if (c0.checked) {
						checkedItemCount++;
					}
				}
				if (checkedItemCount > 0) {
					activity.deleteButton.setEnabled(true);
					activity.restoreButton.setEnabled(true);
					activity.restoreButton.setText(activity.getResources().getString(StringResources.button_restore));
				} else {
					activity.deleteButton.setEnabled(false);
					activity.restoreButton.setEnabled(false);
					activity.restoreButton.setText(activity.getResources().getString(StringResources.button_restore));
				}
			} else {			
				Intent intent = new Intent(activity, ContactEditContact.class);
				// 0x10000000 is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(0x10000000);
				intent.putExtra("contact_name", entry.name);
				intent.putExtra("contact_number", entry.number);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
		}
		return;

	}

}
