/*
 * Saves the contact typed on the new-contact screen in the background. It inserts a ContactRecord
 * only when no contact has that number, then puts number, name, count (1 when inserted, 0
 * otherwise) and id into a result intent, sets RESULT_OK, sends message 0 to the screen's handler
 * and finishes the screen.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.braverex.bpb.database.ContactRecord;

final class SaveContactTask implements Runnable {
	final SaveContactClickListener listener;

	SaveContactTask(SaveContactClickListener paramSaveContactClickListener) {
		this.listener = paramSaveContactClickListener;
	}

	@Override
	public final void run() {
		long insertId = -1L;
		ContactRecord ContactRecord = new ContactRecord(
				this.listener.owner.name,
				this.listener.owner.number);
		// Duplicate check by number: an existing number leaves insertId at -1, so count becomes 0.
		if (com.braverex.bpb.database.ContactDatabase.findContact(
				this.listener.owner.context,
				this.listener.owner.number) == null)
			insertId = com.braverex.bpb.database.ContactDatabase.insert(
					this.listener.owner.context, ContactRecord);
		new ContentValues();
		String encryptNumber = ContactRecord.number;
		
		if (encryptNumber.length() > 6) {
			String str = encryptNumber.substring(encryptNumber.length() - 6);

			StringBuffer sb = new StringBuffer(str);
			sb.reverse();
						
			new StringBuilder().append(
					encryptNumber.substring(0, encryptNumber.length() - 6))
					.append(sb.toString());
			
		}
		// The intent is stored on the activity because ContactNewHandler reads it when message 0
		// arrives.
		this.listener.owner.intent = new Intent();
		this.listener.owner.intent.putExtra("number",
				this.listener.owner.number);
		
		this.listener.owner.intent.putExtra("name",
				this.listener.owner.name);
		
		if (insertId > -1L)
			this.listener.owner.intent.putExtra("count", 1);
		else
			this.listener.owner.intent.putExtra("count", 0);
		// the screens that asked for the new contact (request 5) learn its id, -1 when it was there already
		this.listener.owner.intent.putExtra("id", insertId);
		// The result is set before finish, so a caller that started the screen for a result
		// receives this intent.
		this.listener.owner.setResult(Activity.RESULT_OK, this.listener.owner.intent);
		this.listener.owner.handler.obtainMessage();
		// Message 0 lets the handler add the contact directly when no caller asked for the result.
		this.listener.owner.handler.sendEmptyMessage(0);
		this.listener.owner.finish();
	}
}
