/*
 * Lets the user pick call-log entries to import, shown in a GridView through CallLogAdapter2.
 * onCreate sets up the back, home, import and cancel buttons plus the grid, and creates a
 * CallLogLoadTask without running it. onResume resets offset and page and starts a fresh task, and
 * onScroll starts another once the last cell is visible. entries backs the adapter and selected is
 * created empty; the listeners get both through the activity reference they are built with.
 */
package com.braverex.bpb.call;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

public class BkavCallLogImportActivity extends Activity implements AbsListView.OnScrollListener {
	Context context;
	private Button backButton;
	Button importButton;
	private Button cancelButton;
	GridView gridView;
	String lastNumber;
    int page = 0;
    /**
     * When true, onScroll starts no new task.
     */
    boolean loading = false;
    /**
     * Paging position for CallLogLoadTask, set back to 0 on each resume.
     */
    int offset = 0;
    ItemInfo contactInfo;
    ArrayList entries;
    ArrayList selected;
    CallLogAdapter2 adapter;
    private CallLogLoadTask loadTask;
    ContentResolver resolver;
    Intent launchIntent;
    ArrayList importList;

    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.call_log_layout);
		
		context = this;
        this.backButton = (Button)this.findViewById(ResourceIds.back_multi_log);       
		this.backButton.setOnClickListener(new ImportBackClickListener(this));
		Button homeButton = (Button)this.findViewById(ResourceIds.homepage);
		if (homeButton != null) {
			homeButton.setOnClickListener(new ImportHomeClickListener(this));
		}
		this.importButton = (Button)this.findViewById(ResourceIds.btn_import);
		this.importButton.setOnClickListener(new ImportClickListener(this));
		this.cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
		this.cancelButton.setOnClickListener(new ImportCancelClickListener(this));
        this.entries = new ArrayList();
        ((TextView)this.findViewById(ResourceIds.call_log_btn_header)).setText(this.getResources().getString(StringResources.call_log_select_to_import));
        // The adapter wraps entries itself, so whatever the load task adds to that list is what
        // the grid shows.
        this.adapter = new CallLogAdapter2(this,LayoutIds.row_calllog_detail_list, this.entries);
        gridView = (GridView)this.findViewById(ResourceIds.call_log_listview);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new ImportItemClickListener(this));
        this.selected = new ArrayList();
        // Created without executing, so the first onResume sees a PENDING task and starts the
        // initial load.
        this.loadTask = new CallLogLoadTask(this, this);
	}

	public void onResume() {
        // Any status other than RUNNING (PENDING on first resume, FINISHED afterwards) restarts
        // loading from offset 0.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.offset = 0;
            this.page = 0;
            this.loadTask = new CallLogLoadTask(this, this);
            this.loadTask.execute(null, null, null);
        }
		super.onResume();
	}



	public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    	// Same end-of-list test as the detail screen: first visible plus visible count equals
    	// total. Example: 0 + 12 == 12 triggers as soon as all 12 cells fit on screen.
    	if (n + n2 == n3 && !this.loading && this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.loadTask = new CallLogLoadTask(this, this);
            this.loadTask.execute(null, null, null);
    	}
	}

	public void onScrollStateChanged(final AbsListView absListView, final int n) {
	}
}
