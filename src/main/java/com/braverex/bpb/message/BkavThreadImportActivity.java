/*
 * Lets the user pick SMS threads for import and passes the choice back to the activity that
 * started it. ThreadLoadTask2 loads the entries shown by ThreadImportAdapter from the items list.
 * A new task starts in onCreate, in onResume and when scrolling reaches the last row, each time
 * only if the previous task is not running. A RESULT_OK reply under request code 4 is returned
 * unchanged as this activity's own result before it finishes.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

public class BkavThreadImportActivity extends Activity implements
		android.widget.AbsListView.OnScrollListener {
	ThreadImportAdapter adapter;
	Context context;
	Intent importIntent;
	Button importButton;
	ArrayList items;
	ConversationContact loadTask;
	private ThreadLoadTask2 importTask;
	private SafeboxMessageDatabase dbHelper;
	ListView listView;
	int page = 0;
	private Button backButton;
	/**
	 * Content URI of the platform SMS provider.
	 */
	final Uri smsUri = Uri.parse("content://sms/");
	ContentResolver resolver;
	ArrayList selected;
	private Button cancelButton;
	/**
	 * Read in onScroll; while true, reaching the end of the list starts no new load.
	 */
	boolean loading = false;
	int offset = 0;

	@Override
	protected void onActivityResult(int rc, int resultCode, Intent intent) {
		super.onActivityResult(rc, resultCode, intent);
		// Only request code 4 with RESULT_OK is forwarded; the same intent becomes this activity's
		// result, so the caller reads its extras unchanged.
		if (resultCode == RESULT_OK && rc == 4) {
			setResult(RESULT_OK, intent);
			finish();
		}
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
		// Loads and initializes the AsyncTask class on the UI thread before any task is created
		// here; a failure is only printed.
		try {
			Class
					.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		context = this;
		TextView title = (TextView) findViewById(ResourceIds.btnCreateMsg);
		title.setText(getResources().getString(
				StringResources.message_select_sms_to_import));
		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new CloseClickListener(this));
		Button btnHome = (Button) findViewById(ResourceIds.homepage);
		if (btnHome != null) {
			btnHome.setOnClickListener(new ImportHomeClickListener(this));
		}
		dbHelper = SafeboxMessageDatabase.getInstance(this);
		items = new ArrayList();
		importButton = (Button) findViewById(ResourceIds.btn_import);
		importButton.setOnClickListener(new ImportConfirmClickListener(this));
		cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		adapter = new ThreadImportAdapter(this, this,
				LayoutIds.row_sms_list, items);
		listView = (ListView) findViewById(ResourceIds.lstThreads);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new ImportItemClickListener(this));
		selected = new ArrayList();
		// First load; onResume, which follows, starts another only if this one has left the
		// RUNNING state.
		importTask = new ThreadLoadTask2(this, (byte) 0);
		importTask.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// importTask is never null here because onCreate always assigns it first.
		if (importTask.getStatus() != AsyncTask.Status.RUNNING) {
			importTask = new ThreadLoadTask2(this, (byte) 0);
			importTask.execute(null, null, null);
		}
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int visible, int visibleCount, int n) {
		// True when the last visible row is the last item: for example, first visible 12 plus 8
		// visible equals 20 total. An empty list also matches, since 0 + 0 == 0.
		if (visible + visibleCount == n) {
			// Starts a new load only when not loading and the current task is no longer running,
			// so scrolling does not stack parallel loads.
			if (!loading && importTask != null
					&& importTask.getStatus() != AsyncTask.Status.RUNNING) {
				importTask = new ThreadLoadTask2(this, (byte) 0);
				importTask.execute(null, null, null);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
