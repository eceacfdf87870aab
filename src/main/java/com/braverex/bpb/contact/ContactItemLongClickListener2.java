/*
 * Opens a menu dialog for a long-pressed contact, built from the contact_menu_array strings and
 * titled with the contact's name or number. The dialog is stored in the shared
 * ContactTempActivity.dialog so other listeners can close it. The pressed position is written to
 * activity.addedCount, and ContactMenuItemClickListener reads it back to find the contact when a
 * menu entry is chosen.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.R;

final class ContactItemLongClickListener2 implements OnItemLongClickListener {

	final ContactTempActivity activity;

	ContactItemLongClickListener2(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent,
			final View v, final int position, final long id) {

		final ArrayAdapter<?> adapter = new ArrayAdapter<Object>(
				ContactTempActivity.context,
				R.layout.dialog_listview_item,
				activity.getResources().getStringArray(
						R.array.contact_menu_array));

		// load custom layout
		final View layout = View.inflate(ContactTempActivity.context,
				R.layout.dialog_listview_title, null);

		final TextView title = (TextView) layout.findViewById(R.id.title);
		final ListView menuListView = (ListView) layout
				.findViewById(R.id.dialog_listview_content);

		final ContactEntry contactItem = activity.contactItems.get(position);
		final String contactName = contactItem.name;
		final String contactNumber = contactItem.number;

		menuListView.setAdapter(adapter);

		// Only a null name falls back to the number. An empty name gives an empty title, whereas
		// the adapter also treats an empty name as missing.
		if (contactName != null) {
			title.setText(contactName);
		} else {
			title.setText(contactNumber);
		}

		menuListView.setDivider(null);

		// initialize dialog content view
		ContactTempActivity.dialog = new Dialog(ContactTempActivity.context);

		// The decor background is made transparent so that only the custom layout's own background
		// shows.
		ContactTempActivity.dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);

		ContactTempActivity.dialog.setContentView(layout);

		ContactTempActivity.dialog.show();

		// The menu listener looks the contact up by this index, not by a captured reference, so
		// the index must match the list when an entry is tapped.
		activity.addedCount = position;

		menuListView.setOnItemClickListener(new ContactMenuItemClickListener(this));

		// Returning true consumes the long press, so no ordinary item click follows.
		return true;
	}
}
