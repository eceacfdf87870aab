/*
 * Activity that lists blocked words, blacklist or whitelist entries from CallBlockDatabase, chosen
 * by the type_show preference read in onCreate: 1 loads the blacklist, 2 the whitelist, and any
 * other value the word list. Each loader opens the database and copies every cursor row into a
 * SpamEntry added to threads, the list SpamEntryAdapter was built on. It then closes the cursor
 * and the database. Back sets a nonzero LoginOk preference to 3, and onPause resets any value
 * other than 3 to 0.
 */
package bms.spam;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import app.main.BkavApplication;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

public class ViewList extends Activity {
	/**
	 * Read once from type_show in onCreate; it picks both the button text and the loader.
	 */
	int showType;
	SpamEntryAdapter adapter;
	/**
	 * Created in onCreate before the adapter, which is given this same list.
	 */
	ArrayList threads = null;

	/**
	 * Word rows fill only number, from column 0. A caught exception is printed and ends the copy,
	 * keeping the rows already added, and the database is still closed.
	 */
	private void loadAllThreads(Context paramContext) {
		CallBlockDatabase database = new CallBlockDatabase(paramContext);
		database.open();
		Cursor cursor = database.queryWords();

		if (cursor != null) {
			try {
				int i = cursor.getCount();
				if (i > 0) {
					cursor.moveToFirst();
					// Stops after getCount rows, so the row after the last moveToNext is never
					// read.
					for (int j = 0;; j++) {
						if (j >= i)
							break;
						SpamEntry localThread = new SpamEntry((byte) 0);
						localThread.number = cursor.getString(0);
						threads.add(localThread);
						cursor.moveToNext();
					}
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				// Closes the cursor on both normal and exception paths.
				cursor.close();
			}
		}
		database.close();
	}

	/**
	 * Whitelist rows put column 0 in text, column 1 in name and an empty string in number. There
	 * is no catch here, so an error leaves this method after the finally closes the cursor.
	 */
	private void loadNamedThreads(Context paramContext) {
		CallBlockDatabase database = new CallBlockDatabase(paramContext);
		database.open();
		Cursor cursor = database.queryWhitelist();
		if (cursor != null) {
			try {
				int i = cursor.getCount();
				if (i > 0) {
					cursor.moveToFirst();
					for (int j = 0; j < i; j++) {
						String str1 = cursor.getString(0);
						SpamEntry localThread = new SpamEntry((byte) 0);
						localThread.text = str1;
						localThread.name = cursor.getString(1);
						localThread.number = "";
						threads.add(localThread);
						cursor.moveToNext();
					}
				}
			} finally {
				cursor.close();
			}
		}
		database.close();
	}

	/**
	 * Blacklist rows put column 0 in text and column 1 in name, and column 2 picks a localized
	 * label for number.
	 */
	private void loadThreadsByType(Context paramContext) {
		CallBlockDatabase database = new CallBlockDatabase(paramContext);
		database.open();
		Cursor cursor = database.queryBlacklist();
		if (cursor != null) {
			try {
				int i = cursor.getCount();
				if (i > 0) {
					cursor.moveToFirst();
					for (int j = 0;; j++) {
						if (j >= i)
							break;
						String str1 = cursor.getString(0);
						SpamEntry localThread = new SpamEntry((byte) 0);
						localThread.text = str1;
						// 1 means SMS only, 2 calls only and 3 both; any other value matches no
						// case and leaves number as the new SpamEntry holds it.
						switch (cursor.getInt(2)) {
						case 1:
							localThread.number = LocalizedStrings.blockSmsLabels2[BkavApplication.languageIndex];
							break;
						case 2:
							localThread.number = LocalizedStrings.blockCallLabels2[BkavApplication.languageIndex];
							break;
						case 3:
							localThread.number = LocalizedStrings.blockSmsAndCallLabels[BkavApplication.languageIndex];
							break;
						}

						localThread.name = cursor.getString(1);
						threads.add(localThread);
						cursor.moveToNext();
					}
				}
			} finally {
				cursor.close();
			}
		}
		database.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bms_sms_main);

		((ImageButton) findViewById(R.id.back_multi_log)).setOnClickListener(new ViewListCloseListener(this));
		threads = new ArrayList();
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		showType = localSharedPreferences.getInt("type_show", 0);
		Button createMsg = (Button) findViewById(R.id.btnCreateMsg);
		// The hint text follows the same showType choice as the loader below.
		if (showType == 1)
			createMsg.setText(LocalizedStrings.blacklistRemoveHints[BkavApplication.languageIndex]);
		else if (showType == 2)
			createMsg.setText(LocalizedStrings.whitelistRemoveHints[BkavApplication.languageIndex]);
		else
			createMsg.setText(LocalizedStrings.blockedWordRemoveHints[BkavApplication.languageIndex]);
		adapter = new SpamEntryAdapter(this, this, threads);
		ListView lstThreads = (ListView) findViewById(R.id.lstThreads);
		lstThreads.setAdapter(adapter);
		lstThreads.setOnItemClickListener(new SpamItemClickListener(this, localSharedPreferences));

		if (showType == 1)
			loadThreadsByType(this);
		else if (showType == 2)
			loadNamedThreads(this);
		else
			loadAllThreads(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Back; the event is still passed to super after the preference update.
		if (keyCode == 4) {
			SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			// Sets 3 only when the flag is nonzero, so the onPause that follows keeps it instead
			// of resetting it.
			if (localSharedPreferences.getInt("LoginOk", 0) != 0) {
				localEditor.putInt("LoginOk", 3);
				localEditor.commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Any value other than 3 becomes 0, so a pause after Back keeps 3 while every other pause
		// clears the flag.
		if (localSharedPreferences.getInt("LoginOk", 0) != 3) {
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.putInt("LoginOk", 0);
			localEditor.commit();
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
}
