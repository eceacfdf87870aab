/*
 * Shows the history of past scans as a list that grows in pages of older entries as the user
 * scrolls, and posts an ongoing status notification when it opens. The adapter and the paging code
 * share one entries list, and pageOffset tracks how far back the database has been read, counting
 * down from the newest row. Each resume starts a LoadListTask, and a popup menu offers to clear
 * the whole diary after a confirmation dialog. The LoginOk preference is reset on pause unless the
 * back key has first marked it with 3.
 */
package app.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.main.ActionPopupWindow;
import app.main.AppInfo;
import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

public class ScanDiary extends Activity {
	ListView listView;
	/**
	 * The adapter is given this same list instance, so rows added here show up once the adapter is
	 * notified.
	 */
	ArrayList entries = null;
	ScanDiaryAdapter adapter;
	VirusDiaryHelper diaryStore = null;
	ImageButton backButton;
	ActionPopupWindow menu;
	/**
	 * Index of the oldest row read so far. -1 means the diary has not been counted yet, and 0
	 * means the start has been reached.
	 */
	int pageOffset = -1;
	SharedPreferences prefs;
	static int pageSize = 20;
	private final int initialState = 1;
	/**
	 * Set by markLoading and cleared by loadNextPage; no other code here touches it.
	 */
	boolean isLoading = false;
	int count = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_diary);

		diaryStore = VirusDiaryHelper.getInstance(getApplicationContext());
		entries = new ArrayList();
		adapter = new ScanDiaryAdapter(this, this, entries);

		CreateNotif();

		((Button) findViewById(R.id.scandiary_tit_textview))
				.setText(LocalizedStrings.virusScanReportTitles[BkavApplication.languageIndex]);

		backButton = (ImageButton) findViewById(R.id.back_scan_diary);
		backButton.setOnClickListener(new ExitClickListener(this));

		listView = (ListView) findViewById(R.id.lstThreads);
		listView.setAdapter(adapter);
		// The children of a row cannot take focus, so taps and key focus go to the rows
		// themselves.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		listView.setOnScrollListener(new InfiniteScrollListener(this));

		AppInfo all_action = new AppInfo(1,
				LocalizedStrings.clearRecordTitles[BkavApplication.languageIndex], getResources().getDrawable(R.drawable.closebut));
		all_action.selected = true;

		menu = new ActionPopupWindow(this);
		menu.addItem(all_action);
		menu.callback = new ProgressDismissListener(this);

		// The copy runs on a background thread, off the UI thread, and only when the malware info
		// screen has been shown.
		if (MoreInfomationAboutMalware.isInfoShown) {
			Thread thread = new Thread(new IgnoreDbCopier(this));
			thread.start();
		}
	}

	/**
	 * Posts under id 1411, so each call replaces the earlier notification rather than adding
	 * another.
	 */
	private void CreateNotif() {
		PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		NotificationManager notifManag;
		notifManag = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification notif = new Notification();
		String version = "Version 3.0.10.57";
		int iconmini = R.drawable.favicon;

		RemoteViews rel;

		// API 14 and above get the newer layout; older releases use the legacy one.
		if (Build.VERSION.SDK_INT > 13) {
			rel = new RemoteViews(getPackageName(), R.layout.notify);

		} else {
			rel = new RemoteViews(getPackageName(), R.layout.notify_old_version);
		}

		rel.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		rel.setTextViewText(R.id.textnotify, version);
		rel.setTextViewText(R.id.texttitnotify, "Shieldline Security");

		notif.contentView = rel;
		Intent intent = new Intent(this, BMSActivity.class);
		PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, 0);

		notif.contentIntent = pendIntent;
		notif.icon = iconmini;

		// An ongoing notification cannot be swiped away by the user.
		notif.flags = Notification.FLAG_ONGOING_EVENT;
		// Notification priority exists only from API 16, which is why it is guarded.
		if (Build.VERSION.SDK_INT >= 16) {
			notif.priority = Notification.PRIORITY_MIN;
		}

		notifManag.notify(1411, notif);

	}

	// Loads the next older page of diary entries, moving the offset towards the start.
	ArrayList loadNextPage() {
		if (diaryStore == null) {
			diaryStore = VirusDiaryHelper.getInstance(getApplicationContext());
		}
		isLoading = false;
		// Example with 45 entries: the first call asks queryDiary for (25, 20) and leaves offset
		// 25, the next asks for (5, 20) and leaves 5, then (0, 5) leaves 0. After that, each call
		// asks for (0, 0).
		if (pageOffset == -1) {
			pageOffset = VirusDiaryHelper.countDiary();
		}
		ArrayList list = new ArrayList();
		// The test is strictly greater, so exactly 20 remaining rows go to the else branch and are
		// read as (0, 20) in one step.
		if (pageOffset > pageSize) {
			list = VirusDiaryHelper.queryDiary(pageOffset - pageSize, pageSize);
			pageOffset -= pageSize;
		} else {
			list = VirusDiaryHelper.queryDiary(0, pageOffset);
			pageOffset = 0;
		}
		return list;
	}

	/**
	 * Always returns true, so it can be used inline inside a condition.
	 */
	boolean markLoading() {
		isLoading = true;
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu1) {
		// Shows the custom popup anchored to the menu button instead of filling the system menu.
		menu.showAnchored(findViewById(R.id.menu_button));
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Back sets LoginOk to 3, but only when it is already positive, so the onPause that
		// follows leaving keeps it instead of clearing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int val = defaultPrefs.getInt("LoginOk", 0);
			if (val > 0) {
				SharedPreferences.Editor editor = defaultPrefs.edit();
				editor.putInt("LoginOk", 3);
				editor.commit();
			}
		}
		return super.onKeyDown(keyCode, e);
	}

	@Override
	public void onPause() {
		SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int val = defaultPrefs.getInt("LoginOk", 0);
		// Any other pause, such as switching apps, clears LoginOk to 0.
		if (val != 3) {
			SharedPreferences.Editor editor = defaultPrefs.edit();
			editor.putInt("LoginOk", 0);
			editor.commit();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate.
		loadDiary();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void showPopupMenu(View v) {
		int count = VirusDiaryHelper.countDiary();
		// An empty diary gets a hint toast instead of the clear dialog.
		if (count == 0) {
			BmsUtils.showToast(getApplicationContext(), LocalizedStrings.hintLabelC[BkavApplication.languageIndex],
					Toast.LENGTH_LONG);
		} else {
			showMessageDialog();
		}
	}

	final void loadDiary() {
		LoadListTask loadThreadsTask = new LoadListTask(this);
		loadThreadsTask.execute();
	}

	final void showMessageDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("Shieldline Security");
		ad.setMessage(LocalizedStrings.deleteDiaryLabels[BkavApplication.languageIndex]);
		ad.setPositiveButton("OK", new ClearListDialogListener(this));
		// A null listener just dismisses the dialog.
		ad.setNegativeButton("Cancel", null);

		ad.show();
	}
}
