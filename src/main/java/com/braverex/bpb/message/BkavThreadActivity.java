/*
 * Shows a list of message threads and manages edit mode, importing numbers and contact prompts
 * around it. A ThreadLoadTask fills the shared threads list that ThreadListAdapter renders. One is
 * started in onCreate and after every RESULT_OK reply from a started activity. onResume first
 * empties the list and starts another. Edit mode swaps the add/edit bar for the bottom action bar
 * and redraws the list. When needsReload is set, onResume removes the checked items and hands them
 * to DeleteThreadsTask. The SMS-update receiver is registered in onResume and unregistered in
 * onPause, so the two calls must stay paired.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.contact.ContactTaskManager;
import com.braverex.bpb.contact.ImportCallLogSmsTask;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

public class BkavThreadActivity extends Activity {
	ImportCallLogSmsTask contactLoader;
	private SafeboxMessageDatabase dbHelper;
	private Button backButton;
	int count;
	DeleteMessagesTask itemTask;
	DeleteThreadsTask deleteTask;
	ThreadListAdapter adapter;
	ArrayList threads;
	int unreadCount;
	private ContactDatabase threadDb;
	ListView listView;
	/**
	 * editMode holds one of these two values: STATE_EDITING shows bottomBar and hides addEditBar,
	 * and STATE_NORMAL does the reverse.
	 */
	private final int STATE_EDITING = 1;
	private final int STATE_NORMAL = 0;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult;
	 * REQUEST_IMPORT launches BkavThreadImportActivity, whose reply carries a numberList extra.
	 */
	private final int REQUEST_ADD_CONTACT = 5;
	private final int REQUEST_IMPORT = 3;
	Button restoreButton;
	Button deleteButton;
	LinearLayout bottomBar;
    Handler handler = new ContactItem(this);
    /**
     * Passed to every DeleteThreadsTask that onResume starts.
     */
    final Handler deleteHandler = new FileItemClickListener(this);
    Cursor cursor;
	TextView descriptionView;
	int index = 0;
	int editMode;
	/**
	 * Starts at -1 in onCreate.
	 */
	int selectedIndex;
	private PrefsStore settings;
	/**
	 * When true, onResume deletes the checked threads before reloading; it is cleared there only
	 * after a non-empty list has been processed.
	 */
	boolean needsReload = false;
	/**
	 * Holds the platform default SMS package on Lollipop and later, or the literal text "null" on
	 * older versions.
	 */
	String defaultSmsPackage;
	RelativeLayout addEditBar;
	RelativeLayout descriptionLayout;
	ThreadLoadTask loadTask;
	private Button cancelButton;
	/**
	 * Static, so every instance shares it; each onCreate replaces it with
	 * ContactTaskManager.getInstance.
	 */
	static ContactTaskManager contactManager;
	Resources resources;
	Context context;
	Dialog progressDialog;
	private BroadcastReceiver updateReceiver;
	private IntentFilter receiverFilter;
	TextView lineSeparator;
	int pendingIndex;
	Dialog promptDialog;
	@Override
	protected void onActivityResult(int rc, int resultCode, Intent intent) {
		super.onActivityResult(rc, resultCode, intent);
		if (resultCode == RESULT_OK) {
			if (rc == REQUEST_ADD_CONTACT) {
			    String number = intent.getStringExtra("number");
	            // Defaults to -1 when the reply carries no id; any id of zero or more takes the
	            // new-contact branch below.
	            long contactId = intent.getLongExtra("id", -1);
	            if (number != null && !number.equals("")) {
		            ArrayList numbers = new ArrayList();
		            numbers.add(number);
		            if (contactId > -1) {
		            	boolean hascall = false;
		            	// The list holds the one number added above; the loop stops at the first
		            	// number that has either a call-log entry or an SMS from that address.
		            	for (int i = 0; i < numbers.size(); i++) {
		            		String num = (String) numbers.get(i);
		            		if (CallLogUtils.hasCallLog(context, num) || SmsUtils.hasSmsFromAddress(
		            				context, num)) {
		            			hascall = true;
		            			break;
		            		}
		            	}
		            	// With call or SMS history, a two-button dialog is shown whose listeners
		            	// both receive the number list; without history,
		            	// contactManager.confirmDelete runs at once with the same list.
		            	if (hascall) {
		            		String description = resources.getString(
		            				StringResources.contact_dialog_contact_added_descript);
		            		if (numbers.size() > 1) {
		            			description = resources.getString(
		            					StringResources.contact_dialog_contact_added_descript2);
		            		}
		            		AppUtils2.showDialog(this, resources.getString(
		            				StringResources.contact_dialog_contact_added), description, 
		            				resources.getString(StringResources.box_ok), 
		            				resources.getString(StringResources.box_cancel),
		            				new CancelClickListener2(this, numbers), 
		            				new FileNameComparator(this, numbers));
		            	} else {
		            		contactManager.confirmDelete(context, numbers);
		            	}
		            	
		            } else {
		                // No id came back: a toast reports the contact as existing and the number
		                // list goes to confirmExisting.
		                Toast.makeText(context, resources.getString(
		                		StringResources.contact_exist), Toast.LENGTH_LONG).show();
		                contactManager.confirmExisting(context, numbers);
		            }
	            }
			} else if (rc == REQUEST_IMPORT) {
				// Turns false as soon as one returned number, after AppUtils.normalizePhone, has
				// no match in ContactDatabase.findContact.
				boolean contactSaved = true;
				ArrayList<String> numbers = intent
						.getStringArrayListExtra("numberList");
				for (String number : numbers) {
					number = AppUtils.normalizePhone(number);
					if (ContactDatabase.findContact(context, number) == null) {
						contactSaved = false;
						break;
					}
				}
				// The prompt appears only when some number lacks a contact; the OK listener gets
				// the full number list, the cancel listener only the activity.
				if (!contactSaved) {
					View view = View.inflate(context,
							LayoutIds.dialog_info, null);
					TextView mess = (TextView) view
							.findViewById(ResourceIds.dialog_info_title);
					TextView title = (TextView) view
							.findViewById(ResourceIds.dialog_info_message);
					Button btnOk = (Button) view
							.findViewById(ResourceIds.dialog_info_btnok);
					Button btnCan = (Button) view
							.findViewById(ResourceIds.dialog_info_btn_cancle);
					mess.setText(getString(StringResources.message_dialog_add_contact_title));
					title.setText(getString(StringResources.message_dialog_add_contact));
					promptDialog = new Dialog(context);
					// A transparent decor background lets the inflated layout provide the visible
					// dialog shape.
					promptDialog.getWindow().getDecorView()
							.setBackgroundResource(android.R.color.transparent);
					promptDialog.setContentView(view);
					promptDialog.show();
					btnOk.setOnClickListener(new RestoreClickListener(this,
							numbers));
					btnCan.setOnClickListener(new DeleteClickListener(this));
				}

			}

			// Runs for every RESULT_OK reply, including request codes other than the two handled
			// above.
			loadTask = new ThreadLoadTask(this, context);
			loadTask.execute(null, null, null);
		}
	}

	
	@Override
	public void onBackPressed() {
		this.finish();
		// AppUtils.setState(1) runs on every back press, before any edit-mode reset.
		AppUtils.setState(1);
		if (editMode == STATE_EDITING) {
			editMode = STATE_NORMAL;
			addEditBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
		super.onBackPressed();
	}

	/**
	 * Opens the import screen; its RESULT_OK reply arrives in onActivityResult under
	 * REQUEST_IMPORT.
	 */
	public void onClickAdd(View v) {
		startActivityForResult(new Intent(context,
				BkavThreadImportActivity.class), REQUEST_IMPORT);
	}

	/**
	 * Toggles between the two states; entering edit mode relabels both action buttons and leaves
	 * them disabled. In either direction the adapter is notified so the rows redraw for the new
	 * mode.
	 */
	public void onClickEdit(View v) {
		if (editMode == STATE_NORMAL) {
			editMode = STATE_EDITING;
			addEditBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			restoreButton.setText(resources
					.getString(StringResources.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(resources
					.getString(StringResources.button_delete));
			deleteButton.setEnabled(false);
		} else {
			editMode = STATE_NORMAL;
			addEditBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	public void onClickHelp(View v) {
		// Builds a new help dialog on each call; the help text is rendered as HTML, and the back
		// button's listener receives this dialog instance.
		View view = View.inflate(context, LayoutIds.help_dialog, null);
		TextView mess = (TextView) view
				.findViewById(ResourceIds.help_dialog_title);
		TextView title = (TextView) view
				.findViewById(ResourceIds.help_dialog_message);
		Button btnBack = (Button) view
				.findViewById(ResourceIds.help_dialog_cancle);
		mess.setText(getString(StringResources.message_private_title));
		title.setText(Html.fromHtml(getString(StringResources.help_message)));
		Dialog dlHelp = new Dialog(context);
		dlHelp.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dlHelp.setContentView(view);
		dlHelp.show();
		btnBack.setOnClickListener(new BackClickListener2(this, dlHelp));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needsReload = false;
		setContentView(LayoutIds.message_private_layout);
		resources = getResources();
		settings = PrefsStore.getInstance(this);
		contactManager = ContactTaskManager.getInstance(this);
		threadDb = ContactDatabase.getInstance(this);
		dbHelper = SafeboxMessageDatabase.getInstance(this);
		// context aliases this activity and is read by later callbacks and tasks, so it must be
		// set before the default-SMS lookup below uses it.
		context = this;
		editMode = STATE_NORMAL;
		selectedIndex = -1;
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		bottomBar = (LinearLayout) findViewById(ResourceIds.bottom_button_bar);
		addEditBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);
		lineSeparator = (TextView) findViewById(ResourceIds.message_line_sep);
		findViewById(ResourceIds.message_back);
		Button btnHome = (Button) findViewById(ResourceIds.homepage);
		// Telephony.Sms.getDefaultSmsPackage exists from API 19, but here it is read only on API
		// 21 and later and is also stored in settings under default_sms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
			settings.putString2("default_sms", defaultSmsPackage);
		} else {
			defaultSmsPackage = "null";
		}
		if (btnHome != null) {
			btnHome.setOnClickListener(new DialogDismissListener(this));
		}

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new LocalizedStrings(this));
		// Offer BTalk when it is missing or not the default SMS app
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			if (!AppUtils.isPackageInstalled("bkav.android.btalk", context) 
					|| !"bkav.android.btalk".equals(AppUtils.getDefaultSmsPackage(context))){
				// The prompt is shown only while the preference BSB_SHOW_INSTALL_BTALK is true,
				// which is also its value when unset.
				if (settings.getBoolean("BSB_SHOW_INSTALL_BTALK", true)){
					View view = View.inflate(context,
							LayoutIds.dialog_prompt_usage_access, null);
					TextView mess = (TextView) view
							.findViewById(ResourceIds.dialog_info_title);
					TextView title = (TextView) view
							.findViewById(ResourceIds.dialog_info_message);
					Button btnOk = (Button) view
							.findViewById(ResourceIds.dialog_info_btnok);
					Button btnCan = (Button) view
							.findViewById(ResourceIds.dialog_info_btn_cancle);
					mess.setText(getResources().getString(StringResources.message_title));
					title.setText(getResources().getString(StringResources.message_install_btalk));
					promptDialog = new Dialog(context);
					promptDialog.getWindow().getDecorView()
							.setBackgroundResource(android.R.color.transparent);
					promptDialog.setContentView(view);
			        // The dialog width is 13/14 of the screen width in integer math; for example,
			        // 1080 px gives 14040 / 14 = 1002 px, and the height wraps its content.
			        int width = getResources().getDisplayMetrics().widthPixels;
					promptDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
					promptDialog.getWindow().setLayout((width * 13) / 14,
							WindowManager.LayoutParams.WRAP_CONTENT);
					// Back presses and outside touches do not dismiss this dialog.
					promptDialog.setCancelable(false);
					promptDialog.show();
					btnOk.setOnClickListener(new InstallBtalkClickListener(this));
					btnCan.setOnClickListener(new InstallBtalkCancelClickListener(this));
				}
				
			}
		}

		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionView = (TextView) findViewById(ResourceIds.description_tv);
		descriptionView.setText(Html.fromHtml(getString(StringResources.message_description)));
		// threads is the same list object held by ThreadListAdapter; onResume changes it in place
		// and then notifies the adapter.
		threads = new ArrayList();
		dbHelper = SafeboxMessageDatabase.getInstance(this);
		adapter = new ThreadListAdapter(this, this, threads, (byte) 0);
		listView = (ListView) findViewById(ResourceIds.message_listview);
		listView.setAdapter(adapter);
		// With transcript mode disabled, the list does not scroll itself to the bottom when data
		// changes.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnItemClickListener(new ThreadItemClickListener(this));
		listView.setOnItemLongClickListener(new ThreadItemLongClickListener(this));

		restoreButton = (Button) findViewById(ResourceIds.btn_restore);
		restoreButton.setOnClickListener(new DeleteThreadsClickListener(this));
		deleteButton = (Button) findViewById(ResourceIds.btn_delete);
		deleteButton.setOnClickListener(new FileItem(this));
		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new EditCancelClickListener(this));
		
		receiverFilter = new IntentFilter();  
		// Maximum priority puts this receiver first among ordered-broadcast receivers for the
		// action.
		receiverFilter.setPriority(Integer.MAX_VALUE);
        receiverFilter.addAction("bkav.bpb.main.update.sms");
        // Created here but registered only in onResume, matching the unregisterReceiver call in
        // onPause.
        updateReceiver = new ImportClickListener(this);

		loadTask = new ThreadLoadTask(this, this);
		loadTask.execute(null, null, null);

	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing so it does not outlive the activity window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Launches the home screen and finishes this activity, then still passes the key to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onPause() {
		// Removes the receiver that onResume registered; each resume registers it again.
		unregisterReceiver(updateReceiver);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (needsReload) {
			int size = threads.size();
			// With an empty list it only registers the receiver and returns, which skips the
			// reload and leaves needsReload set.
			if (size <= 0) {
				registerReceiver(updateReceiver, receiverFilter);
				return;
			}
			ArrayList selected = new ArrayList();
			for (int i = 0; i < size; i++) {
				SmsItem item = (SmsItem) threads.get(i);
				// Checked items are collected first and removed together afterwards, so the loop
				// index stays valid over the original size.
				if (item.checked) {
					selected.add(threads.get(i));
				}
			}
			if (selected.size() > 0) {
				threads.removeAll(selected);
				adapter.notifyDataSetChanged();
				// The task receives only the removed items; they have already left the shown list
				// before it runs.
				deleteTask = new DeleteThreadsTask(this, context, selected,
						deleteHandler);
				deleteTask.execute(null, null, null);
			}
			needsReload = false;
		}
		registerReceiver(updateReceiver, receiverFilter);
		// Every resume empties and redraws the list before a reload is attempted.
		threads.clear();
		adapter.notifyDataSetChanged();
		// loadTask is always set by onCreate, so the null check passes; a new task starts only
		// when the previous one is not in the RUNNING state.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new ThreadLoadTask(this, this);
			loadTask.execute(null, null, null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
