/*
 * Applies the status in arg1 to the message at index session_id in the activity's static list,
 * then refreshes the list adapter.
 */
package com.braverex.bpb.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The Class ThreadUpdateHandler.
 * 
 *
 */
final class ThreadUpdateHandler extends Handler {
	
	/**
	 * Handle message.
	 *
	 * @param msg the msg
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			int stauts = msg.arg1;
			Bundle data = msg.getData();
			if(data != null)
			{
				long row_id = data.getLong("row_id");     
				int session_id = data.getInt("session_id");
				// A negative session id, such as the receivers' -1 default, skips the record
				// update but still refreshes the list.
				if (BkavMessageActivity.messages != null && session_id >= 0) {    
					MessageRecord record = (MessageRecord) BkavMessageActivity.messages.get(session_id);
					record.status = stauts;                      
				}
				
				if (BkavMessageActivity.adapter != null) {
					BkavMessageActivity.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
	}
}
