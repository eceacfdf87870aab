/*
 * Screen for one SMS conversation. onCreate resolves the thread id and number from the launching
 * intent and shows the contact name when one is found. It then marks the thread read, stops any
 * notification sound, wires the list, input and send controls, and starts a MessageLoadTask.
 * onResume and onPause pair the registration of the update receiver and set the static visible
 * flag. onResume also clears the static message list and restarts loading from offset zero when no
 * load is running. The adapter, database and message list are static, so every instance of the
 * screen shares them.
 */
package com.braverex.bpb.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class BkavMessageActivity extends Activity {
  
  int threadId;
  
  /**
   * True only between onResume and onPause. BkavMessageIntentService reads it when an SMS arrives.
   */
  public static boolean visible = false;
  
  int page = 1;

  /**
   * Reset to 0, together with loadedCount, in onResume before each fresh load.
   */
  int offset = 0;

  int loadedCount = 0;

  EditText inputField;

  Context appContext;

  Dialog dialog;

  String number;

  private String mContactName;

  TextView actionPhoneNumber;

  private ImageView avatarButton;
  
  ImageView callButton;
  
  boolean openedFromContact = false;

  /**
   * 0 in normal mode. While it is 1, the back key returns to 0 instead of leaving the screen.
   */
  int mode;

  String[] aryMessageDetail;

  Resources resources;

  ClipboardManager clipboard;

  PullToRefreshGridView refreshGridView;
 
  GridView messageList;
  
  static UserRecordData adapter;
  
  static SafeboxMessageDatabase smsDatabase;
  
  PendingIntent sendIntent;

  PendingIntent notifyIntent;

  BroadcastReceiver smsReceiver;

  @SuppressLint("HandlerLeak")
  Handler uiHandler = new UiHandler(this);

  /**
   * Set to 1 in onCreate. onResume finishes the screen when it holds any other value.
   */
  int resultCode;

  IntentFilter updateFilter;

  DualSimHelper dualSimHelper;
 
  MessageLoadTask loadTask;

  @SuppressLint("HandlerLeak")
  public final static Handler refreshHandler = new ThreadUpdateHandler();

  /**
   * Static, and cleared on every reload in onResume.
   */
  static ArrayList messages;

  com.braverex.bpb.backup.DbCheckTask backupTask;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.detail_sms);
    dualSimHelper = DualSimHelper.create(this);
    openedFromContact = getIntent().getBooleanExtra("open_from_contact", false);
    resultCode = 1;
    avatarButton = (ImageView) findViewById(ResourceIds.action_bar_avatar);
    avatarButton.setOnClickListener(new AvatarClickListener(this));
    Intent intent = getIntent();
    // -1 when the intent carries no thread id. onResume later looks an id up from the number when
    // it is 0 or below.
    threadId = intent.getIntExtra("thread_id", -1);
    number = intent.getStringExtra("number");
      // A missing number becomes an empty string, so the lookups below never receive null.
      if (number == null) {
      number = "";
    }
    // When the contact store knows this number, its stored form, normalized, replaces the intent's
    // number for the name, contact and thread lookups.
    String storedNumber = ContactUtils.getNumberFromDatabase(this, number);
    if (null != storedNumber){
        number = AppUtils.normalizePhone(storedNumber);
    }
      appContext = this;
    mContactName = ContactUtils.getContactName(appContext, number);
    actionPhoneNumber = (TextView) findViewById(ResourceIds.action_bar_phone_number);
    // Falls back to the plain number when no non-empty contact name is found.
    if (mContactName != null && !mContactName.equals("")) {
      actionPhoneNumber.setText(mContactName);
    }
    else
        actionPhoneNumber.setText(number);
    callButton = (ImageView) findViewById(ResourceIds.action_bar_call);
    callButton.setOnClickListener(new CallClickListener(this));
    mode = 0;
    clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
    resources = getResources();
    smsDatabase = SafeboxMessageDatabase.getInstance(this);
    // Opening the conversation marks its thread read, using the id from the intent, which may be
    // -1.
    SafeboxMessageDatabase.markThreadRead(threadId);
    ContactDatabase.getInstance(appContext);
    ContactRecord contact = ContactDatabase.findContact(appContext, number);
    // Silences any notification sound still playing when the conversation opens.
    AppUtils2.stopSound();
    updateFilter = new IntentFilter();
    // Integer.MAX_VALUE, the highest priority an intent filter can carry. The receiver is
    // registered in onResume, not here, so that registration pairs with the unregister in onPause.
    updateFilter.setPriority(2147483647);
    updateFilter.addAction("bkav.bpb.main.update.sms");
    smsReceiver = new SmsReceiver(this);
    messages = new ArrayList();
    adapter = new UserRecordData(this);
    refreshGridView = (PullToRefreshGridView) findViewById(ResourceIds.detail_list);
    refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    refreshGridView.setOnRefreshListener(new PullDownListener(this));
    refreshGridView.setOnRefreshListener(new PullUpListener(this));
    
    messageList = (GridView)refreshGridView.getRefreshableView();
    
    registerForContextMenu(messageList);
    messageList.setAdapter(adapter);
    // TRANSCRIPT_MODE_NORMAL scrolls to new items only when the list is already showing its
    // bottom.
    messageList.setTranscriptMode(GridView.TRANSCRIPT_MODE_NORMAL);
    messageList.setOnItemClickListener(new ItemClickListener(this));
    messageList.setOnItemLongClickListener(new ItemLongClickListener(this));
    
    TextView counter = (TextView) findViewById(ResourceIds.message_num_count);
    inputField = (EditText) findViewById(ResourceIds.sms_input);
    inputField.addTextChangedListener(new MessageTextWatcher(this, counter));
    // Hides the keyboard both directly and through the window's soft input mode, so the screen
    // opens without it.
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    View button = findViewById(ResourceIds.talk_sms_send);
    // The send handler receives the contact found above, which may be null, and the input manager.
    button.setOnClickListener(new SendClickListener(this, contact, imm));
    loadTask = new MessageLoadTask(this, this, 12, threadId);
    loadTask.execute(new Long[] {null, null, null});
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // In mode 1, back only leaves that mode: it reloads the context menu labels, refreshes the
    // list and returns true so the screen stays open. A held back key (repeat count above 0) is
    // not handled this way.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mode == 1) {
      mode = 0;
      aryMessageDetail = resources.getStringArray(ArrayResources.message_detail_context_menu);
      
      adapter.notifyDataSetChanged();
      return true;
    }
    else if (keyCode == KeyEvent.KEYCODE_HOME) {
      Intent i = new Intent(Intent.ACTION_MAIN);
      i.addCategory(Intent.CATEGORY_HOME);
      startActivity(i);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }
  

  /**
   * Public view callback that closes the screen.
   */
  public void onMessageBack(View v) {
    finish();
  }
  
  @Override
  protected void onPause() {
    // visible is cleared before the receiver is unregistered, so an SMS arriving while paused is
    // treated as not on screen.
    visible = false;
    unregisterReceiver(smsReceiver);
    super.onPause();
  }
  
  @Override
  public void onResume() {
    // Any resultCode other than 1 finishes the screen, though the rest of onResume still runs.
    if (1 != resultCode) {
      finish();
    }
    visible = true;
    
    new Thread(new ResumeRunnable(this)).start();

    registerReceiver(smsReceiver, updateFilter);
    // A new load starts only when the current task is not RUNNING, that is, pending or finished.
    // execute() sets RUNNING right away, so the onResume that follows onCreate normally skips this
    // while the first load is still going. A null loadTask also skips the reload.
    if(loadTask!= null &&loadTask.getStatus() != AsyncTask.Status.RUNNING){
      offset = 0;
      loadedCount = 0;
      messages.clear();
      // A thread id of 0 or below is looked up from the number before the reload.
      if (threadId <= 0) threadId = SmsUtils.getSessionId(appContext, number);
      loadTask = new MessageLoadTask(this, this, 12, threadId);
      loadTask.execute(new Long[] {null, null, null});
    }
    super.onResume();
  }
  
}
