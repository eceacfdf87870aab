/*
 * Shows the private contact list in a grid and lets the user add numbers to it from contacts, SMS,
 * the call log or manual entry, and switch to an edit mode for acting on checked entries. onCreate
 * stores the activity, its resources and a ContactTaskManager in static fields, which the static
 * add methods and the result dialogs read, so those methods depend on onCreate having run first.
 * Each add path starts a save task for the numbers, then shows a result dialog only when at least
 * one number already has a call log entry or an SMS. Contacts load page by page through
 * ContactLoadTask, started on resume and again when the grid is scrolled to its end.
 */
package com.braverex.bpb.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.message.SmsUtils;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements OnScrollListener so that the grid's scroll position can trigger loading of the next
 * page.
 */
public class ContactPrivateActivity extends Activity implements OnScrollListener {
	/**
	 * Static so the static add methods can reach them without an instance; each onCreate
	 * overwrites them with the newest activity's values.
	 */
	static Resources appResources;
	static Context appContext;
	static ContactTaskManager contactManager;
	/**
	 * Holds the most recently built add-result dialog; each new dialog replaces the reference.
	 */
	static Dialog infoDialog;
	/**
	 * 0 for normal browsing, 1 while the bottom bar with restore and delete is shown; onClickEdit
	 * and onBackPressed switch between them.
	 */
	int editMode;
	private PrefsStore settings;
	private boolean stopLoading;
	int pendingCount, selectedCount;
	int daysExpired;
	ContactListAdapter contactAdapter;
	private AddContactMenuAdapter sourceAdapter;
	/**
	 * Backing list handed to contactAdapter; it is cleared before each full reload in onResume.
	 */
	ArrayList contactList;
	/**
	 * Filled in onActivityResult with the single normalized number of a picked contact, then
	 * passed to the save task and the result dialogs.
	 */
	ArrayList pendingNumbers;
	GridView contactGrid;
	Button restoreButton, deleteButton;
	private Button cancelButton;
	private TextView descriptionView;
	TextView lineSepView;
	LinearLayout bottomButtonBar;
	RelativeLayout addEditBar;
	RelativeLayout descriptionLayout;
	/**
	 * A new instance is made for every load, because an AsyncTask can be executed only once.
	 */
	ContactLoadTask loadTask;
	String lastName;
	String lastValue;
	/**
	 * Once true, onScroll starts no further page loads.
	 */
	boolean allLoaded = false;
	private ContactDatabase contactDb;
	private SafeboxMessageDatabase privateDb;
	/**
	 * Paging state, reset to 0 in onCreate and before every full reload in onResume.
	 */
	int pageIndex = 0;
	int rowCount = 0;
	private final int enabledFlag = 1;
	private final int disabledFlag = 0;

	/**
	 * Contact picker results from onActivityResult: the picked contact's id, its display name, the
	 * last number read, and that number after AppUtils.normalizePhone.
	 */
	private String contactId = "";
	String contactName = "";
	String contactNumber = "";
	String normalizedNumber = "";

	/**
	 * Handler bound to this activity through ContactPrivateHandler; the lint warning about a
	 * possible handler leak is suppressed.
	 */
	@SuppressLint("HandlerLeak")
	final Handler uiHandler = new ContactPrivateHandler(this);;

