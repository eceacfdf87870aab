/*
 * Shows the list of locked apps and lets the user add apps (through SelectAppActivity) or remove
 * them. The list is a LockedAppAdapter over lockedApps, wrapped in an AppListAdapter.
 * LoadLockedAppsTask refills it on each resume unless a load is already running. The mode field
 * switches between normal and edit: it swaps which button bar is visible and has the adapters
 * redraw. When usage access is missing, a dialog prompts for it on create and after returning from
 * app selection, capped by the "ACTION_USAGE_ACCESS_SETTINGS" counter in preferences.
 */
package com.braverex.bpb.applock;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.view.AppListAdapter;
import com.braverex.bpb.view.BkavListView;
import com.braverex.bpb.view.SectionHeader;

import java.util.ArrayList;

public class AppLockerActivity extends Activity {

	/**
	 * Raw list shared with appAdapter; its entries are cast to SectionHeader in
	 * onContextItemSelected. After changing it, the adapters must be rebuilt or notified, or the
	 * list view shows stale rows.
	 */
	ArrayList lockedApps;
	BkavListView appList;

	AppListAdapter lockAdapter;
	LockedAppAdapter appAdapter;
	PrefsStore preferences;

	RelativeLayout descriptionLayout;
	RelativeLayout addEditBar;
	LinearLayout editButtonBar;

	Button unlockButton;
	
	/**
	 * 0 means normal and 1 means edit. Some code compares against the literals and some against
	 * modeNormal and modeEdit, so the two must keep the same values.
	 */
	int mode;
	private final int modeEdit = 1;
	private final int modeNormal = 0;
	private LockAppDatabase lockManager;
	private LoadLockedAppsTask loadTask;
	Context context;
	private Button cancelButton;
	private boolean shouldRefresh = true;

	/**
	 * Set only when app selection returns RESULT_OK.
	 */
	boolean resultReceived;
	private Button backButton;
	
	private TextView descriptionText;
	boolean initialized = false;
	
	/**
	 * Read from "key_protect_has_app", which onContextItemSelected clears once the last locked app
	 * is removed.
	 */
	boolean hasLockedApps;

	final int retryLimit = 11;
	final int timeoutSeconds = 22;
	Dialog usageDialog;

	int unusedCount;
	
	DevicePolicyManager devicePolicyManager;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one onClickAdd uses to start SelectAppActivity. Other codes and
		// non-OK results do nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				shouldRefresh = true;
				resultReceived = true;

