/*
 * Reacts to a tap on a contact row according to the activity's edit state. In edit mode (editState
 * 1) it toggles the row's checked flag and checkbox, recounts every checked entry, and enables the
 * delete and restore buttons only while at least one entry is checked. In any other state it opens
 * ContactEditContact with the tapped contact's name and number.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckedTextView;

import com.braverex.bpb.R;

final class ContactItemClickListener2 implements OnItemClickListener {

	final ContactTempActivity activity;

	ContactItemClickListener2(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapterView,
			final View v, final int position, final long id) {
		// Any exception, such as a position outside contactItems, is swallowed, so the tap does
		// nothing.
		try {
			int checked;
			final ContactEntry contactItem = activity.contactItems.get(position);
			// Value 1 is edit mode, which ToggleModeClickListener switches on and off.
			if (activity.editState == 1) {
				final CheckedTextView checkbox = (CheckedTextView) v
						.findViewById(R.id.contact_item_checkbox);
				if (contactItem.checked) {
					contactItem.checked = false;
					checkbox.setChecked(false);
				} else {
					contactItem.checked = true;
					checkbox.setChecked(true);
				}

				// The whole list is recounted instead of being adjusted by one. For example, with
				// three checked rows, unchecking one gives 2, so both buttons stay enabled.
				checked = 0;
				for (int i = 0; i < activity.contactItems.size(); i++) {

					final ContactEntry contactItem2 = activity.contactItems
							.get(i);
					if (contactItem2.checked) {
						checked = checked + 1;
					}
				}

				if (checked > 0) {
					activity.deleteButton.setEnabled(true);
					activity.restoreButton.setEnabled(true);
					activity.restoreButton.setText(activity.getResources()
							.getString(R.string.button_restore));
				} else {
					activity.deleteButton.setEnabled(false);
					activity.restoreButton.setEnabled(false);
					activity.restoreButton.setText(activity.getResources()
							.getString(R.string.button_restore));
				}
			} else {
				final Intent intent = new Intent(
						ContactTempActivity.context,
						ContactEditContact.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("contact_name", contactItem.name);
				intent.putExtra("contact_number",
						contactItem.number);
				activity.startActivity(intent);
			}

		} catch (final Exception e) {
		}
	}
}
