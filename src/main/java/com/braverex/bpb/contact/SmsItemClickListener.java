/*
 * Toggles the checked flag of the tapped conversation row in ContactFromSMS, keeping its checkbox
 * in step. It recounts all checked rows on every tap and updates the import button: enabled with a
 * "(n)" suffix when any row is checked, disabled with the plain label otherwise.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.message.ConversationContact;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class SmsItemClickListener implements AdapterView.OnItemClickListener {
    final ContactFromSMS activity;
    
    SmsItemClickListener(ContactFromSMS activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView adapter, View view, int pos, long id) {
        try {
        	// The row position is used directly as an index into the activity's item list, so the
        	// list and the adapter must stay in the same order.
        	ConversationContact contact = (ConversationContact) activity.items.get(pos);
            CheckedTextView checkBox = (CheckedTextView) view.findViewById(ResourceIds.contact_item_checkbox);
            
            if (contact.checked) {
            	contact.checked = false;
                checkBox.setChecked(false);
            } else {
            	contact.checked = true;
                checkBox.setChecked(true);
            }
            
            // A full recount keeps the label correct even if rows were checked elsewhere; three
            // checked rows give "<import label> (3)".
            int count = 0;
            for (int i = 0; i < activity.items.size(); i++) {
            	if (((ConversationContact) activity.items.get(i)).checked)
            		count++;
            }
            
            // Zero checked rows disable the button, so import cannot start with an empty
            // selection.
            if (count > 0) {
            	activity.importButton.setEnabled(true);
            	activity.importButton.setText(activity.getResources().getString(
                        StringResources.button_import) + " (" + count + ")");
            } else {
            	activity.importButton.setEnabled(false);
            	activity.importButton.setText(activity.getResources().getString(
                        StringResources.button_import));
            }
        } catch (Exception e) {
        }
    }
}
