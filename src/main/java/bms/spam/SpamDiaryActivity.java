/*
 * Shows a paged list of spam diary entries and lets the user restore one entry into the system SMS
 * store or clear the whole diary. onCreate adds a loading footer, fills the adapter with the first
 * page from loadNextPage, posts an ongoing status-bar notification and builds the popup menu.
 * reloadSpam starts a LoadMoreTask for further pages, and isLoading allows only one load at a time
 * until onLoadFinished clears it. restoreSms acts on selectedItem, which must be set first. It
 * writes to the call-block database, preferences and the SMS provider, then drops the entry from
 * the diary and the adapter; onActivityResult runs it again once this app is the default SMS app.
 */
package bms.spam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import app.backup.SmsBackupHelper;
import app.main.ActionPopupWindow;
import app.main.AppInfo;
import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.BuyBMSActivity;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;
import bms.sms.SmsUtils;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SpamDiaryActivity extends Activity {
	boolean loading;
	ListView listView;
	BackupManager backupManager = null;
	private ArrayList spamList = new ArrayList();
	/**
	 * A value of -1 means the diary has not been counted yet; otherwise this is the number of
	 * entries not yet paged in, and it falls to 0 once all are loaded.
	 */
	int remainingCount = -1;
	TextView titleView;
	TextView emptyView;
	LoadMoreTask loadTask;
	/**
	 * Set by reloadSpam and cleared only through onLoadFinished; while it is true, further
	 * reloadSpam calls do nothing.
	 */
	boolean isLoading = false;
	ActionPopupWindow menuHelper;
	/**
	 * The entry restoreSms reads and removes; it must be non-null when restoreSms runs, including
	 * when it runs from onActivityResult.
	 */
	SpamEntry2 selectedItem;
	ProgressBar loadMoreProgress;
	/**
	 * A result arriving under this request code makes onActivityResult try restoreSms.
	 */
	private final int requestRestore = 121;
	private final int unusedCode = 1;
	/**
	 * Request code for the change-default-SMS prompt; any result other than RESULT_OK launches the
	 * prompt again.
	 */
	private final int requestDefaultSms = 122;

	/**
	 * Clears the isLoading guard so the next reloadSpam call can start a new LoadMoreTask.
	 */
	static void onLoadFinished(SpamDiaryActivity activity) {
		activity.isLoading = false;
	}

	final public void reloadSpam() {
		if (isLoading == false) {
			isLoading = true;
			// An earlier task is cancelled so that two tasks do not feed the adapter at the same
			// time.
			if (loadTask != null)
				loadTask.cancel(true);
			loadTask = new LoadMoreTask(this, adapter);
			loadTask.execute(new Void[] { null, null, null });
		}
	}

	SpamDiaryAdapter2 adapter = null;
	int pageOffset = 0;
	SpamDiaryDatabase spamStore = null;

	// loads the next page of up to 20 entries, newest first
	public final ArrayList loadNextPage() {
		if (spamStore == null)
			spamStore = SpamDiaryDatabase.getInstance();
		spamStore.openDatabase();
		ArrayList list;
		loading = false;

		// The count is taken only once; later calls page down from the stored value.
		if (remainingCount == -1)
			remainingCount = SpamDiaryDatabase.countEntries();

		// Takes the last 20 of the remaining positions. With 45 entries the calls are (25, 20),
		// then (5, 20), then (0, 5); after that remainingCount stays 0 and each further call asks
		// for (0, 0).
		if (remainingCount > 20) {
			list = SpamDiaryDatabase.getEntries(remainingCount - 20, 20);
			remainingCount -= 20;
		} else {
			list = SpamDiaryDatabase.getEntries(0, remainingCount);
			remainingCount = 0;
		}

		return list;
	}

	public void buyButtonOnClick(View view) {
		BmsUtils.orderType = 6;
		Intent intent = new Intent(this, BuyBMSActivity.class);
		// The order type is set both in a static field and as the order_type string preference
		// before the purchase screen opens.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.edit()
				.putString("order_type", "06")
				.commit();
		startActivity(intent);
	}

	public void showPopupMenu(View view) {
		if (spamStore == null)
			spamStore = SpamDiaryDatabase.getInstance();
		spamStore.openDatabase();
		// The count comes from the database rather than the adapter, so entries not yet paged in
		// still count; on zero only a toast is shown.
		if (SpamDiaryDatabase.countEntries() == 0) {
			BmsUtils.showToast(getApplicationContext(),
					LocalizedStrings.emptyListTexts[BkavApplication.languageIndex], 1);
		} else
			showAlertDialog();
	}

	final void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Example Guard");
		builder.setMessage(LocalizedStrings.deleteDiaryLabels[BkavApplication.languageIndex]);
		// DeleteAllClickListener gets this activity to act on OK, and Cancel only dismisses the
		// dialog.
		builder.setPositiveButton("OK", new DeleteAllClickListener(this));
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}

	@SuppressLint("NewApi")
	public final void restoreSms() {
		Uri oldSmsUri = Uri.parse("content://sms/");
		String address = selectedItem.text, body = selectedItem.note;
		long timestamp = selectedItem.timestamp;

		Uri uri = null;
		if (spamStore == null)
			spamStore = SpamDiaryDatabase.getInstance();
		spamStore.openDatabase();
		CallBlockDatabase database = new CallBlockDatabase(
				getApplicationContext());

		try {
			database.open();
			// Logs a type 1 report whose code is the digit 7 followed by the entry's status, so a
			// status of 3 becomes 73. A status that does not parse throws, and the catch below
			// swallows it, which skips the whitelist step.
			database.insertReport(1,
					Integer.parseInt("7" + selectedItem.status),
					selectedItem.timestamp, selectedItem.text);
			// Only a sender text that SmsUtils.isNumeric rejects is whitelisted. The
			// number_whitelist counter is raised, and InitRunnable started on a new thread, only
			// when insertWhitelist returns a row id of 0 or more.
			if (SmsUtils.isNumeric(selectedItem.text) == false) {
				long addedRowId = database.insertWhitelist(selectedItem.text,
						"", 0);
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				SharedPreferences.Editor editor = prefs.edit();
				int current = prefs.getInt("number_whitelist", 0);
				if (addedRowId > -1) {
					editor.putInt("number_whitelist", current + 1);
					editor.commit();
					new Thread(new InitRunnable(this)).start();
				}
			}
		} catch (Exception ex) {
		}
		// Runs whether or not the block above failed.
		database.insertNewNumber(selectedItem.text);

		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", timestamp);

		// reuse the existing conversation thread when the system has one
		long tId = SmsUtils.findThreadIdByAddress(getApplicationContext(),
				address);
		// A thread id of 0 or less is left out of the values.
		if (tId > 0) {
			values.put("thread_id", tId);
		}

		try {
			uri = getContentResolver().insert(
					Uri.parse("content://sms/inbox"), values);
		} catch (Exception ex) {
			try {
				uri = getContentResolver().insert(oldSmsUri, values);
			} catch (Exception e) {
				uri = getContentResolver().insert(Uri.parse("content://sms/sent"),
						values);
			}
		}

		// A null URI, or one that ends in row 0, counts as failure. The entry is deleted from the
		// diary only on success.
		if (uri == null
				|| uri.toString().equals("content://sms/inbox/0")
				|| uri.toString().equals("content://sms/0")
				|| uri.toString().equals("content://sms/sent/0")){
			BmsUtils.showToast(getApplicationContext(), LocalizedStrings.failureMessage[BkavApplication.languageIndex], 1);
			BmsUtils.writeLog("Khoi phuc thanh cong URI: " + uri);
		}
		else { 
			BmsUtils.showToast(getApplicationContext(), LocalizedStrings.successMessage[BkavApplication.languageIndex], 1);
			BmsUtils.writeLog("Khoi phuc khong thanh cong URI: " + uri);
			SpamDiaryDatabase.deleteEntry(selectedItem);
		}
		database.close();

		// The count is read again and the adapter item removed whether or not the insert
		// succeeded.
		remainingCount = SpamDiaryDatabase.countEntries();
		new Thread(new RefreshRunnable(this))
				.start();

		adapter.remove(selectedItem);
		adapter.notifyDataSetChanged();
		// On API 21 and later, while this app is still the default SMS app, a dialog reports the
		// recovery and SetDefaultSmsClickListener handles its OK button.
		if (Build.VERSION.SDK_INT > 20) {
			if (getApplicationContext().getPackageName()
					.equals(Telephony.Sms.getDefaultSmsPackage(getApplicationContext()))) {
				final Dialog dialog = new Dialog(SpamDiaryActivity.this,
						R.style.ThemeDialogCustom);
				dialog.setContentView(R.layout.alert_message_layout);
				Button dialogButton = (Button) dialog
						.findViewById(R.id.dialogButtonOK);
				((TextView) dialog.findViewById(R.id.text))
						.setText(LocalizedStrings.dataRecoveredMessages[BkavApplication.languageIndex]);
				((TextView) dialog.findViewById(R.id.dialogButtonOK))
						.setText("OK");
				dialogButton.setOnClickListener(new SetDefaultSmsClickListener(this,
						dialog));
				dialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestRestore:
			String smspackage = BmsUtils
					.getDefaultSmsPackage(getApplicationContext());
			// Writing to the SMS provider needs the default SMS role, so the restore runs only if
			// the user granted it; otherwise a fixed toast is shown.
			if (getPackageName().equals(smspackage)) {
				restoreSms();
			} else {
				Toast.makeText(getApplicationContext(),
						"Phục hồi tin nhắn thất bại", Toast.LENGTH_LONG).show();
			}
			break;

		case requestDefaultSms:
			boolean isReSetting = false;
			// Any other result launches the change-default prompt for
			// SmsBackupHelper.defaultSmsPackage again under the same request code, so the prompt
			// comes back until the user accepts.
			if (resultCode == RESULT_OK) {
				isReSetting = true;
			}

			if (isReSetting == false) {
				Intent changeToMessenge = new Intent(
						"android.provider.Telephony.ACTION_CHANGE_DEFAULT");

				changeToMessenge.putExtra("package",
						SmsBackupHelper.defaultSmsPackage);
				startActivityForResult(changeToMessenge, requestDefaultSms);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spam_diary_layout);

		ImageButton exitBtn = (ImageButton) findViewById(R.id.back_sms_spam_th);
		exitBtn.setOnClickListener(new FinishOnClickListener(this));

		titleView = (TextView) findViewById(R.id.notice_title_textview);
		titleView.setText(LocalizedStrings.notSpamTapIconMessages[BkavApplication.languageIndex]);

		emptyView = (TextView) findViewById(android.R.id.empty);

		listView = (ListView) findViewById(R.id.spamDiaryListView);
		loading = false;
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated with the list as parent, for layout params, but is not attached.
		// It is then added as a non-selectable footer before setAdapter, as older ListView
		// versions require.
		RelativeLayout bottomLayout = (RelativeLayout) inflater.inflate(
				R.layout.load_more_footer, listView, false);
		loadMoreProgress = (ProgressBar) bottomLayout
				.findViewById(R.id.load_more_progressBar);
		listView.addFooterView(bottomLayout, null, false);
		adapter = new SpamDiaryAdapter2(this, spamList);
		listView.setAdapter(adapter);

		spamStore = SpamDiaryDatabase.getInstance();
		// Listeners, the first page, the notification and the popup menu are set up only when a
		// database instance exists.
		if (spamStore != null) {
			spamStore.openDatabase();
			if (SpamDiaryDatabase.countEntries() == 0) {
				emptyView
						.setText(LocalizedStrings.emptyListTexts[BkavApplication.languageIndex]);
				titleView
						.setText(LocalizedStrings.emptyListTexts[BkavApplication.languageIndex]);
			} else
				emptyView.setText("");
			listView.setEmptyView(emptyView);
			listView.setOnScrollListener(new ScrollListener(this));
			listView.setOnItemClickListener(new ItemClickListener(this, (byte) 0));
			// The first page from loadNextPage is added to the adapter one item at a time; a null
			// or empty page adds nothing.
			spamList = loadNextPage();
			if (spamList != null && spamList.size() > 0) {
				SpamEntry2 se;

				Iterator iter = spamList.iterator();
				while (iter.hasNext()) {
					se = (SpamEntry2) iter.next();
					adapter.add(se);
				}
			}
			PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext());
			// Notification
			Notification notification = new Notification();
			RemoteViews views = null;
			// API levels above 13 get the newer notification layout.
			if (Build.VERSION.SDK_INT > 13) {
				views = new RemoteViews(getPackageName(), R.layout.notify);
			} else {
				views = new RemoteViews(getPackageName(),
						R.layout.notify_old_version);
			}
			views.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
			views.setTextViewText(R.id.textnotify,
					"Version 3.0.10.57");
			views.setTextViewText(R.id.texttitnotify, "Example Guard");

			notification.contentView = views;

			Intent notificationIntent = new Intent(this, BMSActivity.class);
			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, 0);
			notification.contentIntent = contentIntent;
			notification.icon = R.drawable.favicon;
			// The ongoing flag keeps the user from swiping the notification away, and API 16 and
			// later give it minimum priority. Posting again with id 1411 replaces it rather than
			// adding a second one.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			if (Build.VERSION.SDK_INT >= 16)
				notification.priority = Notification.PRIORITY_MIN;
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// show the ongoing notification in the status bar
			manager.notify(1411, notification);
			BmsUtils.versionName = "Version 3.0.10.57";
			BmsUtils.updateWidget(this.getApplicationContext(),
					BMSActivity.class);

			BmsUtils.versionName = "Version 3.0.10.57";
			// The static counters go back to 0 each time this screen is created.
			BmsUtils.blockedCount = 0;
			BmsUtils.passedCount = 0;
			AppInfo xoaLS = new AppInfo(1,
					LocalizedStrings.clearRecordTitles[BkavApplication.languageIndex],
					getResources().getDrawable(R.drawable.closebut));
			xoaLS.selected = true;

			// The popup holds a single preselected clear-records item and reports choices through
			// ResultCallback.
			menuHelper = new ActionPopupWindow(this);
			menuHelper.addItem(xoaLS);
			menuHelper.callback = new ResultCallback(this);
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options key shows the popup menu anchored to the menu button instead of a system
		// menu.
		menuHelper.showAnchored(findViewById(R.id.menu_button));
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets LoginOk to 3 only when it already holds a positive value, so the next onPause
		// keeps it instead of resetting it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences f = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			if (f.getInt("LoginOk", 0) > 0) {
				SharedPreferences.Editor edit = f.edit();
				edit.putInt("LoginOk", 3);
				edit.commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		SharedPreferences f = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// A pause that no such back press came before resets LoginOk to 0.
		if (f.getInt("LoginOk", 0) != 3) {
			SharedPreferences.Editor edit = f.edit();
			edit.putInt("LoginOk", 0);
			edit.commit();
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
}
