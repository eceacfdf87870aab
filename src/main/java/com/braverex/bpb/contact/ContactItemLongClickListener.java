/*
 * Long-pressing a contact row opens a titled list dialog built from the contact menu string array.
 * The pressed position is stored in activity.pendingCount, so ContactMenuClickListener, attached
 * to the list, can look up the same entry when an option is picked. The dialog is placed in the
 * static ContactPrivateActivity.infoDialog, replacing any earlier one, and that field is how the
 * menu actions later dismiss it.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

final class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ContactPrivateActivity activity;

	ContactItemLongClickListener(ContactPrivateActivity paramContactPrivateActivity){
		activity = paramContactPrivateActivity;
	}
	
	
	@Override
	public boolean onItemLongClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		
		 ArrayAdapter localArrayAdapter = new ArrayAdapter(
	                ContactPrivateActivity.appContext, LayoutIds.dialog_listview_item,
	                this.activity.getResources().getStringArray(ArrayResources.contact_menu_array));
		 
		
		    View localView = View.inflate(ContactPrivateActivity.appContext,
	                LayoutIds.dialog_listview_title, null);

	        TextView title = (TextView) localView.findViewById(ResourceIds.title);  
	        
	        ListView listview = (ListView) localView.findViewById(ResourceIds.dialog_listview_content);
	        
	        
	        // The position indexes contactList directly, so the adapter must show entries in list
	        // order.
	        ContactEntry localThreadItem =  (ContactEntry) this.activity.contactList.get(paramInt);
	        
	        
	        String contactName = localThreadItem.name;
	        String contactNumber = localThreadItem.number;
	        
	        listview.setAdapter(localArrayAdapter);
	        // The title falls back to the number only when the name is null; an empty name shows
	        // as a blank title.
	        if (contactName != null)
	        {
	        	title.setText(contactName);
	        }
	        else
	        {
	        	title.setText(contactNumber);
	        }
	        
	        listview.setDivider(null);
	        ContactPrivateActivity.infoDialog = new Dialog(ContactPrivateActivity.appContext);
	        ContactPrivateActivity.infoDialog.getWindow().getDecorView()
	                .setBackgroundResource(android.R.color.transparent);
	        ContactPrivateActivity.infoDialog.setContentView(localView);
	        ContactPrivateActivity.infoDialog.show();
	        
	    // Must be set before a menu item is clicked, because the menu listener reads it back.
	    this.activity.pendingCount = paramInt;
	    
	    listview.setOnItemClickListener(new ContactMenuClickListener(this));
		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}

}
