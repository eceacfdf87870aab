/*
 * Lists SMS conversations so that a sender can be picked and imported as a contact, loading
 * threads in pages through ConversationLoadTask. loadLastMessage turns one thread id into a
 * preview entry, made of the sender number, the matching contact name and a message snippet of at
 * most 45 characters. It also records that sender in lastAddress. onScroll starts another load
 * when the list reaches its last row and no load is running. The lists, flags and counters are
 * package-visible fields, so the task and listener objects, which are all built with this
 * activity, can share them.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.message.ConversationContact;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

public class ContactFromSMS extends Activity implements AbsListView.OnScrollListener {

	private ContactDatabase dataManager;

	ListView threadList;
	ContactSmsAdapter smsAdapter;
	ArrayList items = null;
	ArrayList loadedThreads = null;
	ArrayList threads;
	int pageIndex = 0;

	ConversationContact threadItem;
	ContentResolver resolver;

	private Button backButton;
	private Button cancelButton;

	Button importButton;

	Context context;

	final Uri conversationsUri = Uri.parse("content://sms/conversations");

	private ConversationLoadTask loadTask;

	boolean isLoading = false;
	/**
	 * This is written by loadLastMessage with the address of the newest message it read, even when
	 * that address is null.
	 */
	String lastAddress;

	int offset = 0;
	int loadCount = 0;

	// Builds a preview entry from the newest message of the given thread
	static ConversationContact loadLastMessage(ContactFromSMS sms, Context context, long threadId) {
		// The query asks the SMS provider for the address and body of messages in this thread.
		// "limit 1" is added to the "date desc" sort order, so at most the newest row comes back.
		Uri uri = Uri.parse("content://sms");
		Cursor cursor = context.getContentResolver()
				.query(uri, new String[]{"address", "body"}, "thread_id=?", new String[]{String.valueOf(threadId)},
				"date desc limit 1");
		ConversationContact contact;
		// The result is null when the query gives no cursor, when the thread has no messages, or
		// when the newest message has no address. The cursor is closed in every case where one was
		// returned.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				sms.lastAddress = cursor.getString(0);
				if (sms.lastAddress != null) {
					contact = new ConversationContact();
					contact.number = sms.lastAddress;
					contact.name = ContactUtils.getContactName(sms, sms.lastAddress);
					// A missing body counts as an empty snippet.
					String body = cursor.isNull(1) ? "" : cursor.getString(1);
					// Bodies shorter than 45 characters are kept as they are. Longer ones become
					// their first 42 characters plus "...", so a body of 45 or 60 characters
					// yields a 45-character snippet.
					if (body.length() < 45) {
						contact.snippet = body;
					} else {
						contact.snippet = body.substring(0, 42) + "...";
					}
				} else {
					contact = null;
				}
			} else {
				contact = null;
			}
			cursor.close();
		} else {
			contact = null;
		}
		return contact;
	}

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.sms_main);

		context = this;

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new ContactFromSmsFinishListener(this));

		// Loads the AsyncTask class early
		try {
			// A missing class is only logged, and setup continues.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		Button homepageButton = (Button) findViewById(ResourceIds.homepage);

		// The homepage button is optional in the layout, so a listener is attached only when it is
		// found.
		if (homepageButton != null) {
			homepageButton.setOnClickListener(new HomepageSmsClickListener(this));
		}

		dataManager = ContactDatabase.getInstance(this);

		// items must exist before the adapter is constructed at 338 with it, since that list is
		// what the rows display.
		items = new ArrayList();

		importButton = (Button) findViewById(ResourceIds.btn_import);
		importButton.setOnClickListener(new SmsImportClickListener(this));

		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new SmsFinishClickListener(this));

		smsAdapter = new ContactSmsAdapter(this, LayoutIds.row_sms_list, items);

		threadList = (ListView) findViewById(ResourceIds.lstThreads);
		threadList.setAdapter(smsAdapter);
		// The list is shown without row dividers.
		threadList.setDivider(null);
		threadList.setOnScrollListener(this);

		threadList.setOnItemClickListener(new SmsItemClickListener(this));

		// loadedThreads is created before the first load begins.
		this.loadedThreads = new ArrayList();

		loadTask = new ConversationLoadTask(this, this);
		loadTask.execute(null, null, null);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This follows the same trigger as the call log screen. The condition holds when the last
		// row is visible, for example 40 + 10 == 50, and also when all rows fit on one screen or
		// the list is empty.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {

			// A new ConversationLoadTask is made each time, because a finished AsyncTask cannot be
			// executed again.
			if (!isLoading && loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING) {
				loadTask = new ConversationLoadTask(this, this);
				loadTask.execute(null, null, null);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