	/**
	 * Hiển thị thông báo danh sách số điện thoại đã được add vào private contact List
	 */
	public static void addContacts(Context context, Intent addIntent) {
		// Reads the numbers under "number" and a count under "count", defaulting to 0; the count
		// only chooses the wording of showAddResultDialog.
		ArrayList<String> addingList = addIntent
				.getStringArrayListExtra("number");
		int rowCount = addIntent.getIntExtra(
				"count",
				0);
		// A null or empty list saves nothing and shows the contact_exist toast instead.
		if (addingList != null && addingList.size() > 0) {
			// The save task is started first, so it runs in the background while the call log and
			// SMS checks below run on the calling thread.
			contactManager.newSaveTask(context, addingList, false).execute(
			        null, null, null);
			// The loop stops at the first number that has a call log entry or an SMS; if none has
			// either, no dialog is shown.
			boolean hasMessagesOrLogs = false;
			for(int i = 0; i < addingList.size(); i++) {
			    String number = addingList.get(i);
			    if (CallLogUtils.hasCallLog(context, number) || SmsUtils.hasSmsFromAddress(context, number)) {
			        hasMessagesOrLogs = true;
			        break;
			    }
			}
			if(hasMessagesOrLogs) {
			    showAddResultDialog(addingList, rowCount);
			}
		} else {
			Toast.makeText(context,
					appResources.getString(StringResources.contact_exist),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a non-cancelable info dialog; a rowCount above 0 selects the added wording, while 0
	 * or less selects the already-exists wording.
	 */
	static void showAddResultDialog(ArrayList list, int rowCount) {
	    String msgDialogTitle;
	    if(rowCount > 0) {
	        msgDialogTitle = appResources.getString(StringResources.contact_dialog_contact_added);
	        String msgDialogDescription;
	        if(list.size() > 1) {
	            // multi-contacts not existed on Contacts
	            String multiName = "";
	            // Joins the numbers with ", " and cuts the trailing two characters, e.g. [111,
	            // 222] gives "111, 222, " and then "111, 222".
	            Iterator iterator = list.iterator();
	            while (iterator.hasNext()) {
	                multiName = multiName.concat(((String)iterator.next()) + ", ");
	            }
	            String realName = multiName.substring(0, multiName.length()-2);
	            msgDialogDescription = String.format(appResources.getString(StringResources.contact_dialog_contact_added_descript2),
	                    realName).toString();
	        } else {
	            // Every caller passes a non-empty list, so list.get(0) always exists here.
	            msgDialogDescription = String.format(appResources.getString(StringResources.contact_dialog_contact_added_descript),
	                    list.get(0));
	        }
	        
	        View view = View.inflate(appContext, LayoutIds.dialog_info, null);
	        TextView dialogTitle = (TextView) view
	                .findViewById(ResourceIds.dialog_info_title);
	        TextView dialogDescription = (TextView) view
	                .findViewById(ResourceIds.dialog_info_message);
	        Button dialogConfirm = (Button) view.findViewById(ResourceIds.dialog_info_btnok);
	        Button dialogDeny = (Button) view.findViewById(ResourceIds.dialog_info_btn_cancle);
	        
	        dialogTitle.setText(msgDialogTitle);
	        dialogDescription.setText(msgDialogDescription);
	        // The dialog uses the static appContext, the most recently created activity, as its
	        // window context.
	        infoDialog = new Dialog(appContext);
	        infoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
	        infoDialog.setContentView(view);
	        
	        int width = appContext.getResources().getDisplayMetrics().widthPixels;
	        infoDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
	        // Width is 13/14 of the screen width in integer pixels, e.g. 1080 px gives 14040 / 14
	        // = 1002.
	        infoDialog.getWindow().setLayout(width * 13 / 14,
	                LayoutParams.WRAP_CONTENT);
	        // Not cancelable, so back or an outside touch does not close it; only its two buttons
	        // act on it.
	        infoDialog.setCancelable(false);
	        infoDialog.show();
	        
	        // Confirm hands the same list to ContactListActionListener; deny closes the dialog
	        // through DialogCancelListener.
	        dialogConfirm.setOnClickListener(new ContactListActionListener(list));
	        dialogDeny.setOnClickListener(new DialogCancelListener());
	    } else {
	        // Same layout and buttons as the branch above, with the already-exists title and
	        // description texts.
	        msgDialogTitle = appResources.getString(StringResources.contact_dialog_contact_added_exist);
	        String msgDialogDescription;
	        if(list.size() > 1) {
	            // multi-contacts existed
	            String multiName = "";
	            Iterator iterator = list.iterator();
	            while (iterator.hasNext()) {
	                multiName = multiName.concat(((String)iterator.next()) + ", ");
	            }
	            String realName = multiName.substring(0, multiName.length()-2);
	            msgDialogDescription = String.format(appResources.getString(
	                    StringResources.contact_dialog_contact_multi_added_exist_descript), realName).toString();
	        } else {
	            msgDialogDescription = String.format(appResources.getString(
	                    StringResources.contact_dialog_contact_added_exist_descript), list.get(0));
	        }
	        
	        View view = View.inflate(appContext, LayoutIds.dialog_info, null);
            TextView dialogTitle = (TextView) view
                    .findViewById(ResourceIds.dialog_info_title);
            TextView dialogDescription = (TextView) view
                    .findViewById(ResourceIds.dialog_info_message);
            Button dialogConfirm = (Button) view.findViewById(ResourceIds.dialog_info_btnok);
            Button dialogDeny = (Button) view.findViewById(ResourceIds.dialog_info_btn_cancle);
            
            dialogTitle.setText(msgDialogTitle);
            dialogDescription.setText(msgDialogDescription);
            infoDialog = new Dialog(appContext);
            infoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            infoDialog.setContentView(view);
            
            int width = appContext.getResources().getDisplayMetrics().widthPixels;
            infoDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            infoDialog.getWindow().setLayout(width * 13 / 14,
                    LayoutParams.WRAP_CONTENT);
            infoDialog.setCancelable(false);
            infoDialog.show();
            
            dialogConfirm.setOnClickListener(new ContactListActionListener(list));
            dialogDeny.setOnClickListener(new DialogCancelListener());
	    }
	}

	/**
	 * Same flow as addContacts: save the numbers, then show the result dialog if any of them has a
	 * call log entry or an SMS, or show the contact_exist toast for a missing or empty list.
	 */
	public static void addNumbersFromIntent(Context context, Intent addIntent) {
		ArrayList<String> addingList = addIntent
				.getStringArrayListExtra("number");
		int rowCount = addIntent.getIntExtra(
				"count", 0);
		if (addingList != null && addingList.size() > 0) {
			contactManager.newSaveTask(context, addingList, false).execute(
			        null, null, null);
			boolean hasMessagesOrLogs = false;
			for(int i = 0; i < addingList.size(); i++) {
			    String number = addingList.get(i);
                if (CallLogUtils.hasCallLog(context, number) || SmsUtils.hasSmsFromAddress(context, number)) {
                    hasMessagesOrLogs = true;
                    break;
                }
            }
			if(hasMessagesOrLogs) {
			    showAddResultDialog(addingList, rowCount);
			}
		} else {
			Toast.makeText(context,
					appResources.getString(StringResources.contact_exist),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Instance variant of the added dialog, used after a successful insert in onActivityResult;
	 * its button listeners are bound to this activity.
	 */
	final void showAddedDialog(ArrayList list) {
		String contactDialogTitle = appResources.getString(StringResources.contact_dialog_contact_added);
		String contactDialogDescription = appResources.getString(StringResources.contact_dialog_contact_added_descript);
		// The single-number text is formatted first and replaced when the list holds more than one
		// number.
		contactDialogDescription = String.format(contactDialogDescription,
                list.get(0));
		if(list.size() > 1) {
		    String multiName = "";
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                multiName = multiName.concat(((String)iterator.next()) + ", ");
            }
            String realName = multiName.substring(0, multiName.length()-2);
            contactDialogDescription = appResources.getString(StringResources.contact_dialog_contact_added_descript2);
            contactDialogDescription = String.format(contactDialogDescription,
                    realName);
		}
		View view = View.inflate(appContext, LayoutIds.dialog_info, null);
		TextView dialogTitle = (TextView) view
				.findViewById(ResourceIds.dialog_info_title);
		TextView dialogDescription = (TextView) view
				.findViewById(ResourceIds.dialog_info_message);
		Button dialogConfirm = (Button) view
				.findViewById(ResourceIds.dialog_info_btnok);
		Button dialogDeny = (Button) view
				.findViewById(ResourceIds.dialog_info_btn_cancle);
		dialogTitle.setText(contactDialogTitle);
		dialogDescription.setText(contactDialogDescription);
		int width = getResources().getDisplayMetrics().widthPixels;
		infoDialog = new Dialog(appContext);
		infoDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		infoDialog.setContentView(view);
		infoDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		infoDialog.getWindow().setLayout(width * 13 / 14,
				LayoutParams.WRAP_CONTENT);
		infoDialog.setCancelable(false);
		infoDialog.show();
		// Confirm goes to ContactListConfirmListener and deny to ContactListDeleteListener, both
		// given the same list.
		dialogConfirm.setOnClickListener(new ContactListConfirmListener(this, list));
		dialogDeny.setOnClickListener(new ContactListDeleteListener(this, list));
	}

	/**
	 * Takes one number string, wraps it in a one-item list so the same save and dialog path as the
	 * list variants applies; a null or empty number shows the contact_exist toast.
	 */
	public static void addSingleContact(Context context, Intent intent) {
		String number = intent.getStringExtra("number");
		int rowCount = intent.getIntExtra(
				"count", 0);
		if (number != null && !number.equals("")) {
		    ArrayList<String> temp = new ArrayList<String>();
		    temp.add(number);
		    if (temp.size() > 0) {
		        contactManager.newSaveTask(context, temp, false).execute(
		                null, null, null);
		    }
		    boolean hasMessagesOrLogs = false;
			for(int i = 0; i < temp.size(); i++) {
			    String num = temp.get(i);
                if (CallLogUtils.hasCallLog(context, num) || SmsUtils.hasSmsFromAddress(context, num)) {
                    hasMessagesOrLogs = true;
                    break;
                }
            }
			if(hasMessagesOrLogs) {
			    showAddResultDialog(temp, rowCount);
			}
		} else {
			Toast.makeText(context,
					appResources.getString(StringResources.contact_exist),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Cancelled or failed results return here, which also skips the DbCheckTask at the end.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Code 0 is a picked contact URI, 1 and 2 carry a number list with a count, and 3 carries
		// a single number.
		switch (reqCode) {
		case 0:
			Cursor cursor = null;
			ArrayList<String> pickedNumbers = new ArrayList<String>();
			contactNumber = "";
			try {
				// The last path segment of the returned URI serves as the contact id for the
				// phone-number query below.
				Uri result = data.getData();
				contactId = result.getLastPathSegment();
				cursor = getContentResolver().query(result, null, null, null,
						null);
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(cursor
							.getColumnIndex(Phone.DISPLAY_NAME));
				}
				// GET CONTACT'S NUMBERS
				Cursor data2 = getContentResolver().query(
						Phone.CONTENT_URI,
						null,
						Phone.CONTACT_ID + "=?",
						new String[] { contactId }, null);
				int contactNumberColumn = data2
						.getColumnIndex(Phone.NUMBER);

				// Collects every number of the contact; contactNumber ends up holding the last one
				// read.
				while (data2.moveToNext()) {
					contactNumber = data2.getString(contactNumberColumn);
					pickedNumbers.add(contactNumber);
				}

			} catch (Exception e) {
				// Returning here still runs the finally block, so any numbers read before the
				// failure are processed there; only the DbCheckTask after the switch is skipped.
				return;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				final CharSequence[] phoneList = pickedNumbers.toArray(new String[pickedNumbers
						.size()]);
				/*
				 * CASE 1: select 1 contact with multiple numbers
				 */
				if (pickedNumbers.size() > 1) {

					// With more than one number the user picks one from a list, and
					// ContactChoiceListener receives the same array.
					AlertDialog.Builder selectNumberDialog = new AlertDialog.Builder(
							this);
					selectNumberDialog.setTitle(getResources().getString(
							StringResources.contact_get_one));
					selectNumberDialog.setItems(phoneList,
							new ContactChoiceListener(this, phoneList));
					AlertDialog alert = selectNumberDialog.create();
					alert.show();
				}
				/*
				 * CASE 2: select 1 contact with at most 1 phone number
				 */
				else {
					// With zero or one number, the last number read is normalized; if the result
					// is empty, nothing is saved or shown.
					contactNumber = AppUtils.normalizePhone(contactNumber);
					normalizedNumber = contactNumber.toString();
					pendingNumbers = new ArrayList<String>();
					if (!normalizedNumber.equals("")) {
						pendingNumbers.add(normalizedNumber);
						if (pendingNumbers.size() > 0) {
							// The save task starts before the duplicate check below, for both new
							// and existing numbers.
							contactManager.newSaveTask(appContext,
									pendingNumbers, false).execute(null, null,
									null);
						}
						ContactRecord c = new ContactRecord(contactName,
								normalizedNumber);
						// An existing record brings the exists toast and, if the number has call
						// log or SMS data, the result dialog with row count 0, which selects the
						// already-exists wording.
						if (ContactDatabase
								.findContact(appContext, contactNumber) != null) {
							Toast.makeText(appContext,
									appResources.getString(StringResources.contact_exist),
									Toast.LENGTH_SHORT).show();
							boolean hasMessagesOrLogs = false;
			                for(int i = 0; i < pendingNumbers.size(); i++) {
			                    String num = (String) pendingNumbers.get(i);
			                    if (CallLogUtils.hasCallLog(appContext, num) || SmsUtils.hasSmsFromAddress(appContext, num)) {
			                        hasMessagesOrLogs = true;
			                        break;
			                    }
			                }
		                    if(hasMessagesOrLogs) {
		                        showAddResultDialog(pendingNumbers, 0);
		                    }
						} else {
							// A return value above -1 counts as a successful insert; otherwise the
							// exists toast is shown.
							long res = ContactDatabase.insert(
									appContext, c);
							if (res > -1) {
							    ContentValues values = new ContentValues();
							    String number = c.number;
							    if(number.length() > 6) {
							        String lastSixNumbers = number.substring(number.length()-6);
							        StringBuffer result = new StringBuffer(lastSixNumbers);
							        result.reverse();
							        String firstNumbers = number.substring(0, number.length()-6);
							        number = firstNumbers + result.toString();
							    }
							    boolean hasMessagesOrLogs = false;
							    // After an insert, the added dialog appears only when the number
							    // has a call log entry or an SMS.
							    if (CallLogUtils.hasCallLog(appContext, contactNumber) || SmsUtils.hasSmsFromAddress(appContext, contactNumber)) {
		                            hasMessagesOrLogs = true;
		                        }
		                        if(hasMessagesOrLogs) {
		                            showAddedDialog(pendingNumbers);
		                        }
							} else {
								Toast.makeText(appContext,
										appResources.getString(StringResources.contact_exist),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				if (contactNumber.length() > 0) {
				}
			}
			break;
        case 1:
            // Same save-then-check flow as addContacts, using the list and count returned in data.
            ArrayList<String> multiLogList = data
                    .getStringArrayListExtra("number");
            int multiLogRowCount = data.getIntExtra("count", 0);
            if (multiLogList != null && multiLogList.size() > 0) {
                contactManager.newSaveTask(appContext, multiLogList, false).execute(
                        null, null, null);
                boolean hasMessagesOrLogs = false;
                for(int i = 0; i < multiLogList.size(); i++) {
                    String number = multiLogList.get(i);
                    if (CallLogUtils.hasCallLog(appContext, number) || SmsUtils.hasSmsFromAddress(appContext, number)) {
                        hasMessagesOrLogs = true;
                        break;
                    }
                }
                if(hasMessagesOrLogs) {
                    showAddResultDialog(multiLogList, multiLogRowCount);
                }
            } else {
                Toast.makeText(appContext,
                        appResources.getString(StringResources.contact_exist),
                        Toast.LENGTH_LONG).show();
            }
            break;
		// Same flow as case 1, for the other request that returns a number list.
		case 2:
			ArrayList<String> messageList = data
					.getStringArrayListExtra("number");
			int messageRowCount = data.getIntExtra("count", 0);
			if (messageList != null && messageList.size() > 0) {
				contactManager.newSaveTask(appContext, messageList, false).execute(
						null, null, null);
				boolean hasMessagesOrLogs = false;
				for(int i = 0; i < messageList.size(); i++) {
				    String number = messageList.get(i);
                    if (CallLogUtils.hasCallLog(appContext, number) || SmsUtils.hasSmsFromAddress(appContext, number)) {
                        hasMessagesOrLogs = true;
                        break;
                    }
                }
                if(hasMessagesOrLogs) {
                    showAddResultDialog(messageList, messageRowCount);
                }
			} else {
				Toast.makeText(appContext,
						appResources.getString(StringResources.contact_exist),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			// A single returned number, handled as in addSingleContact.
			String singleNumber = data.getStringExtra("number");
			int countNumber = data.getIntExtra("count", 0);
			if (singleNumber != null && !singleNumber.equals("")) {
			    ArrayList<String> temp = new ArrayList<String>();
			    temp.add(singleNumber);
			    if (temp.size() > 0) {
		            contactManager.newSaveTask(appContext, temp, false).execute(
		                    null, null, null);
		        }
			    boolean hasMessagesOrLogs = false;
	            for(int i = 0; i < temp.size(); i++) {
	                String number = temp.get(i);
	                if (CallLogUtils.hasCallLog(appContext, number) || SmsUtils.hasSmsFromAddress(appContext, number)) {
	                    hasMessagesOrLogs = true;
	                    break;
	                }
	            }
	            if(hasMessagesOrLogs) {
	                showAddResultDialog(temp, countNumber);
	            }
			} else {
				Toast.makeText(appContext,
						appResources.getString(StringResources.contact_exist),
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Runs after every successful result, including request codes not handled by the switch.
		new DbCheckTask(appContext).execute(null, null, null);
	}


	@Override
	public void onBackPressed() {
		// State 1 is set on every back press, whether it leaves edit mode or closes the activity.
		AppUtils.setState(1);
		// In edit mode, back only returns to normal mode and redraws the items instead of closing.
		if (editMode == 1) {
			editMode = 0;
			addEditBar.setVisibility(View.VISIBLE);
			bottomButtonBar.setVisibility(View.GONE);
			contactAdapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows a dialog listing the four add sources in the order contact, SMS, call log, manual;
	 * ContactSourcePickListener receives the labels and the dialog.
	 */
	public void onClickAdd(View view) {
		Resources resource = getResources();
		String fromSms = resource
				.getString(StringResources.contact_get_from_sms);
		String fromCallLog = resource
				.getString(StringResources.contact_get_from_log);
		String fromContact = resource
				.getString(StringResources.contact_get_from_contact);
		String fromNumber = resource
				.getString(StringResources.contact_get_from_manual);
		final String[] listContent = { fromContact, fromSms, fromCallLog,
				fromNumber };
		sourceAdapter = new AddContactMenuAdapter(this,
				this);
		View view2 = View.inflate(appContext, LayoutIds.dialog_listview_title, null);
		TextView title = (TextView) view2.findViewById(ResourceIds.title);
		ListView content = (ListView) view2
				.findViewById(ResourceIds.dialog_listview_content);
		content.setDivider(null);
		content.setAdapter(sourceAdapter);
		title.setText(resource.getString(StringResources.contact_get_from));

		final Dialog d = new Dialog(appContext);
		d.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		d.setContentView(view2);
		d.show();

		content.setOnItemClickListener(new ContactSourcePickListener(this,
		        listContent, fromSms, d, fromCallLog, fromContact,
		        fromNumber));
	}

	public void onClickEdit(View view) {
		// Toggles between normal and edit mode; entering edit mode resets both action buttons to
		// their labels and disables them.
		if (editMode == 0) {
			editMode = 1;
			addEditBar.setVisibility(View.GONE);
			bottomButtonBar.setVisibility(View.VISIBLE);
			restoreButton.setText(appResources.getString(StringResources.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(appResources.getString(StringResources.button_delete));
			deleteButton.setEnabled(false);
		} else {
			editMode = 0;
			addEditBar.setVisibility(View.VISIBLE);
			bottomButtonBar.setVisibility(View.GONE);
		}
		// Refreshing the adapter redraws every item for the current mode.
		contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the help text rendered from HTML; its single button closes it through
	 * DialogDismissListener.
	 */
	public void onClickHelp(View view) {
		final View dialoglayout = View.inflate(appContext, LayoutIds.help_dialog, null);
		TextView title = (TextView) dialoglayout.findViewById(ResourceIds.help_dialog_title);
		TextView message = (TextView) dialoglayout.findViewById(ResourceIds.help_dialog_message);
		Button confirm = (Button) dialoglayout.findViewById(ResourceIds.help_dialog_cancle);
		title.setText(getString(StringResources.contact_private));
		message.setText(Html.fromHtml(getString(StringResources.contact_description_help)));
		final Dialog dialog = new Dialog(appContext);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(dialoglayout);
		dialog.show();
		confirm.setOnClickListener(new DialogDismissListener(this, dialog));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static fields are refreshed here because the static add methods and the dialogs read
		// them.
		appContext = this;
		setContentView(LayoutIds.contact_private_layout);
		try {
			// Class.forName loads and initializes AsyncTask on the main thread before any task is
			// created.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		contactManager = ContactTaskManager.getInstance(this);
		allLoaded = false;
		pageIndex = 0;
		rowCount = 0;
		appResources = getResources();
		contactDb = ContactDatabase.getInstance(this);
		privateDb = SafeboxMessageDatabase.getInstance(this);
		settings = PrefsStore.getInstance(this);
		RelativeLayout backgroundLayout = (RelativeLayout) findViewById(ResourceIds.contact_back);

		// A stored DayExpired of 0 or less, the default, applies the free limits and background;
		// above 0 selects the pro background.
		daysExpired = settings.getInt("DayExpired", 0);
		lineSepView = (TextView) findViewById(ResourceIds.contact_line_sep);

		if (daysExpired <= 0) {
			ContactDatabase.applyFreeLimits();
		}

		if (daysExpired <= 0) {
			backgroundLayout.setBackgroundResource(Drawable2.bg_contact_back);
		} else {
			backgroundLayout.setBackgroundResource(Drawable2.bg_contact_pro_back);
		}

		bottomButtonBar = (LinearLayout) findViewById(ResourceIds.bottom_button_bar);
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		// Starts in normal mode: add/edit bar shown, action bar hidden.
		addEditBar.setVisibility(View.VISIBLE);
		bottomButtonBar.setVisibility(View.GONE);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionView = (TextView) findViewById(ResourceIds.description_tv);
		descriptionView.setText(Html.fromHtml(getString(StringResources.contact_description)));

		Button view = (Button) findViewById(ResourceIds.back_multi_log);
		view.setOnClickListener(new ActivityFinishListener(this));

		Button homeBtn = (Button) findViewById(ResourceIds.homepage);
		if (homeBtn != null) {
			homeBtn.setOnClickListener(new HomepageClickListener(this));
		}

		// contactList is the list given to the adapter and the one cleared on each reload.
		contactList = new ArrayList();
		contactAdapter = new ContactListAdapter(this, this,
				LayoutIds.contact_private_item, contactList);

		restoreButton = (Button) findViewById(ResourceIds.btn_restore);
		restoreButton.setOnClickListener(new CheckedContactDeleteListener(this));

		deleteButton = (Button) findViewById(ResourceIds.btn_delete);
		deleteButton.setOnClickListener(new CheckedContactActionListener(this));

		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new EditModeToggleListener(this));

		contactGrid = (GridView) findViewById(ResourceIds.contact_private_list);
		contactGrid.setAdapter(contactAdapter);

		contactGrid.setOnScrollListener(this);

		contactGrid.setOnItemClickListener(new ContactItemClickListener(this));

		contactGrid
				.setOnItemLongClickListener(new ContactItemLongClickListener(
						this));

		// Created but not executed; it only makes loadTask non-null so the check in onResume
		// passes and the first page loads there.
		loadTask = new ContactLoadTask(this, this);

	}

	@Override
	public void onResume() {

		// A full reload runs on every resume unless a load is already running: the list is cleared
		// and paging restarts at 0.
		if (!stopLoading) {
			if (loadTask != null
					&& !(loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
				contactList.clear();
				pageIndex = 0;
				rowCount = 0;
				loadTask = new ContactLoadTask(this, this);
				loadTask.execute(null, null, null);
			}
		}

		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads the next page only when the last item is visible, e.g. first 10 + visible 12 ==
		// total 22, and not every page has loaded yet.
		if (firstVisibleItem + visibleItemCount != totalItemCount || allLoaded) {
			return;
		}
		// No second load starts while one is running, so repeated scroll events at the end start
		// at most one task.
		if (null == loadTask
				|| loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		} else {
			loadTask = new ContactLoadTask(this, this);
			loadTask.execute(null, null, null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Scroll state changes do nothing; paging relies on onScroll alone.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
