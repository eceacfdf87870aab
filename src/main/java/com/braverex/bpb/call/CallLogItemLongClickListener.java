/*
 * Opens a menu dialog for a long-pressed call-log entry. The pressed position goes into the
 * activity's pendingCount, the title into lastNumber and the dialog into infoDialog, and
 * CallLogMenuClickListener reads all three when an item is picked. The menu items come from one of
 * two string arrays, chosen by whether the entry's number is found in the contact database.
 */
package com.braverex.bpb.call;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

final class CallLogItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final BkavCallLogPrivateActivity activity;

	CallLogItemLongClickListener(BkavCallLogPrivateActivity owner) {
		activity = owner;
	}

	public final boolean onItemLongClick(AdapterView adapterView,
			View view, int i, long l) {
		activity.pendingCount = i;
		ArrayAdapter arrayadapter = new ArrayAdapter(
				activity.context, LayoutIds.dialog_listview_item);
		View dialogView = View.inflate(activity,
				LayoutIds.dialog_listview_title, null);
		TextView textview = (TextView) dialogView
				.findViewById(ResourceIds.title);
		ListView listview = (ListView) dialogView
				.findViewById(ResourceIds.dialog_listview_content);
		ItemInfo msgEntry = (ItemInfo) activity.contacts.get(i);
		String title = msgEntry.path;
		String number = msgEntry.name;
		// The title falls back to the number when path is null or equals it; for example, path
		// null and name "0123" give the title "0123".
		if (title == null || title.equals(number)) {
			title = number;
		}
		textview.setText(title);
		activity.lastNumber = title;
		if (ContactDatabase.findContact(activity.context, number) != null) {
			String menuItems[] = activity.getResources().getStringArray(
					ArrayResources.call_log_context_menu);
			for (int j = 0; j < menuItems.length; j++)
				arrayadapter.add(menuItems[j]);

		} else {
			String menuItems[] = activity
					.getResources()
					.getStringArray(
							ArrayResources.call_log_context_menu_not_in_contact);
			for (int k = 0; k < menuItems.length; k++)
				arrayadapter.add(menuItems[k]);

		}
		listview.setAdapter(arrayadapter);
		activity.infoDialog = new Dialog(activity.context);
		activity.infoDialog.getWindow().getDecorView()
				.setBackgroundResource(0x106000d);
		activity.infoDialog.setContentView(dialogView);
		activity.infoDialog.show();
		listview.setOnItemClickListener(new CallLogMenuClickListener(this));
		// Returning true consumes the long press, so the list does not also deliver it as a normal
		// item click.
		return true;
	}
}
