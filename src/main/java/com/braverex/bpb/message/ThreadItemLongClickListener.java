/*
 * Opens a menu dialog when a conversation row is long-pressed. It builds the dialog from a titled
 * list layout and titles it with the contact name or the phone number. The list is filled from one
 * of two string arrays, chosen by whether the number is found in ContactDatabase. The pressed row
 * index goes into activity.count and the dialog into activity.promptDialog;
 * ContextMenuClickListener reads both when an entry is tapped.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.database.ContactDatabase;

/**
 * Listen to long clicks in the thread list, where threads are displayed.
 *
 */
final class ThreadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * The Activity to which this ThreadItemLongClickListener belongs.
     */
    final BkavThreadActivity activity;

    ThreadItemLongClickListener(BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity.context, LayoutIds.dialog_listview_item);
        View dialogView = View.inflate(activity.context,
                LayoutIds.dialog_listview_title, null);
        TextView titleText = (TextView) dialogView.findViewById(ResourceIds.title);
        ListView listview = (ListView) dialogView
                .findViewById(ResourceIds.dialog_listview_content);

        // position is the index in the thread list
        SmsItem item = (SmsItem) (activity.threads.get(position));
        // address is contact name
        String name = item.address;
        // name is phone number
        String phone = item.name;

        // show dialog
        activity.promptDialog = new Dialog(activity.context);
        activity.promptDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        activity.promptDialog.setContentView(dialogView);
        // The dialog is shown before the list is filled; entries added to the ArrayAdapter
        // afterwards still appear because add notifies the attached list.
        activity.promptDialog.show();

        // This must be set before any entry can be tapped, because ContextMenuClickListener looks
        // the conversation up by this index.
        activity.count = position;
        listview.setAdapter(adapter);

        // display contactname
        if (name == null || name.equals("") || name.equals(phone)) {
            // The number is shown when the name is null, empty or identical to the number.
            titleText.setText(phone);
        } else {
            titleText.setText(name);
        }
        // if number not in contact list, show option to save it
        if (ContactDatabase.findContact(activity.context, phone) == null) {
            String[] an = activity.getResources().getStringArray(
                    ArrayResources.message_context_menu_not_in_contact);
            for (int i = 0; i < an.length; i++) {
                adapter.add(an[i]);
            }
        } else {
            // show options
            String[] ar = activity.getResources().getStringArray(
                    ArrayResources.message_context_menu);
            for (int i = 0; i < ar.length; i++) {
                adapter.add(ar[i]);
            }
            
        }
        // The listener receives this adapter so it can read the label of the tapped entry.
        listview.setOnItemClickListener(new ContextMenuClickListener(this, adapter));

        // Returning true consumes the long press, so the row's normal click listener does not also
        // fire.
        return true;
    }
}