				// The limit is <= 3 here but < 3 in onCreate. With a counter of 3, the prompt
				// appears after selecting apps but not when the activity is created.
				if (!AppLockUtils.hasUsageAccess(AppLockerActivity.this)
						&& preferences.getInt(
								"ACTION_USAGE_ACCESS_SETTINGS", 0) <= 3) {
					View view = View.inflate(context,
							LayoutIds.dialog_prompt_usage_access, null);
					TextView tvInfo = (TextView) view
							.findViewById(ResourceIds.dialog_info_title);
					TextView tvMessage = (TextView) view
							.findViewById(ResourceIds.dialog_info_message);
					Button btnOk = (Button) view
							.findViewById(ResourceIds.dialog_info_btnok);
					Button btnCancel = (Button) view
							.findViewById(ResourceIds.dialog_info_btn_cancle);
					tvInfo.setText(getResources().getString(
							StringResources.lock_app_title));
					tvMessage.setText(getResources().getString(
							StringResources.lock_enable_usage_access_dialog));
					usageDialog = new Dialog(context);
					Window window = usageDialog.getWindow();
					window.getDecorView().setBackgroundResource(
							android.R.color.transparent);
					usageDialog.setContentView(view);
					int screenwidth = getResources().getDisplayMetrics().widthPixels;

					usageDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
					// Width is 13/14 of the screen with integer division. For example, 1080 px
					// gives 1080 * 13 / 14 = 1002 px, with the height wrapping the content.
					usageDialog.getWindow().setLayout(screenwidth * 13 / 14,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					usageDialog.setCancelable(true);
					usageDialog.show();

					// Uses different listener classes from the prompt in onCreate, which uses the
					// Retry variants.
					btnOk.setOnClickListener(new UsageAccessSettingsClickListener(AppLockerActivity.this));
					btnCancel.setOnClickListener(new UsageAccessDismissClickListener(AppLockerActivity.this));
				}

				break;

			default:
				break;
			}
		};
	}

	@Override
	public void onBackPressed() {
		// Runs before the mode check, so the state is set even when back only leaves edit mode.
		AppUtils.setState(1);
		// In edit mode, back only returns to normal mode and restores the add/edit bar. Unlike
		// onClickEdit, only appAdapter is notified.
		if (mode == 1) {
			mode = 0;
			addEditBar.setVisibility(View.VISIBLE);
			editButtonBar.setVisibility(View.GONE);
			appAdapter.notifyDataSetChanged();
			return;
		}
		super.onBackPressed();
	}

	public void onClickAdd(View v) {
		// Cleared before leaving for selection; onActivityResult sets it back to true.
		shouldRefresh = false;
		finish();
		Intent showSelectAppIntent = new Intent(context,
				SelectAppActivity.class);
		// Request code 1 must match the case handled in onActivityResult.
		startActivityForResult(showSelectAppIntent, 1);
	}

	public void onClickEdit(View v) {
		if (mode == modeNormal) {
			mode = modeEdit;
			addEditBar.setVisibility(View.GONE);
			editButtonBar.setVisibility(View.VISIBLE);
			// Each entry into edit mode resets the unlock button to its label and disabled state.
			unlockButton.setText(getString(StringResources.lock_unlock));
			unlockButton.setEnabled(false);
		} else {
			mode = modeNormal;
			addEditBar.setVisibility(View.VISIBLE);
			editButtonBar.setVisibility(View.GONE);
		}
		// Both adapters are notified because lockAdapter wraps appAdapter and both render rows
		// based on the mode.
		lockAdapter.notifyDataSetChanged();
		appAdapter.notifyDataSetChanged();
	}

	public void onClickHelp(View v) {
		View viewDiaDetail = View.inflate(context, LayoutIds.help_dialog, null);
		TextView tvNice = (TextView) viewDiaDetail
				.findViewById(ResourceIds.help_dialog_title);
		TextView tvMesDetail = (TextView) viewDiaDetail
				.findViewById(ResourceIds.help_dialog_message);
		Button btnCancel = (Button) viewDiaDetail
				.findViewById(ResourceIds.help_dialog_cancle);
		tvNice.setText(getString(StringResources.lock_app_title));
		// The help string is HTML and is rendered through Html.fromHtml.
		tvMesDetail.setText(Html.fromHtml(getString(StringResources.help_lock_app)));
		Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();
		window.getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(viewDiaDetail);
		dialog.show();

		// The dialog is passed to the listener so the cancel button can act on this specific
		// dialog.
		btnCancel.setOnClickListener(new DismissDialogClickListener(AppLockerActivity.this, dialog));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int menuItemIndex = item.getItemId();
		// info.position indexes lockAdapter. Its item is a SectionHeader whose data holds the
		// AppItem.
		SectionHeader sec = (SectionHeader) lockAdapter.getItem(info.position);
		AppItem itemactivity = (AppItem) sec.data;
		switch (menuItemIndex) {
		// Item ids equal the index in lock_context_menu (see onCreateContextMenu), so 0 is the
		// first entry in that array.
		case 0:
			// The row is deleted by the AppItem's lastUsed value. The UI changes only when at
			// least one row was deleted; otherwise the list is left as it was.
			if (LockAppDatabase.deleteLockApp(itemactivity.lastUsed) > 0) {
				lockedApps.remove(sec);

				// Both adapters are recreated over the shortened list and handed to the list view,
				// rather than just notified.
				appAdapter = new LockedAppAdapter(this, context,
						LayoutIds.lock_app_item, lockedApps);
				lockAdapter = new AppListAdapter(getLayoutInflater(),
						appAdapter);

				appList.setAdapter(lockAdapter);
				// On the last removal, the description replaces the list, edit mode is dropped,
				// the add/edit bar is hidden, and the flag is persisted as false so the next
				// onCreate reads hasLockedApps as false.
				if (appAdapter.isEmpty()) {
					descriptionLayout.setVisibility(View.VISIBLE);
					appList.setVisibility(View.GONE);
					if (mode == modeEdit) {
						mode = modeNormal;
						editButtonBar.setVisibility(View.GONE);
					}
					addEditBar.setVisibility(View.GONE);
					preferences.putBoolean2("key_protect_has_app", false);
				}
				// lock_unlocked is a format string that takes the removed app's label.
				String string = String.format(context.getResources()
						.getString(StringResources.lock_unlocked),
						itemactivity.label);
				Toast toast = Toast.makeText(context, string,
						Toast.LENGTH_SHORT);
				toast.show();

			}

			break;
		default:
			break;
		}
		// The superclass result is returned even when item 0 was handled here.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(LayoutIds.locked_app_layout);
		context = this;
		mode = modeNormal;
		resultReceived = false;
		lockManager = LockAppDatabase.getInstance(this);
		preferences = PrefsStore.getInstance(AppLockerActivity.this);
		initialized = false;
		AppLockUtils.init(this);
		devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);

		editButtonBar = (LinearLayout) findViewById(ResourceIds.lock_app_btn_bar);
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);


		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionText = (TextView) findViewById(ResourceIds.description_tv);
		descriptionText.setText(Html.fromHtml(getString(StringResources.lock_description)));
		
		Button btnHomePage = (Button) findViewById(ResourceIds.homepage);
		// The home-page button is optional in the layout, so it gets a listener only if found.
		if (btnHomePage != null) {
			btnHomePage.setOnClickListener(new HomeClickListener(AppLockerActivity.this));
		}
		
		unlockButton = (Button) findViewById(ResourceIds.btn_unlock);
		unlockButton.setOnClickListener(new RemoveSelectedClickListener(AppLockerActivity.this));
		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new ToggleEditModeClickListener(AppLockerActivity.this));
		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new ExitClickListener(AppLockerActivity.this));
		appList = (BkavListView) findViewById(ResourceIds.app_list);
		// Starts empty; LoadLockedAppsTask fills it once onResume runs.
		lockedApps = new ArrayList();
		appAdapter = new LockedAppAdapter(this, AppLockerActivity.this,
				LayoutIds.lock_app_item, lockedApps);
		lockAdapter = new AppListAdapter(getLayoutInflater(), appAdapter);

		appList.setAdapter(lockAdapter);
		appList.setOnItemClickListener(new AppItemClickListener(AppLockerActivity.this));
		appList.setOnItemLongClickListener(new AppItemLongClickListener(AppLockerActivity.this));
		// Created but not executed. In the first onResume this task is PENDING, not RUNNING, so it
		// is replaced by a new task that is executed.
		loadTask = new LoadLockedAppsTask(this, AppLockerActivity.this);
		hasLockedApps = preferences.getBoolean(
				"key_protect_has_app", false);
		new StringBuilder("Have usage_acess ")
				.append(AppLockUtils.hasUsageAccess(context));
		// Shows the prompt while the counter is 0, 1 or 2. From 3 onward, onCreate no longer shows
		// it.
		if (!AppLockUtils.hasUsageAccess(AppLockerActivity.this)
				&& preferences.getInt("ACTION_USAGE_ACCESS_SETTINGS", 0) < 3) {
			View view = View.inflate(context,
					LayoutIds.dialog_prompt_usage_access, null);

			TextView tvInfo = (TextView) view
					.findViewById(ResourceIds.dialog_info_title);

			TextView tvMessage = (TextView) view
					.findViewById(ResourceIds.dialog_info_message);

			Button btnOk = (Button) view
					.findViewById(ResourceIds.dialog_info_btnok);
			Button btnCancel = (Button) view
					.findViewById(ResourceIds.dialog_info_btn_cancle);

			tvInfo.setText(getResources().getString(
					StringResources.lock_app_title));
			tvMessage
					.setText(getResources()
							.getString(
									StringResources.lock_enable_usage_access_dialog));

			usageDialog = new Dialog(context);
			Window window = usageDialog.getWindow();
			window.getDecorView().setBackgroundResource(
					android.R.color.transparent);
			usageDialog.setContentView(view);
			int screenwidth = getResources().getDisplayMetrics().widthPixels;

			usageDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
			usageDialog.getWindow()
					.setLayout(screenwidth * 13 / 14,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			// The dialog is cancelable, so it can also be dismissed without either button.
			usageDialog.setCancelable(true);
			usageDialog.show();

			btnOk.setOnClickListener(new UsageAccessSettingsRetryClickListener(AppLockerActivity.this));
			btnCancel.setOnClickListener(new UsageAccessDismissRetryClickListener(AppLockerActivity.this));
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Only the app list gets these entries. Each entry's id and order equal its array index,
		// which onContextItemSelected relies on.
		if (v.getId() == ResourceIds.app_list) {
			String menuItems[] = getResources().getStringArray(
					ArrayResources.lock_context_menu);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home goes to the launcher and finishes this activity. The event is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startActivity(startMain);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState,
			PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onResume() {
		if (loadTask != null) {
			// An AsyncTask instance can run only once, so each resume builds a new one. It is
			// skipped while a load is running so that two loads never fill the list at once.
			if (!loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
				loadTask = new LoadLockedAppsTask(this, AppLockerActivity.this);
				// No parameters are used; the three nulls fill the varargs.
				loadTask.execute(null, null, null);
			}
		}

		super.onResume();
	}


}
