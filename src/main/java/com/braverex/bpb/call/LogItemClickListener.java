/*
 * Row click handler for the private call log. In edit mode it toggles the tapped item's selected
 * flag and checkbox, then counts the selections to enable or disable delete and restore. Otherwise
 * it opens the detail screen for the row's number. The click position indexes the activity's
 * contacts list directly, so that list must stay in step with the adapter's rows.
 */
package com.braverex.bpb.call;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class LogItemClickListener implements AdapterView.OnItemClickListener {
    final BkavCallLogPrivateActivity activity;

    LogItemClickListener(final BkavCallLogPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final ItemInfo itemInfo = (ItemInfo)this.activity.contacts.get(n);
        if (this.activity.editMode == 1) {
            final CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(ResourceIds.contact_item_checkbox);
            if (itemInfo.selected) {
                itemInfo.selected = false;
                checkedTextView.setChecked(false);
            }
            else {
                itemInfo.selected = true;
                checkedTextView.setChecked(true);
            }
            // The whole list is rescanned on each tap. Example: with three rows and one already
            // selected, tapping a second gives 2 and both buttons stay enabled; clearing every
            // selection gives 0 and disables them.
            int n3 = 0;
            for (int i = 0; i < this.activity.contacts.size(); ++i) {
                if (((ItemInfo)this.activity.contacts.get(i)).selected) {
                    ++n3;
                }
            }
            if (n3 > 0) {
                this.activity.deleteButton.setEnabled(true);
                this.activity.restoreButton.setEnabled(true);
                this.activity.restoreButton.setText((CharSequence)this.activity.getResources().getString(StringResources.button_restore));
            }
            else {
                this.activity.deleteButton.setEnabled(false);
                this.activity.restoreButton.setEnabled(false);
                this.activity.restoreButton.setText((CharSequence)this.activity.getResources().getString(StringResources.button_restore));
            }
        }
        else {
            // The item's name field supplies the number used for the lookup and for the "number"
            // extra.
            final String name = ((ItemInfo)this.activity.contacts.get(n)).name;
            final ContactRecord contact = ContactDatabase.findContact(this.activity.context, name);
            final Intent intent = new Intent(this.activity, BkavCallLogDetailPrivateActivity.class);
            // A saved contact supplies its name. Otherwise the number is also sent as the name,
            // which the detail screen treats as having no name, so it shows the number.
            if (contact != null) {
                intent.putExtra("number", name);
                intent.putExtra("name", contact.name);
            }
            else {
                intent.putExtra("number", name);
                intent.putExtra("name", name);
            }
            this.activity.startActivity(intent);
        }
    }
}
