/*
 * Loads the black list's source entries in the background while a progress dialog is shown. With
 * blackListType 1 it reads the whole call log, newest first. Otherwise it lists SMS conversations,
 * using the semicolon-separated "SmsResentList" preference as a store of addresses once it holds
 * 20 or more. Cursor rows are turned into list items by AddCallLogRunnable or AddSmsRunnable,
 * which read this task's cursor, column indexes and rowCount. onPostExecute then refreshes the
 * adapter and closes the dialog.
 */
package bms.spam;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.main.StateHolder;

import java.util.ArrayList;

final class LoadCallLogTask extends AsyncTask<Object, Object, Object>
{

	final BlackList blackList;
	ProgressDialog progressDialog;
	/**
	 * Shared with the posted runnables, which advance it one row per loop pass; it is set before
	 * either runnable is posted.
	 */
	Cursor cursor = null;
	int numberColumn;
	int dateColumn;
	int typeColumn;
	int rowCount;

	LoadCallLogTask(BlackList blackList)
	{
		this.blackList = blackList;
	}

	LoadCallLogTask(BlackList blackList, byte b)
	{
		this(blackList);
	}

	@TargetApi(8)
	private Void loadEntries()
	{
		if(blackList.blackListType == 1)
		{
			// Both lists are cleared first so a reload keeps no numbers from an earlier run;
			// allList is the duplicate check AddCallLogRunnable uses.
			blackList.numberList.clear();
			blackList.allList.clear();
			try 
			{
				cursor = blackList.getApplicationContext().getContentResolver().query
						(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
				if(cursor != null)
				{
					numberColumn = cursor.getColumnIndex("number");
					dateColumn = cursor.getColumnIndex("date");
					typeColumn = cursor.getColumnIndex("type");
					rowCount = cursor.getCount();
					if(rowCount > 0)
					{
						// The runnable reads from the current row, so the cursor must sit on the
						// first row before it is posted.
						cursor.moveToFirst();
						blackList.runOnUiThread(new AddCallLogRunnable(this));
					}
				}
			} 
			catch (Exception ex) 
			{
			}
		}
		else
		{
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(blackList.getApplicationContext());
			blackList.keywordList.clear();
			String smslistString = preferences.getString("SmsResentList", null);
			blackList.threadList = BlackList.splitBySemicolon(smslistString);
			// Fewer than 20 stored addresses, for example none on a first run, triggers a fresh
			// conversation query. With 20 or more, each stored address is resolved to its last
			// incoming SMS instead.
			if(blackList.threadList.size() < 20)
			{
				Uri smsList = Uri.parse("content://sms/conversations");
				try 
				{
					cursor = blackList.getApplicationContext().getContentResolver().query
							(smsList, new String[]{"thread_id"}, null, null, "date desc");
					if(cursor != null)
					{
						blackList.threadList = new ArrayList<String>();
						rowCount = cursor.getCount();
						if(rowCount > 0)
						{
							cursor.moveToFirst();
							blackList.runOnUiThread(new AddSmsRunnable(this));
							//Save SMS list
							SharedPreferences.Editor editor = preferences.edit();
				            editor.putString("SmsResentList", BlackList.joinWithSemicolon(blackList.threadList));
				            editor.commit();
						}
					}
				} 
				catch (Exception ex) 
				{
				}
			}
			else
				if(!blackList.threadList.isEmpty())
				{
					for(int i = 0; i < blackList.threadList.size(); i++)
					{
						StateHolder thread = BlackList.getLastIncomingSmsByAddress(blackList, blackList.getApplicationContext(),
														(String)blackList.threadList.get(i));
						if(thread != null)
						{
							blackList.keywordList.add(thread);
							publishProgress();
						}
					}
				}
		}
		return null;
	}
	
	@Override
	@TargetApi(8)
	protected final Object doInBackground(Object[] objects)
	{
		return loadEntries();
	}
	
	@Override
	protected final void onPostExecute(Object obj)
	{
		final Void result = (Void)obj;
		blackList.adapter.notifyDataSetChanged();
		super.onPostExecute(result);
		progressDialog.dismiss();
	}
	
	@Override
	protected final void onPreExecute()
	{
		progressDialog = ProgressDialog.show(blackList, LocalizedStrings.fetchInfoTexts[BkavApplication.languageIndex], LocalizedStrings.progressTexts[BkavApplication.languageIndex], true);
		super.onPreExecute();
	}


	// lets AddSmsRunnable and AddCallLogRunnable report their progress
	final void reportProgress() {
		publishProgress();
	}
}
