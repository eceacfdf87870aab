/*
 * Runs the option picked from the long-press contact menu against the entry at
 * activity.pendingCount. Position 0 calls the number, 1 opens the message screen on that number's
 * thread and marks the thread read, 2 opens the edit screen with the name and number, and 3 and 4
 * remove the entry from the visible list and start a pick task or a delete task on it. Each of
 * options 0 to 4 dismisses the shared info dialog; any other position does nothing.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

import java.util.ArrayList;

final class ContactMenuClickListener implements AdapterView.OnItemClickListener {

	final ContactItemLongClickListener listener;
	
	
	ContactMenuClickListener(ContactItemLongClickListener paramContactItemLongClickListener){
		
		listener = paramContactItemLongClickListener;
	}
	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		 
		// pendingCount was set by the long-press listener just before the menu dialog opened.
		ContactEntry mContactEntry =  (ContactEntry) this.listener.activity.contactList.get(this.listener.activity.pendingCount);
		String contactName = mContactEntry.name;
        String contactNumber = mContactEntry.number;
		
        Intent intent;
		 
		// A one-element list lets the single entry go through removeAll and the batch tasks.
		ArrayList<ContactEntry> mContactEntries = new ArrayList<ContactEntry>();
		
		mContactEntries.add(mContactEntry);
		 switch (paramInt)
		 {
			 
		 // Goi dien
	       case 0:
	    	   ContactUtils.call(ContactPrivateActivity.appContext, contactNumber);
	    	   ContactPrivateActivity.infoDialog.dismiss();
	    	   break;
	       
	    // Nhan tin
	       case 1:
	    	   {
	    		   
	  	    	 SafeboxMessageDatabase.getInstance(ContactPrivateActivity.appContext);
	  	    	 
	  	    	 // Mo cuc soan tho
	  				intent = new Intent(
	  						ContactPrivateActivity.appContext, BkavMessageActivity.class);				
	  				// The thread id is looked up by number so the message screen opens on the
	  				// existing conversation and the same thread can be marked read.
	  				int threadID = SafeboxMessageDatabase.findThreadId(contactNumber);				
	  				intent.putExtra("thread_id", threadID);				
	  				intent.putExtra("number", contactNumber);				
	  				intent.putExtra("open_from_contact", true);				
	  				SafeboxMessageDatabase.markThreadRead(threadID);				
	  				ContactPrivateActivity.appContext.startActivity(intent);
	  				
	  				ContactPrivateActivity.infoDialog.dismiss();
	  				break;   
	    		   
	    	   }
	       
	       // Sua lien lac
	       case 2:
	    	   
	    	   intent = new Intent(this.listener.activity, ContactEditContact.class);
	    	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 	      intent.putExtra("contact_name", contactName);
	 	      intent.putExtra("contact_number", contactNumber);
	 	      this.listener.activity.startActivity(intent);
	 	      ContactPrivateActivity.infoDialog.dismiss();
	 	      
	 	      break; 
	 	      
	       // Xoa
	       case 3:
	    	   
	    	   if (mContactEntries.size() > 0) {

					// ContactEntry does not override equals, so removeAll matches by reference and
					// removes only this exact object; the row leaves the list before the task
					// starts, and the task also gets the activity's uiHandler.
					listener.activity.contactList.removeAll(mContactEntries);
					ContactPrivateActivity.infoDialog.dismiss();
					ContactPrivateActivity.contactManager.newPickTask(listener.activity,
								mContactEntries, listener.activity.uiHandler).execute(new Void[] {
								null, null, null });
						}
	    	   
	    	   break;
	    	   
	    // Khoi phuc
	       case 4: 
	    	   
		  	    if (mContactEntries.size() > 0)
		  	    {
		  	    	// Same flow as option 3, but the entry is passed to the delete task instead.
		  	    	this.listener.activity.contactList.removeAll(mContactEntries);
		  	        ContactPrivateActivity.infoDialog.dismiss();
		  	        ContactPrivateActivity.contactManager.newDeleteTask(this.listener.activity, mContactEntries, this.listener.activity.uiHandler).execute(new Void[] { null, null, null });
		  	     }
	    	   
	    	   break;
	    	   
	       default:
	    	   break;
		 }
		
		
	}

}
