/*
 * Runs the screen for adding numbers to the private contact list and for managing the entries
 * already there. On creation it opens the system contact picker straight away. From the add dialog
 * it can also launch SMS, call-log or manual-entry screens. onActivityResult hands each returned
 * number to a save task from the shared ContactTaskManager. It then checks the call log and SMS
 * store to decide whether a result dialog appears. The grid is filled by ContactLoadTask2, started
 * from onResume and again whenever the grid is scrolled to its end. editState switches between
 * normal mode and a selection mode whose restore and delete buttons pass the entry list to
 * background tasks. Static fields hold the context, resources and result dialog so the static
 * showResultDialog can reach them.
 */
package com.braverex.bpb.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.message.SmsUtils;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactTempActivity extends Activity implements AbsListView.OnScrollListener {
	
	private ContactDatabase contactStore;
	private SafeboxMessageDatabase settingsStore;
	/**
	 * Static, set in onCreate from ContactTaskManager.getInstance; the result handlers rely on
	 * onCreate having run first.
	 */
	static ContactTaskManager taskManager;
	private PrefsStore preferences;
	
	GridView contactGrid;
	private Button cancelButton;
	
	/**
	 * The same list object is given to the grid adapter and to the restore and delete tasks, so it
	 * must be cleared in place rather than replaced.
	 */
	ArrayList<ContactEntry> contactItems;
	/**
	 * Receives the one-element list built after a contact is picked.
	 */
	ArrayList pendingNumbers;
	/**
	 * Static copies of this activity and its resources, assigned in onCreate; the static
	 * showResultDialog and the dialog click handlers read them.
	 */
	static Context context;
	static Resources resources;
	ContactLoadTask2 loadTask;
	ContactListAdapter2 contactAdapter;
	private AddContactAdapter optionsAdapter;
	private boolean stopped;
	private final int enabledFlag = 1;
	private final int disabledFlag = 0;
	/**
	 * The dialog most recently built by showResultDialog or showAddedDialog. The contact-pick
	 * handler checks it to decide whether to leave the screen at once or let the dialog's buttons
	 * do it.
	 */
	static Dialog dialog;
	/**
	 * Read from the "DayExpired" preference, default 0; a value of 0 or less clears the contact
	 * cache and selects the plain background.
	 */
	int expireDays;
	boolean loading = false;
	int loadedCount = 0;
	int loadOffset = 0;
	LinearLayout bottomButtonBar;
	RelativeLayout addEditBar;
	/**
	 * 0 means normal mode with the add/edit bar shown. 1 means selection mode with the
	 * restore/delete bar shown and grid taps selecting items.
	 */
	int editState;
	private String contactId = "";
	String displayName = "";
	String phoneNumber = "";
	String formattedNumber = "";
	private TextView descriptionView;
	RelativeLayout descriptionLayout;
	
	Button restoreButton;
	Button deleteButton;
	
	TextView lineSeparator;
	int addedCount;
	int existingCount;

	String labelText = "";
	String hintText = "";
	
	
	/**
	 * Passed to the restore and delete tasks; its handleMessage ignores every message.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
	
		@Override
		public void handleMessage(Message message) {
		}
	};
	
	/**
	 * A positive added count picks the "added" strings; zero or less picks the "already exists"
	 * strings. The contact-pick path always passes 0, and the other paths pass the "count" extra,
	 * which defaults to 0. The list must not be empty, because the single-number branch reads
	 * element 0.
	 */
	static void showResultDialog(ArrayList number, int added) {
		String dialogTitle, dialogDescription;
		if (added > 0) {
			dialogTitle = resources.getString(StringResources.contact_dialog_contact_added);
			if (number.size() > 1) {
				String numberText = "";
				Iterator numbers = number.iterator();
				while (numbers.hasNext()) {
					numberText = numberText + (String) numbers.next() + ", ";
				}
				// Drops the trailing ", " left by the loop: ["111", "222"] builds "111, 222, " and
				// becomes "111, 222". This branch only runs for two or more numbers, so the string
				// is never shorter than two characters.
				numberText = numberText.substring(0, numberText.length() - 2);
				dialogDescription = String.format(resources.getString(StringResources.contact_dialog_contact_added_descript2),
						numberText).toString();
			} else {
				dialogDescription = String.format(resources.getString(StringResources.contact_dialog_contact_added_descript),
						number.get(0));
			}
		} else {
			dialogTitle = resources.getString(StringResources.contact_dialog_contact_added_exist);
			if (number.size() > 1) {
				String numberText = "";
				Iterator numbers = number.iterator();
				while (numbers.hasNext()) {
					numberText = numberText + (String) numbers.next() + ", ";
				}
				numberText = numberText.substring(0, numberText.length() - 2);
				dialogDescription = String.format(resources.getString(
						StringResources.contact_dialog_contact_multi_added_exist_descript), numberText).toString();
			} else {
				dialogDescription = String.format(resources.getString(
						StringResources.contact_dialog_contact_added_exist_descript), number.get(0));
			}
		}
		// Uses the static context rather than an instance, so onCreate must have set it.
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(LayoutIds.dialog_info, null);
		TextView title = (TextView) layout.findViewById(ResourceIds.dialog_info_title);
		TextView description = (TextView) layout.findViewById(ResourceIds.dialog_info_message);
		Button btnOk = (Button) layout.findViewById(ResourceIds.dialog_info_btnok);
		Button btnCancel = (Button) layout.findViewById(ResourceIds.dialog_info_btn_cancle);
		title.setText(dialogTitle);
		description.setText(dialogDescription);
		// Stored in the static field so onActivityResult can see whether a dialog is showing and
		// hold off its own finish.
		dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layout);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// Integer arithmetic: on a 1080-pixel-wide screen, 1080 * 13 / 14 gives 1002, so the
		// dialog leaves a small margin on each side.
		dialog.getWindow().setLayout((int) width * 13 / 14, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Not cancelable, so the user must choose one of the two buttons. Both buttons finish this
		// activity.
		dialog.setCancelable(false);

		dialog.show();
		// OK opens the private contact list and closes this screen; Cancel only closes it.
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ContactPrivateActivity.class);
				((Activity) context).startActivity(intent);
				((Activity) context).finish();
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).finish();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Instance version of the "added" dialog: it always uses the "added" title. It starts with the
	 * single-number text and replaces it with the joined list when more than one number is given.
	 */
	final void showAddedDialog(ArrayList number) {
		String description = String.format(resources
				.getString(StringResources.contact_dialog_contact_added_descript), number.get(0));
		if (number.size() > 1) {
			String numberText = "";
			Iterator numbers = number.iterator();
			while (numbers.hasNext()) {
				numberText = numberText + (String) numbers.next() + ", ";
			}
			numberText = numberText.substring(0, numberText.length() - 2);
			description = String.format(resources
					.getString(StringResources.contact_dialog_contact_added_descript2), numberText);
		}
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(LayoutIds.dialog_info, null);
		TextView title = (TextView) layout.findViewById(ResourceIds.dialog_info_title);
		TextView desView = (TextView) layout.findViewById(ResourceIds.dialog_info_message);
		Button btnOk = (Button) layout.findViewById(ResourceIds.dialog_info_btnok);
		Button btnCancel = (Button) layout.findViewById(ResourceIds.dialog_info_btn_cancle);
		title.setText(resources.getString(StringResources.contact_dialog_contact_added));
		desView.setText(description);
		// Measured from this activity's resources instead of the static ones; both resolve to the
		// same display.
		int width = getResources().getDisplayMetrics().widthPixels;
		dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layout);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		dialog.getWindow().setLayout((int) width * 13 / 14, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
		dialog.show();
		// Same navigation as in showResultDialog, but finish is called on this instance rather
		// than through the static context.
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inIntent = new Intent(context, ContactPrivateActivity.class);
				ContactTempActivity.this.startActivity(inIntent);
				ContactTempActivity.this.finish();
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	}

	/**
	 * Handles results only when resultCode is RESULT_OK; a cancelled picker leaves the screen as
	 * it is. Request codes match onClickAdd and onCreate: 0 is the system contact picker, 1 is the
	 * call log, 2 is SMS and 3 is manual entry.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
		switch (requestCode) {
		// The picked contact's URI ends with its contact id. That id is used to read the display
		// name and then every phone number stored for the contact.
		case 0: {
			Cursor cursor = null;
			ArrayList phones = new ArrayList();
			phoneNumber = "";
			try {
				Uri uri = data.getData();
				contactId = uri.getLastPathSegment();
				cursor = getContentResolver().query(uri, null, null, null,
						null);
				if (cursor.moveToFirst()) {
					displayName = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				}
				// A parameter placeholder plus an args array keeps the id out of the SQL text.
				String whereClause = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
						+ "=?";
				String[] parameters = new String[] { contactId };
				Cursor phoneCursor = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, whereClause, parameters, null);
				int phoneIdx = phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				// phoneNumber ends up holding the last number read. With a single number, that
				// value is used directly below.
				while (phoneCursor.moveToNext()) {
					phoneNumber = phoneCursor.getString(phoneIdx);
					phones.add(phoneNumber);
				}
			} catch (Exception e) {
				// The finally block below still runs before this return, so whatever numbers were
				// collected are still processed. The finish-and-redirect after the try block is
				// skipped in this case.
				return;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				// More than one number opens a chooser, and the rest of the work happens in its
				// click handler. Otherwise the single number, or an empty string when the contact
				// has none, is handled at once.
				final CharSequence[] items = (CharSequence[]) phones
						.toArray(new String[phones.size()]);
				if (phones.size() > 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this);
					builder.setTitle(getResources().getString(
							StringResources.contact_get_one));
					builder.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int pos) {
							phoneNumber = items[pos].toString();

							// The raw picked string is normalized before use. The empty check
							// below then skips everything when normalization yields "".
							phoneNumber = AppUtils.normalizePhone(phoneNumber);
							formattedNumber = phoneNumber.toString();
							ArrayList numbers = new ArrayList();
							pendingNumbers = numbers;

							if (!formattedNumber.equals("")) {
								numbers.add(formattedNumber);

								if (numbers.size() > 0) {
									// execute returns at once and the task's work runs off the
									// main thread. The lookup below runs on this thread without
									// waiting for it.
									ContactTempActivity.taskManager.newSaveTask(context, numbers,
											false).execute(new Void[] { null, null, null });
									ContactRecord contactRecord = new ContactRecord(
											ContactTempActivity.this.displayName,
											ContactTempActivity.this.formattedNumber);
									// A contact already found by normalized number only shows a
									// toast. The "already exists" dialog follows only if that
									// number also appears in the call log or SMS.
									if (ContactDatabase.findContact(context,
											ContactTempActivity.this.phoneNumber) != null) {
										String contactAdded = resources
												.getString(StringResources.contact_exist);
										Toast.makeText(context, contactAdded,
												Toast.LENGTH_SHORT).show();
										int mexist = 0;
										for (int n = 0; n < numbers.size(); n++) {
											String mnumber = (String) numbers
													.get(n);
											if (CallLogUtils.hasCallLog(context,
													mnumber)
													|| SmsUtils.hasSmsFromAddress(
																	context,
																	mnumber)) {
												mexist = 1;
												break;
											}
										}
										if (mexist != 0) {
											showResultDialog(numbers, 0);
										}
									} else {
										// A result above -1 is treated as a successful insert. The
										// "added" dialog is shown only when the number has
										// call-log or SMS history, so a number with no history is
										// added silently.
										if (ContactDatabase.insert(context,
												contactRecord) > -1) {
											ContentValues contentValues = new ContentValues();
											String pNumber = contactRecord.number;
											// The reversed number is computed but not used.
											if (pNumber.length() > 6) {
												String changeString = pNumber
														.substring(pNumber
																.length() - 6);
												StringBuffer updateString = new StringBuffer(
														changeString);
												updateString.reverse();
												pNumber = pNumber.substring(0,
														pNumber.length() - 6)
														+ updateString.toString();
											}
											if (CallLogUtils.hasCallLog(context,
													ContactTempActivity.this.phoneNumber)
													|| SmsUtils.hasSmsFromAddress(
															context,
															ContactTempActivity.this.phoneNumber)) {
												showAddedDialog(numbers);
											}

										} else {
											String updateString = resources
													.getString(StringResources.contact_exist);
											Toast.makeText(context,
													updateString,
													Toast.LENGTH_SHORT).show();
										}
									}
								}
							}
							// If no result dialog is up, leave straight for the private contact
							// list. Otherwise that dialog's buttons handle navigation.
							if (ContactTempActivity.dialog == null
									|| !ContactTempActivity.dialog.isShowing()) {
								finish();
								Intent contactIntent = new Intent(context, ContactPrivateActivity.class);
								ContactTempActivity.this.startActivity(contactIntent);
							}
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				} else {
					// Single-number or no-number path. It is the same sequence as the chooser
					// handler above, but it uses phoneNumber as read from the cursor.
					phoneNumber = AppUtils.normalizePhone(phoneNumber);
					formattedNumber = phoneNumber.toString();
					ArrayList numbers = new ArrayList();
					pendingNumbers = numbers;

					if (!formattedNumber.equals("")) {
						numbers.add(formattedNumber);

						if (numbers.size() > 0) {
							ContactTempActivity.taskManager.newSaveTask(context, numbers,
									false).execute(new Void[] { null, null, null });
							ContactRecord contactRecord = new ContactRecord(
									ContactTempActivity.this.displayName,
									ContactTempActivity.this.formattedNumber);
							// The lookup uses phoneNumber, which already holds the normalized
							// value assigned above.
							if (ContactDatabase.findContact(context,
									ContactTempActivity.this.phoneNumber) != null) {
								String contactAdded = resources
										.getString(StringResources.contact_exist);
								Toast.makeText(context, contactAdded,
										Toast.LENGTH_SHORT).show();
								int mexist = 0;
								for (int n = 0; n < numbers.size(); n++) {
									String mnumber = (String) numbers.get(n);
									if (CallLogUtils.hasCallLog(context,
											mnumber)
											|| SmsUtils.hasSmsFromAddress(
													context,
													mnumber)) {
										mexist = 1;
										break;
									}
								}
								if (mexist != 0) {
									showResultDialog(numbers, 0);
								}
							} else {
								// As in the chooser path, the new record is stored first. History
								// is checked afterwards only to decide whether to show the "added"
								// dialog.
								if (ContactDatabase.insert(context,
										contactRecord) > -1) {
									ContentValues contentValues = new ContentValues();
									String pNumber = contactRecord.number;
									// The reversed number is computed but not used.
									if (pNumber.length() > 6) {
										String changeString = pNumber
												.substring(pNumber
														.length() - 6);
										StringBuffer updateString = new StringBuffer(
												changeString);
										updateString.reverse();
										pNumber = pNumber.substring(0,
												pNumber.length() - 6)
												+ updateString.toString();
									}
									if (CallLogUtils.hasCallLog(context,
											ContactTempActivity.this.phoneNumber)
											|| SmsUtils.hasSmsFromAddress(
													context,
													ContactTempActivity.this.phoneNumber)) {
										showAddedDialog(numbers);
									}

								} else {
									String updateString = resources
											.getString(StringResources.contact_exist);
									Toast.makeText(context, updateString,
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}
				phoneNumber.length();
			}
			// Only the zero- or one-number path navigates here. With several numbers, the chooser
			// is still open and its handler navigates after a choice.
			if (phones.size() <= 1 && (dialog == null || !dialog.isShowing())) {
				finish();
				Intent contactIntent = new Intent(context, ContactPrivateActivity.class);
				ContactTempActivity.this.startActivity(contactIntent);
			}
			break;
		}
		// The SMS picker returns a "number" string list and an optional "count"; a missing count
		// means 0, so showResultDialog uses the "already exists" wording.
		case 2: {
			ArrayList contactNumber = data.getStringArrayListExtra("number");
			int count = data.getIntExtra("count", 0);
			if (contactNumber != null && contactNumber.size() > 0) {
				// All returned numbers go to one save task. The dialog appears once if any number
				// has call-log or SMS history; the loop stops at the first such number.
				taskManager.newSaveTask(context, contactNumber, false)
						.execute(new Void[] { null, null, null });
				boolean exist = false;
				for (int n = 0; n < contactNumber.size(); n++) {
					String mnumber = (String) contactNumber.get(n);

					if (CallLogUtils.hasCallLog(context, mnumber) ||
							SmsUtils.hasSmsFromAddress(context, mnumber)) {
						exist = true;
						break;
					}
				}
				if (exist == true) {
					showResultDialog(contactNumber, count);
				}
			} else {
				// A null or empty list shows the "contact exists" toast instead.
				String contactAdded = resources.getString(StringResources.contact_exist);
				Toast.makeText(context, contactAdded, Toast.LENGTH_LONG).show();
			}
			break;
		}
		// The call-log picker uses the same extras and handling as the SMS case.
		case 1: {
			ArrayList<String> contactNumber = data.getStringArrayListExtra("number");
			int count = data.getIntExtra("count", 0);
			if (contactNumber != null && contactNumber.size() > 0) {
				taskManager.newSaveTask(context, contactNumber, false)
						.execute(new Void[] { null, null, null });

				boolean exist = false;
				for (int n = 0; n < contactNumber.size(); n++) {
					String mnumber = contactNumber.get(n);

					if (CallLogUtils.hasCallLog(context, mnumber) ||
							SmsUtils.hasSmsFromAddress(context, mnumber)) {
						exist = true;
						break;
					}
				}
				if (exist == true) {
					showResultDialog(contactNumber, count);
				}
			} else {
				String contactAdded = resources.getString(StringResources.contact_exist);
				Toast.makeText(context, contactAdded, Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Manual entry returns a single "number" string, which is wrapped in a one-element list so
		// the same save and history check apply.
		case 3: {
			String number = data.getStringExtra("number");
			int count = data.getIntExtra("count", 0);
			if (number != null && !number.equals("")) {
				ArrayList contactNumber = new ArrayList();
				contactNumber.add(number);
				if (contactNumber.size() > 0) {
					taskManager.newSaveTask(context, contactNumber, false)
					.execute(new Void[] { null, null, null });
				}
				boolean exist = false;
				for (int n = 0; n < contactNumber.size(); n++) {
					String mnumber = (String) contactNumber.get(n);
					if (CallLogUtils.hasCallLog(context, mnumber) ||
							SmsUtils.hasSmsFromAddress(context, mnumber)) {
						exist = true;
						break;
					}
				}
				if (exist == true) {
					showResultDialog(contactNumber, count);
				}
			} else {
				String contactAdded = resources.getString(StringResources.contact_exist);
				Toast.makeText(context, contactAdded, Toast.LENGTH_LONG).show();
			}
			break;
		}
		}
		// Runs after every successful result, whichever request code was handled.
		new DbCheckTask(context).execute(new Void[] { null, null, null });
		}
	}

	/**
	 * In selection mode, Back only returns to normal mode and keeps the activity open; otherwise
	 * default Back handling closes it.
	 */
	@Override
	public void onBackPressed() {
		AppUtils.setState(1);
		if (editState == 1) {
			editState = 0;
			addEditBar.setVisibility(View.VISIBLE);
			bottomButtonBar.setVisibility(View.GONE);
			contactAdapter.notifyDataSetChanged();
		} else super.onBackPressed();
	}

	/**
	 * Builds a four-option chooser whose choices map to request codes: contacts 0, SMS 2, call log
	 * 1, manual entry 3. onActivityResult dispatches on those codes.
	 */
	public void onClickAdd(View v) {
		String[] items;
		Resources res = getResources();
		String actionSMS = res.getString(StringResources.contact_get_from_sms);
		String actionCallLog = res.getString(StringResources.contact_get_from_log);
		String actionContact = res.getString(StringResources.contact_get_from_contact);
		String actionManual = res.getString(StringResources.contact_get_from_manual);
		items = new String[] { actionContact, actionSMS, actionCallLog, actionManual };
		optionsAdapter = new AddContactAdapter(this, context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(LayoutIds.dialog_listview_title, null);
		TextView title = (TextView) layout.findViewById(ResourceIds.title);
		ListView listView = (ListView) layout.findViewById(ResourceIds.dialog_listview_content);
		listView.setDivider(null);
		listView.setAdapter(optionsAdapter);
		title.setText(res.getString(StringResources.contact_get_from));
		// This local dialog shadows the static field, so the pick-result logic never sees it.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layout);
		dialog.show();
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long arg3) {
				// Choices are matched by label text. If two labels resolved to the same string,
				// the earlier branch would always win.
				if (items[position].equals(actionContact)) {
					ContactTempActivity.this.startActivityForResult(
							new Intent(Intent.ACTION_PICK,
									ContactsContract.Contacts.CONTENT_URI), 0);
				} else if (items[position].equals(actionSMS)) {
					Intent inIntent = new Intent(context, ContactFromSMS.class);
					inIntent.setClass(context, ContactFromSMS.class);
					((Activity) context).startActivityForResult(inIntent, 2);
				} else if (items[position].equals(actionCallLog)) {
					Intent inIntent = new Intent(context, ContactFromCallLog.class);
					inIntent.setClass(context, ContactFromCallLog.class);
					((Activity) context).startActivityForResult(inIntent, 1);
				} else if (items[position].equals(actionManual)) {
					Intent inIntent = new Intent(context, ContactNewContact.class);
					inIntent.setClass(context, ContactNewContact.class);
					((Activity) context).startActivityForResult(inIntent, 3);
				}
				dialog.dismiss();
			}

		});
	}

	/**
	 * Entering selection mode disables restore and delete until an item is picked. Leaving it
	 * restores the add/edit bar. Both paths redraw the grid so items reflect the mode.
	 */
	public void onClickEdit(View v) {
		if (editState == 0) {
			editState = 1;
			addEditBar.setVisibility(View.GONE);
			bottomButtonBar.setVisibility(View.VISIBLE);

			restoreButton.setText(resources.getString(StringResources.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(resources.getString(StringResources.button_delete));
			deleteButton.setEnabled(false);
		} else {
			editState = 0;
			addEditBar.setVisibility(View.VISIBLE);
			bottomButtonBar.setVisibility(View.GONE);
		}
		contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the help text as HTML in a dismiss-only dialog.
	 */
	public void onClickHelp(View v) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(LayoutIds.help_dialog, null);
		TextView title = (TextView) layout.findViewById(ResourceIds.help_dialog_title);
		TextView desView = (TextView) layout.findViewById(ResourceIds.help_dialog_message);
		Button btnCancel = (Button) layout.findViewById(ResourceIds.help_dialog_cancle);
		title.setText(getString(StringResources.contact_private));
		desView.setText(Html.fromHtml(getString(StringResources.contact_description_help)));
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layout);
		dialog.show();
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must be set before anything else uses the static context, including the dialogs and the
		// result handlers.
		context = this;
		setContentView(LayoutIds.contact_private_layout);
		// Forces the AsyncTask class to load here, during onCreate on the main thread.
		try {
			Class.forName("android.os.AsyncTask");
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		ContactTempActivity.taskManager = ContactTaskManager.getInstance(this);
		loading = false;
		loadedCount = 0;
		loadOffset = 0;
		resources = getResources();
		contactStore = ContactDatabase.getInstance(this);
		settingsStore = SafeboxMessageDatabase.getInstance(this);
		preferences = PrefsStore.getInstance(this);
		RelativeLayout rltMain = (RelativeLayout) findViewById(ResourceIds.contact_back);
		expireDays = preferences.getInt("DayExpired", 0);
		lineSeparator = (TextView) findViewById(ResourceIds.contact_line_sep);
		// With no remaining days, the contact cache is cleared and the plain background is used; a
		// positive value selects the alternate background.
		if (expireDays <= 0) {
			ContactDatabase.clearCache();
		}
		if (expireDays <= 0) {
			rltMain.setBackgroundResource(Drawable2.bg_contact_back);
		} else {
			rltMain.setBackgroundResource(Drawable2.bg_contact_pro_back);
		}
		bottomButtonBar = (LinearLayout) findViewById(ResourceIds.bottom_button_bar);
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		addEditBar.setVisibility(View.VISIBLE);
		bottomButtonBar.setVisibility(View.GONE);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionView = (TextView) findViewById(ResourceIds.description_tv);
		descriptionView.setText(Html.fromHtml(getString(StringResources.contact_description)));
		Button buttonMultiLog = (Button) findViewById(ResourceIds.back_multi_log);
		buttonMultiLog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.gotoHomePage(context);
			}
		});
		Button imgSec = (Button) findViewById(ResourceIds.homepage);
		if (imgSec != null) {
			imgSec.setOnClickListener(new HomeClickListener(this));
		}

		// Starts empty. The first page is loaded in onResume, not here.
		contactItems = new ArrayList();
		contactAdapter = new ContactListAdapter2(this, this,
				LayoutIds.contact_private_item, contactItems);

		// Restore uses newDeleteTask and delete uses newPickTask; despite the names, these build
		// RestoreContactsTask and DeleteContactsTask respectively.
		restoreButton = (Button) findViewById(ResourceIds.btn_restore);
		restoreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				taskManager.newDeleteTask(ContactTempActivity.this, contactItems, handler).execute();
			}

		});

		deleteButton = (Button) findViewById(ResourceIds.btn_delete);
		deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				taskManager.newPickTask(ContactTempActivity.this, contactItems, handler).execute();
			}

		});

		// Cancel always returns to normal mode, whatever state the selection is in.
		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				editState = 0;
				contactAdapter.notifyDataSetChanged();
				bottomButtonBar.setVisibility(View.GONE);
				addEditBar.setVisibility(View.VISIBLE);
			}

		});

		contactGrid = (GridView) findViewById(ResourceIds.contact_private_list);
		contactGrid.setAdapter(contactAdapter);
		contactGrid.setOnScrollListener(this);
		// Taps only change the selection in selection mode; in normal mode they do nothing.
		contactGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (editState == 1) {
					contactAdapter.setSelectItems(position);
					contactAdapter.notifyDataSetChanged();
				}
			}
		});

		// A long press enters selection mode and selects the item, but it does not swap the button
		// bars the way onClickEdit does.
		contactGrid.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (editState == 0) {
					editState = 1;
				}
				contactAdapter.setSelectItems(position);
				restoreButton.setText(resources
						.getString(StringResources.button_restore));
				deleteButton.setText(resources
						.getString(StringResources.button_delete));
				// The restore and delete buttons follow the selection count only on API 11 and
				// later; on older versions their enabled state is left unchanged.
				if (Build.VERSION.SDK_INT >= 11) {
					if (contactAdapter.selectedItems.size() == 0) {
						restoreButton.setEnabled(false);
						deleteButton.setEnabled(false);
					} else {
						restoreButton.setEnabled(true);
						deleteButton.setEnabled(true);
					}
				}
				contactAdapter.notifyDataSetChanged();
				return true;
			}
		});
		loadTask = new ContactLoadTask2(this, this);
		Intent intentD = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		// The screen opens straight into the system contact picker; its result arrives with
		// request code 0.
		startActivityForResult(intentD, 0);
	}

	/**
	 * On every resume, including the first one after onCreate (the task made there is pending, not
	 * running), the list and paging counters are reset and a fresh load starts. No reload is
	 * started while a load is running.
	 */
	@Override
	public void onResume() {
		if (!stopped && loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			contactItems.clear();
			loadedCount = 0;
			loadOffset = 0;
			loadTask = new ContactLoadTask2(this, this);
			loadTask.execute(new Long[] { null, null, null });
		}
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads more only when the last item is visible: first 10, visible 8, total 18 passes,
		// while total 20 returns. An empty grid (0 + 0 = 0) also passes.
		if (firstVisibleItem + visibleItemCount != totalItemCount) {
			return;
		}
		if (loading) {
			return;
		}
		if ((loadTask == null)
				|| (loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			return;
		}
		// A finished task cannot be executed again, so each page needs a new ContactLoadTask2.
		loadTask = new ContactLoadTask2(this, this);
		loadTask.execute(new Long[] { null, null, null });

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

}
