/*
 * Loads every contact that has a phone number, sorted by display name, in the background while a
 * progress dialog is shown. Each phone number becomes a StateHolder with the number in pin and the
 * name in password. That entry is recorded in pendingList and published, and onProgressUpdate
 * posts it to the screen's contact list. When the contact query returns no rows, onPostExecute
 * shows the empty-contacts message before dismissing the dialog.
 */
package bms.spam;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.main.StateHolder;

import com.braverex.android.bms.vt.R;

final class LoadContactsTask extends AsyncTask<Object, StateHolder, Object>
{
	final ContactBlackList list;
	ProgressDialog progressDialog;
	Cursor cursor = null;
	int count = 0;
	
	LoadContactsTask(ContactBlackList list)
	{
		this.list = list;
	}

	LoadContactsTask(ContactBlackList list, byte b)
	{
		this(list);
	}

	@Override
	@TargetApi(8)
	protected final Object doInBackground(Object[] arrayOfVoid)
	{
		cursor = list.getContentResolver().query
				(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name ASC");
	
		count = cursor.getCount();
		if(count > 0)
		{
			while(cursor.moveToNext())
			{
				String contactId = cursor.getString(cursor.getColumnIndex("_id"));
				String contactName = cursor.getString(cursor.getColumnIndex("display_name"));
				// has_phone_number is read as text and parsed; any value above zero causes the
				// phone table to be queried for this contact's numbers.
				if(Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0)
				{
					Cursor pCur = list.getContentResolver().query
							(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[] {contactId}, null);
					// A contact with several numbers yields one entry per number, each carrying
					// the same name.
					while(pCur.moveToNext())
					{
						String phoneNo = pCur.getString(pCur.getColumnIndex("data1"));
						list.selectedThread = new StateHolder();
						StateHolder emails = list.selectedThread;
						list.pendingList.add(phoneNo);
						emails.pin = phoneNo;
						emails.password = contactName;
						publishProgress(list.selectedThread);
					}
					pCur.close();
				}
			}
		}
		cursor.close();
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object obj)
	{
		final Void result = (Void)obj;
		list.runOnUiThread(new NotifyDataRunnable(this));
		// count is the number of contacts, not of phone numbers, so contacts that all lack numbers
		// still leave the empty message hidden.
		if (count == 0)
		{
			TextView tv_contacts_empty = (TextView)list.findViewById(R.id.tv_contacts_empty);
			tv_contacts_empty.setVisibility(View.VISIBLE);
			tv_contacts_empty.setText(LocalizedStrings.contactsEmptyMessage[BkavApplication.languageIndex]);
		}
		super.onPostExecute(result);
		progressDialog.dismiss();
	}
	
	@Override
	protected final void onPreExecute()
	{
		progressDialog = ProgressDialog.show(list, LocalizedStrings.fetchInfoTexts[BkavApplication.languageIndex], LocalizedStrings.progressTexts[BkavApplication.languageIndex], true);
		super.onPreExecute();
	}
	
	@Override
	protected final void onProgressUpdate(StateHolder[] progress)
	{
		StateHolder contact = progress[0];
		list.runOnUiThread(new AddContactProgressRunnable(this, contact));
		super.onProgressUpdate(progress);
	}
}
