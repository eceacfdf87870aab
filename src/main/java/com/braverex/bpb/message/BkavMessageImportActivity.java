/*
 * Lets the user pick SMS messages from one thread to import. onCreate reads the thread id, message
 * count and number from the intent, wires the back, import and cancel buttons and the row click
 * handler, and starts the first SmsLoadTask. Further pages are requested from onScroll until
 * loadingDone becomes true.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

public class BkavMessageImportActivity extends Activity implements AbsListView.OnScrollListener {

  ListView listView;

  SmsListAdapter listAdapter;

  ArrayList smsList;

  int messageCount;

  int loadOffset = 0;

  /**
   * Once true, scrolling to the end no longer starts a load.
   */
  boolean loadingDone = false;

  int pageIndex = 0;

  String number;

  int selectedCount;

  int threadId;

  private SafeboxMessageDatabase dbHelper;

  Context context;

  Button importButton;

  private SmsLoadTask loadTask;

  private Button cancelButton;

  private Button backButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.sms_main);

    try {
      // Loads the AsyncTask class on the main thread before any task is created here. A missing
      // class is only logged.
      Class.forName("android.os.AsyncTask");
    }
    catch (ClassNotFoundException e2) {
      e2.printStackTrace();
    }
    Intent intent = getIntent();
    threadId = intent.getIntExtra("thread_id", -1);
    // 0 when the intent carries no message count.
    messageCount = intent.getIntExtra("msg_count", 0);
    number = intent.getStringExtra("number");
    dbHelper = SafeboxMessageDatabase.getInstance(this);
    selectedCount = 1;
    context = this;
    TextView label = (TextView) findViewById(ResourceIds.btnCreateMsg);
    label.setText(getResources().getString(StringResources.message_select_sms_to_import));

    backButton = (Button) findViewById(ResourceIds.back_multi_log);
    backButton.setOnClickListener(new BackClickListener(this));
    smsList = new ArrayList();
    importButton = (Button) findViewById(ResourceIds.btn_import);
    importButton.setOnClickListener(new ImportClickListener(this));

    cancelButton = (Button) findViewById(ResourceIds.btn_cancel);
    cancelButton.setOnClickListener(new CancelImportClickListener(this));

    listAdapter = new SmsListAdapter(this, this, LayoutIds.row_sms_list, smsList);

    listView = (ListView) findViewById(ResourceIds.lstThreads);
    listView.setAdapter(listAdapter);
    listView.setOnScrollListener(this);
    listView.setDivider(null);
    listView.setOnItemClickListener(new ImportItemClickListener(this));
    loadTask = new SmsLoadTask(this);
    loadTask.execute(new Long[] {null, null, null});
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
  
  /**
   * Requests the next page when the last row is on screen: with 10 rows above, 5 visible and 15 in
   * all, 10 + 5 == 15 triggers a load. An empty list (0 + 0 == 0) also qualifies. The status check
   * stops the frequent scroll callbacks from starting a second load while one is running.
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingDone) {
      if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING){
        loadTask = new SmsLoadTask(this);
        loadTask.execute(new Long[] {null, null, null});
      }
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

}
