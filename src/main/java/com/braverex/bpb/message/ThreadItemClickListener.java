/*
 * Reacts to a tap on a conversation row in one of two ways, chosen by activity.editMode. In edit
 * mode (value 1) the tap toggles the row's checked flag and then enables or disables the delete
 * and restore buttons from the number of checked rows. In any other mode it marks the
 * conversation's messages read, remembers the row in activity.selectedIndex and opens
 * BkavMessageActivity for that conversation.
 */
package com.braverex.bpb.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.database.SafeboxMessageDatabase;

/**
 * Listen to clicks in the thread list, where threads are displayed.
 *
 */
final class ThreadItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The Activity to which this ThreadItemClickListener belongs.
     */
    final BkavThreadActivity activity;

    ThreadItemClickListener(BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SmsItem item = (SmsItem) (activity.threads.get(position));
        if (activity.editMode == 1) {
            
            CheckedTextView checkbox = (CheckedTextView) view
                    .findViewById(ResourceIds.contact_item_checkbox);
            // Both the model flag and the visible checkbox are flipped, so they stay in step
            // without a full adapter refresh.
            if (item.checked) {
                item.checked = false;
                checkbox.setChecked(false);
            } else {
                item.checked = true;
                checkbox.setChecked(true);
            }
            int size = activity.threads.size();
            int count = 0;
            // The buttons stay enabled while at least one row in the whole list is checked; for
            // example, unchecking one of two checked rows leaves count 1 and keeps them enabled.
            for (int i = 0; i < size; i++) {
                if (((SmsItem) activity.threads.get(i)).checked) {
                    count++;
                }
            }
            if (count > 0) {
                activity.deleteButton.setEnabled(true);
                activity.restoreButton.setEnabled(true);
                activity.restoreButton.setText(activity.getResources()
                        .getString(StringResources.button_restore));
            } else {
                activity.deleteButton.setEnabled(false);
                activity.restoreButton.setEnabled(false);
                activity.restoreButton.setText(activity.getResources()
                        .getString(StringResources.button_restore));
            }
        } else {

            Intent intent = new Intent(activity.context,
                    BkavMessageActivity.class);
            // get thread id
            int thread_id = ((SmsItem) activity.threads.get(position)).type;
            String number = ((SmsItem) activity.threads.get(position)).name;
            String name = ((SmsItem) activity.threads.get(position)).address;

            // The conversation id comes from the item's type field, the number from name and the
            // contact name from address.
            intent.putExtra("thread_id", thread_id);
            intent.putExtra("number", number);
            intent.putExtra("position", position);
            intent.putExtra("name", name);

            // Stored so that ThreadLoadTask.onPostExecute can scroll the list back to this row
            // after the next reload.
            activity.selectedIndex = position;
            // mark all messages in thread as read
            SafeboxMessageDatabase.markThreadRead(thread_id);
            activity.context.startActivity(intent);
        }
    }
}
