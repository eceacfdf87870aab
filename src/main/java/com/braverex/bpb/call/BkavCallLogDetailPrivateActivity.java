/*
 * Shows the call history for one phone number, taken from the launching intent's "number" and
 * "name" extras. onCreate sets up the header, the buttons and the list, and creates a
 * LoadMoreCallLogTask without running it. onResume resets page and loadOffset, clears entries and
 * starts a fresh task, and onScroll starts another task once the last row is visible. The entries
 * list is shared with CallLogDetailAdapter, and DetailActivityHandler either reloads from the
 * first page or refreshes the adapter. onResume and onScroll start a task only when the current
 * one is not RUNNING.
 */
package com.braverex.bpb.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

public class BkavCallLogDetailPrivateActivity extends Activity implements AbsListView.OnScrollListener {
    String number;
    /**
     * Set to 1 in onCreate; onResume finishes the screen when it holds any other value.
     */
    int activeFlag;
    private String name;
    Context context;
    /**
     * Backing list shared with the adapter, so rows appear only after the adapter is notified.
     */
    ArrayList entries;
    CallLogDetailAdapter adapter;
    ListView listView;
    LoadMoreCallLogTask loadTask;
    private BackupCounter contactCache;
    private SafeboxMessageDatabase preferences;
    private ArrayList numbers;
    /**
     * When true, onScroll starts no new task.
     */
    boolean loading = false;
    /**
     * Paging position for LoadMoreCallLogTask; set back to 0 on resume and by the handler's reload
     * message.
     */
    int page = 0;
    int loadOffset;
    int pendingCount = 0;
    Handler handler = new DetailActivityHandler(this);

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.call_log_detail_private);
        this.activeFlag = 1;
        this.context = this;
        // Cancels notification id 1993 when the screen opens; any exception is swallowed so setup
        // still continues.
        try {
            ((NotificationManager) this.context.getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancel(1993);
        } catch (Exception ex) {
        }
        final Intent intent = this.getIntent();
        this.number = intent.getStringExtra("number");
        this.name = intent.getStringExtra("name");
        (this.numbers = new ArrayList()).add(this.number);
        this.contactCache = BackupCounter.getInstance(this);
        BackupCounter.clearNumber(this.number);
        this.preferences = SafeboxMessageDatabase.getInstance(this);
        final TextView textView = (TextView) this.findViewById(ResourceIds.btnCreateMsg);
        final TextView textView2 = (TextView) this.findViewById(ResourceIds.call_log_btn_header2);
        // The name goes into the header only when it is non-null, non-empty and different from the
        // number. Example: name "Ann" with number "123" shows "Ann"; name "123" with number "123"
        // falls through and shows "123".
        if (this.name != null && !this.name.equals("") && !this.name.equals(this.number)) {
            textView.setText(this.name);
            textView2.setVisibility(View.GONE);
            textView2.setText("(" + this.number + ")");
        } else {
            textView2.setVisibility(View.GONE);
            textView.setText(this.number);
        }
        ((Button) this.findViewById(ResourceIds.back_multi_log)).setOnClickListener(new FinishDetailClickListener(this));
        Button button = (Button) this.findViewById(ResourceIds.homepage);
        if (button != null) {
            button.setOnClickListener(new DetailHomeClickListener(this));
        }
        ((Button) this.findViewById(ResourceIds.call_log_btn_sms)).setOnClickListener(new OpenMessageClickListener(this));
        ((Button) this.findViewById(ResourceIds.call_log_btn_call)).setOnClickListener(new ContactDetailClickListener(this));
        this.entries = new ArrayList();
        this.adapter = new CallLogDetailAdapter(this, this, LayoutIds.row_calllog_detail_list, this.entries);
        (this.listView = (ListView) this.findViewById(ResourceIds.call_log_listview)).setDivider(null);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(new ContactItemClickListener(this));
        // Created but not executed, so onResume's status check sees a PENDING task and starts the
        // first load.
        this.loadTask = new LoadMoreCallLogTask(this);
    }

    @Override
    public void onResume() {
        // finish() only schedules closing, so the reload below still runs in this call.
        if (1 != this.activeFlag) {
            finish();
        }
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            // Paging and the shared list are reset before reloading, so the first page is fetched
            // again instead of being appended after old rows.
            this.page = (this.loadOffset = 0);
            this.entries.clear();
            (this.loadTask = new LoadMoreCallLogTask(this)).execute(null, null, null);
        }
        super.onResume();
    }

    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
        // n + n2 == n3 means first visible index plus visible count reaches the total, so the last
        // row is on screen. Example: first 10, visible 5, total 15 starts a load; a total of 20
        // does not. An empty list (0 + 0 == 0) also passes the test.
        if (n + n2 == n3 && !this.loading && this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            (this.loadTask = new LoadMoreCallLogTask(this)).execute(null, null, null);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int n) {
    }
}
