/*
 * Lists call log entries in a grid so that some can be picked and imported as contacts, loading
 * them in pages in the background. The first CallLogLoadTask starts in onCreate, and onScroll
 * starts a new one whenever the grid is scrolled to its last row and no load is in progress. The
 * lists, the isLoading flag and the page counters are package-visible fields, so the task and the
 * listener objects, which are all built with this activity, can reach them. The import, cancel,
 * back and homepage buttons and item clicks are each handled by a separate listener class.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

public class ContactFromCallLog extends Activity implements AbsListView.OnScrollListener {

	private ContactDatabase dataManager;

	ContentResolver resolver;
	CallLogAdapter callLogAdapter;
	GridView callLogList;

	private Button backButton;
	private Button cancelButton;

	Button importButton;

	Context context;

	/**
	 * This is the list passed to CallLogAdapter when the adapter is created, so the grid displays
	 * what it holds.
	 */
	ArrayList callLogEntries;
	ArrayList loadedItems;

	ArrayList selectedItems;

	ItemInfo callLogDb;

	private CallLogLoadTask loadTask;
	private final int pageSize = 100;
	int currentPage = 0;

	String filterText;

	/**
	 * While true, onScroll starts no new load.
	 */
	boolean isLoading = false;

	int loadCount = 0;

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.call_log_layout);

		// Loads the AsyncTask class early
		try {
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		dataManager = ContactDatabase.getInstance(this);
		context = this;

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new CloseCallLogListener(this));

		Button homepageButton = (Button) findViewById(ResourceIds.homepage);
		// The homepage button is optional in the layout, so a listener is attached only when it
		// exists.
		if (homepageButton != null)
			homepageButton.setOnClickListener(new HomepageCallLogClickListener(this));

		importButton = (Button) findViewById(ResourceIds.btn_import);
		importButton.setOnClickListener(new ImportSelectedListener(this));

		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new CancelCallLogListener(this));

		// This list has to exist before the adapter is built at 184, because it is passed into the
		// adapter's constructor.
		callLogEntries = new ArrayList();

		TextView header = (TextView) findViewById(ResourceIds.call_log_btn_header);
		header.setText(getResources().getString(StringResources.contact_get_from_call_log));

		callLogAdapter = new CallLogAdapter(this, LayoutIds.row_calllog_detail_list, callLogEntries);
		callLogList = (GridView) findViewById(ResourceIds.call_log_listview);
		callLogList.setAdapter(callLogAdapter);
		callLogList.setOnScrollListener(this);

		callLogList.setOnItemClickListener(new CallLogItemClickListener(this));

		// This list is created before the first task runs, so the list is ready when loading
		// starts.
		loadedItems = new ArrayList();

		loadTask = new CallLogLoadTask(this, this);
		// Each of the three AsyncTask parameters is passed as null.
		loadTask.execute(null, null, null);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// This is true when the last row is on screen. For example, with first 90, visible 10 and
		// total 100, the sum is 100. It is also true when every row fits without scrolling, such
		// as 0 + 10 == 10, and for an empty grid, where 0 + 0 == 0.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {

			// An AsyncTask can be executed only once. For that reason a fresh task replaces the
			// old one once it is no longer RUNNING, that is, when it is PENDING or FINISHED.
			if (!isLoading && loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING) {
				loadTask = new CallLogLoadTask(this, this);
				loadTask.execute(null, null, null);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
