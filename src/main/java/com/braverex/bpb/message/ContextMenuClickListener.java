/*
 * Handles a tap on one entry of the long-press menu for a conversation. It closes the menu dialog
 * and finds the pressed conversation through the index that ThreadItemLongClickListener stored in
 * activity.count. It then acts on that conversation by menu position: position 0 opens a contact
 * screen and 1 places a call. Positions 2 and 3 hand a one-element list to DeleteMessagesTask or
 * DeleteThreadsTask.
 */
package com.braverex.bpb.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.braverex.bpb.contact.ContactEditContact;
import com.braverex.bpb.contact.ContactNewContact;
import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

final class ContextMenuClickListener implements AdapterView.OnItemClickListener {
    final ThreadItemLongClickListener longClickListener;
    final ArrayAdapter adapter;
            
    ContextMenuClickListener(ThreadItemLongClickListener longClickListener, ArrayAdapter adapter) {
        this.longClickListener = longClickListener;
        this.adapter = adapter;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        longClickListener.activity.promptDialog.dismiss();
        // The label is read so that case 0 can tell the add-to-contact entry from the other
        // contact entry, because the position alone does not say which menu array was shown.
        String s = ((String) adapter.getItem(position)).toString();
        // get this item
        SmsItem thread = (SmsItem) longClickListener.activity.threads
                .get(longClickListener.activity.count);
        // list holding the selected thread
        ArrayList<SmsItem> item = new ArrayList<SmsItem>();
        item.add(thread);
        // Cases follow the order of entries in the menu string arrays; any position past 3 does
        // nothing.
        switch (position) {
            case 0:

                // number not in contacts yet
                if (s.equals(longClickListener.activity
                        .getString(StringResources.message_add_to_contact))) {
                    Intent intents = new Intent(longClickListener.activity.context,
                            ContactNewContact.class);
                    // SmsItem keeps the phone number in name and the contact name in address, so
                    // the number extra gets name and the name extra gets address.
                    intents.putExtra("number", thread.name);
                    intents.putExtra("name", thread.address);
                    // Started with request code 5, which the activity receives back in its result
                    // callback.
                    longClickListener.activity.startActivityForResult(intents, 5);
                } else {
                    Intent i = new Intent(longClickListener.activity.context,
                            ContactEditContact.class);
                    i.putExtra("contact_name", thread.address);
                    i.putExtra("contact_number", thread.name);
                    longClickListener.activity.startActivity(i);
                }
                break;
            case 1:
                ContactUtils.call(longClickListener.activity.context,
                        thread.name);
                break;
            case 2:

                // The row is removed from the shared list and the adapter is refreshed before the
                // task runs, so it vanishes at once instead of after the deletion finishes.
                longClickListener.activity.threads.removeAll(item);
                longClickListener.activity.adapter.notifyDataSetChanged();
                DeleteMessagesTask deleteMsgTask = new DeleteMessagesTask(
                        longClickListener.activity,
                        longClickListener.activity.context, item,
                        longClickListener.activity.deleteHandler);
                // DeleteMessagesTask deletes by each item's type value, shows a progress dialog,
                // and on completion clears activity.threads and reloads it through ThreadLoadTask.
                deleteMsgTask.execute((Void) null, (Void) null, (Void) null);
                break;
            case 3:
                // Same immediate removal as case 2, but the deletion runs in DeleteThreadsTask
                // with the same handler.
                longClickListener.activity.threads.removeAll(item);
                longClickListener.activity.adapter.notifyDataSetChanged();
                DeleteThreadsTask deleteThreadTask = new DeleteThreadsTask(
                        longClickListener.activity,
                        longClickListener.activity.context, item,
                        longClickListener.activity.deleteHandler);
                deleteThreadTask.execute((Void) null, (Void) null, (Void) null);
                break;
            default:
                break;
        }
    }
}
