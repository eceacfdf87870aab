/*
 * Screen listing private-mode diary entries from PrivateDiaryDbHelper, loaded 20 at a time with a
 * footer progress bar. An options popup offers to clear the diary after confirmation. onCreate
 * adds the first page directly; later pages come from LoadDiaryTask runs started by startLoad,
 * which the taskRunning flag guards until resetTaskRunning clears it. remaining is shared by every
 * loadPage call and counts the entries not yet loaded. onCreate also posts an ongoing status-bar
 * notification and refreshes the home widget, and "LoginOk" follows the same 3-or-0 rule as the
 * blacklist screens.
 */
package bms.spam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import app.main.ActionPopupWindow;
import app.main.AppInfo;
import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PrivateDiaryActivity extends Activity {
	ListView listView;
	SpamDiaryAdapter adapter;
	LoadDiaryTask loadTask;
	private final int viewMode = 1;
	boolean loading = false;
	private ArrayList entries = new ArrayList();
	ActionPopupWindow optionsMenu;
	SpamEntry2 diaryEntry;
	/**
	 * -1 means not yet counted; loadPage replaces it with the table's row count on first use.
	 */
	int remaining = -1;
	ProgressBar loadMoreBar;
	/**
	 * While set, further startLoad calls start no new task until resetTaskRunning clears it.
	 */
	boolean taskRunning = false;
	int pendingCount = 0;

	final void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Bkav Mobile Security");
		builder.setMessage(LocalizedStrings.deleteDiaryLabels[BkavApplication.languageIndex]);
		// OK hands clearing to ClearDiaryDialogListener, and a null Cancel listener just dismisses
		// the dialog.
		builder.setPositiveButton("OK", new ClearDiaryDialogListener(this));
		builder.setNegativeButton("Cancel", null);

		builder.show();
	}

	/**
	 * Clears the guard so the next startLoad can start a task; always returns false.
	 */
	static boolean resetTaskRunning(PrivateDiaryActivity activity) {
		activity.taskRunning = false;
		return false;
	}

	public final void startLoad() {
		if (taskRunning == false) {
			taskRunning = true;
			if (loadTask != null) {
				// Cancels any earlier task, with interruption, before replacing it.
				loadTask.cancel(true);
			}

			loadTask = new LoadDiaryTask(this, adapter);

			loadTask.execute(new Void[] { null, null, null });
		}
	}

	/**
	 * Works back from the count in steps of 20. With 45 entries, successive calls pass (25, 20),
	 * then (5, 20), then (0, 5), which leaves remaining at 0; any later call passes (0, 0). The
	 * database is opened on every call.
	 */
	public final ArrayList loadPage() {
		PrivateDiaryDbHelper cs = PrivateDiaryDbHelper.getInstance();
		cs.openDatabase();
		ArrayList returnObject;
		this.loading = false;
		if (remaining == -1) {
			remaining = PrivateDiaryDbHelper.countAll();
		}
		if (remaining > 20) {
			returnObject = PrivateDiaryDbHelper.getEntries(remaining - 20, 20);
			remaining -= 20;
		} else {
			returnObject = PrivateDiaryDbHelper.getEntries(0, remaining);
			remaining = 0;
		}

		return returnObject;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_diary_layout);

		ImageButton backButton = (ImageButton) findViewById(R.id.back_sms_spam_th);
		backButton.setOnClickListener(new LoginResetClickListener(this));

		TextView tv = (TextView) findViewById(R.id.notice_title_textview);
		tv.setText(LocalizedStrings.privateDiaryTitles[BkavApplication.languageIndex]);

		TextView emptyView = (TextView) findViewById(android.R.id.empty);
		listView = (ListView) findViewById(R.id.privateDiaryListView);
		loading = false;
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.load_more_footer, listView, false);
		loadMoreBar = (ProgressBar) layout
				.findViewById(R.id.load_more_progressBar);
		// The footer is added before setAdapter, because older Android releases reject footers
		// added after an adapter is set.
		listView.addFooterView(layout, null, false);
		adapter = new SpamDiaryAdapter(this, entries);
		listView.setAdapter(adapter);

		PrivateDiaryDbHelper cs = PrivateDiaryDbHelper.getInstance();
		cs.openDatabase();

		// The empty-list message is set only when the table has no rows; otherwise the empty view
		// shows blank text.
		if (PrivateDiaryDbHelper.countAll() == 0) {
			emptyView.setText(LocalizedStrings.emptyListTexts[BkavApplication.languageIndex]);
		} else {
			emptyView.setText("");
		}

		listView.setEmptyView(emptyView);
		listView.setOnScrollListener(new DiaryScrollListener(this));
		listView.setOnItemClickListener(new EntryItemClickListener(this));

		// entries now refers to the first page, and each item is passed through adapter.add so it
		// reaches the list view.
		entries = loadPage();

		if (entries != null && entries.size() > 0) {
			SpamEntry2 aspam;

			for (Iterator it = entries.iterator(); it.hasNext();) {
				aspam = (SpamEntry2) it.next();

				adapter.add(aspam);
			}
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		Notification myNotification = new Notification();

		RemoteViews contentView;

		// SDK 14 and later use the newer notification layout.
		if (Build.VERSION.SDK_INT > 13) {
			contentView = new RemoteViews(getPackageName(),
					R.layout.notify);
		} else {
			contentView = new RemoteViews(getPackageName(),
					R.layout.notify_old_version);
		}
		contentView.setImageViewResource(R.id.imagenotify,
				R.drawable.bkavb);
		contentView.setTextViewText(R.id.textnotify,
				"Version 3.0.10.57");
		contentView.setTextViewText(R.id.texttitnotify,
				"Bkav Mobile Security");

		myNotification.contentView = contentView;

		Intent notificationIntent = new Intent(this, BMSActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP reuses a BMSActivity already on top of the stack instead of
		// stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		myNotification.contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		myNotification.icon = R.drawable.favicon;
		// An ongoing notification cannot be dismissed by the user's clear-all action.
		myNotification.flags = Notification.FLAG_ONGOING_EVENT;
		// The priority field exists only from API 16, so older devices skip it.
		if (Build.VERSION.SDK_INT >= 16) {
			myNotification.priority = Notification.PRIORITY_MIN;// giam
																	// do uu
																	// tien
																	// de
																	// hien
																	// thi o
																	// cuoi
																	// cung
		}
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// A fixed id of 1411 means each call replaces the earlier notification rather than adding
		// another.
		mNotificationManager.notify(1411, myNotification);

		BmsUtils.versionName = "Version 3.0.10.57";
		BmsUtils.updateWidget(getApplicationContext(), BMSActivity.class);

		BmsUtils.versionName = "Version 3.0.10.57";
		BmsUtils.widgetState = 0;
		BmsUtils.widgetCounter = 0;

		// The popup's single item has id 1, starts selected, and its choice goes to
		// PrivateDiaryResultListener.
		AppInfo cleardata = new AppInfo(1, LocalizedStrings.clearRecordTitles[BkavApplication.languageIndex],
				getResources().getDrawable(R.drawable.closebut));
		cleardata.selected = true;

		optionsMenu = new ActionPopupWindow(PrivateDiaryActivity.this);
		optionsMenu.addItem(cleardata);

		optionsMenu.callback = new PrivateDiaryResultListener(this);
		new Thread(new PrivateDiaryInitRunnable(this)).start();

	}

	/**
	 * Ignores the system Menu and shows the custom popup anchored to the menu button instead.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu.showAnchored(findViewById(R.id.menu_button));
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			int loginOk = prefs.getInt("LoginOk", 0);

			// Uses > 0 where the blacklist screens use != 0, so a negative LoginOk is not promoted
			// here.
			if (loginOk > 0) {
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putInt("LoginOk", 3);
				prefsEditor.commit();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		int loginOk = prefs.getInt("LoginOk", 0);
		if (loginOk != 3) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt("LoginOk", 0);
			prefsEditor.commit();
		}
		super.onPause();
	}

	protected void onStart() {
		super.onStart();

	}

	/**
	 * Clearing is offered only when the diary has rows; an empty diary gets a toast instead of the
	 * confirm dialog.
	 */
	public void showPopupMenu(View view) {
		PrivateDiaryDbHelper cs = PrivateDiaryDbHelper.getInstance();
		cs.openDatabase();

		if (PrivateDiaryDbHelper.countAll() == 0) {
			BmsUtils.showToast(getApplicationContext(),
					LocalizedStrings.emptyListTexts[BkavApplication.languageIndex],
					Toast.LENGTH_LONG);
		} else {
			showConfirmDialog();
		}
	}

}
