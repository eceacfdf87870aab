/*
 * Main screen of the private call log. It lists entries through CallLogAdapter, lets the user add
 * numbers from the import screen, and switches between a normal mode and an edit mode where rows
 * can be selected. onResume clears the list and starts a LoadCallLogsTask, onScroll loads more
 * once the last row is visible, and row clicks either toggle selection or open the per-number
 * detail screen. onActivityResult handles request code 4 (numbers picked on the import screen) and
 * code 5 (a number with an id). It uses ContactDatabase, CallLogUtils and SmsUtils to decide
 * whether to offer saving contacts.
 */
package com.braverex.bpb.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.contact.ContactTaskManager;
import com.braverex.bpb.contact.ImportCallLogSmsTask;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.message.SmsUtils;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;

public class BkavCallLogPrivateActivity extends Activity implements AbsListView.OnScrollListener {
    private final int trueFlag = 1;
    private final int falseFlag = 0;
    final Handler handler = new RestoreHandler(this);
    Context context;
    ArrayList contacts;
    CallLogAdapter adapter;
    ListView listView;
    int offset = 0;
    int page = 0;
    LoadCallLogsTask loadTask;
    /**
     * Static so the dialog listeners can reach it through the class; reassigned on every onCreate.
     */
    static ContactTaskManager contactManager;
    /**
     * When true, onScroll starts no new task.
     */
    boolean scrolling = false;
    ImportCallLogSmsTask importTask;
    String lastNumber;
    private BackupCounter cache;
    private TextView descriptionText;
    RelativeLayout addEditBar;
    TextView separatorView;
    LinearLayout bottomBar;
    RelativeLayout descriptionLayout;
    int pendingCount;
    /**
     * 0 is the normal list with the add/edit bar shown; 1 is selection mode with the bottom button
     * bar shown instead.
     */
    int editMode = 0;
    private Resources resources;
    private ContactDatabase callLogStore;
    /**
     * Public static flag, true between onResume and onPause of this screen.
     */
    public static boolean resumed = false;
    private PrefsStore settings;
    /**
     * Read from the DayExpired setting; a positive value selects the alternate header background.
     */
    int expiredDays;
    int planCode;
    private Button backButton;
    Button restoreButton;
    Button deleteButton;
    private Button cancelButton;
    Dialog infoDialog;
    Dialog confirmDialog;

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        // -1 is Activity.RESULT_OK, so results from child screens that were cancelled are ignored.
        if (n2 == -1) {
            // Request 4 comes from onClickAdd, which starts the import screen; its result carries
            // the picked numbers in numberList.
            if (n == 4) {
                final ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("numberList");
                final Iterator<String> iterator = stringArrayListExtra.iterator();
                // Ask to add contacts only when some selected number is not a private contact yet
                boolean allSaved = true;
                // Stops at the first number with no private contact; one unknown number is enough
                // to show the dialog.
                while (iterator.hasNext()) {
                    if (ContactDatabase.findContact(this.context, iterator.next()) == null) {
                        allSaved = false;
                        break;
                    }
                }
                if (!allSaved) {
                    final View inflate = View.inflate(this, LayoutIds.dialog_info, null);
                    final TextView textView = (TextView)inflate.findViewById(ResourceIds.dialog_info_title);
                    final TextView textView2 = (TextView)inflate.findViewById(ResourceIds.dialog_info_message);
                    final Button button = (Button)inflate.findViewById(ResourceIds.dialog_info_btnok);
                    final Button button2 = (Button)inflate.findViewById(ResourceIds.dialog_info_btn_cancle);
                    textView.setText(this.getResources().getString(StringResources.message_dialog_add_contact_title));
                    textView2.setText(this.getResources().getString(StringResources.call_log_dialog_add_contact));
                    (this.infoDialog = new Dialog(this.context)).getWindow().getDecorView().setBackgroundResource(17170445);
                    this.infoDialog.setContentView(inflate);
                    this.infoDialog.show();
                    // The OK button hands the whole list, including numbers that already are
                    // contacts, to SaveContactsListener.
                    button.setOnClickListener(new SaveContactsListener(this, stringArrayListExtra));
                    button2.setOnClickListener(new CancelClickListener(this));
                }
            }
            else if (n == 5) {
                // The request-5 result carries a number and an id; the id defaults to -1 when it
                // was not sent.
                final String stringExtra = intent.getStringExtra("number");
                final long longExtra = intent.getLongExtra("id", -1L);
                // A null or empty number ends handling without any dialog or toast.
                if (stringExtra != null && !stringExtra.equals("")) {
                    final ArrayList<String> list = new ArrayList<String>();
                    list.add(stringExtra);
                    // A non-negative id leads to the history check; a missing or negative id shows
                    // the contact-exists toast and calls confirmExisting.
                    if (longExtra > -1L) {
                        boolean hasHistory = false;
                        // The list holds only the returned number, so this loop tests just that
                        // one number for call or SMS history.
                        for (int i = 0; i < list.size(); ++i) {
                            final String s = list.get(i);
                            if (CallLogUtils.hasCallLog(this.context, s) || SmsUtils.hasSmsFromAddress(this.context, s)) {
                                hasHistory = true;
                                break;
                            }
                        }
                        // With call or SMS history the user is asked through
                        // showContactAddedDialog; without any, confirmDelete is called directly
                        // with the list.
                        if (hasHistory) {
                            this.showContactAddedDialog(list);
                        }
                        else {
                            contactManager.confirmDelete(this.context, list);
                        }
                    }
                    else {
                        Toast.makeText(this.context, (CharSequence) this.resources.getString(StringResources.contact_exist), Toast.LENGTH_LONG).show();
                        contactManager.confirmExisting(this.context, list);
                    }
                }
            }
        }
        super.onActivityResult(n, n2, intent);
    }

    @Override
    public void onBackPressed() {
        // Sets AppUtils state 1 whether back leaves edit mode or leaves the screen, as
        // CloseClickListener does.
        AppUtils.setState(1);
        // In edit mode, back only restores the normal bars and redraws the rows for that mode; the
        // activity stays open.
        if (this.editMode == 1) {
            this.editMode = 0;
            this.addEditBar.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.adapter.notifyDataSetChanged();
        }
        else {
            super.onBackPressed();
        }
    }

    public void onClickAdd(final View view) {
        // Request code 4 routes the import screen's result to the first branch of
        // onActivityResult.
        this.startActivityForResult(new Intent(this.context, BkavCallLogImportActivity.class), 4);
    }

    public void onClickEdit(final View view) {
        // Entering edit mode disables restore and delete until LogItemClickListener counts at
        // least one selected row.
        if (this.editMode == 0) {
            this.editMode = 1;
            this.addEditBar.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.VISIBLE);
            this.restoreButton.setText((CharSequence)this.resources.getString(StringResources.button_restore));
            this.restoreButton.setEnabled(false);
            this.deleteButton.setText((CharSequence)this.resources.getString(StringResources.button_delete));
            this.deleteButton.setEnabled(false);
        }
        else {
            this.editMode = 0;
            this.addEditBar.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
        }
        // Rows are redrawn in both directions, so the adapter renders them for the mode just set.
        this.adapter.notifyDataSetChanged();
    }

    public void onClickHelp(final View view) {
        final View inflate = View.inflate(this, LayoutIds.help_dialog, null);
        final TextView textView = (TextView)inflate.findViewById(ResourceIds.help_dialog_title);
        final TextView textView2 = (TextView)inflate.findViewById(ResourceIds.help_dialog_message);
        final Button button = (Button)inflate.findViewById(ResourceIds.help_dialog_cancle);
        textView.setText(this.getString(StringResources.call_log_title));
        // Html.fromHtml turns the markup in the help string into styled text.
        textView2.setText(Html.fromHtml(this.getString(StringResources.help_call_log)));
        final Dialog dialog = new Dialog(this.context);
        dialog.getWindow().getDecorView().setBackgroundResource(17170445);
        dialog.setContentView(inflate);
        dialog.show();
        button.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.call_log_private);
        this.context = this;
        this.editMode = 0;
        this.resources = this.getResources();
        this.settings = PrefsStore.getInstance(this);
        this.cache = BackupCounter.getInstance(this);
        this.callLogStore = ContactDatabase.getInstance(this);
        this.planCode = BackupCounter.getCount();
        this.separatorView = (TextView)this.findViewById(ResourceIds.callog_line_sep);
        // A DayExpired of 0 or less, which is also the default when unset, picks the plain
        // background; any positive count picks the pro variant.
        this.expiredDays = this.settings.getInt("DayExpired", 0);
        if (this.expiredDays <= 0) {
            ((RelativeLayout)this.findViewById(ResourceIds.calllog_back)).setBackgroundResource(Drawable2.bg_call_phone_back);
        }
        else {
            ((RelativeLayout)this.findViewById(ResourceIds.calllog_back)).setBackgroundResource(Drawable2.bg_call_phone_pro_back);
        }
        contactManager = ContactTaskManager.getInstance(this);
        ((Button)this.findViewById(ResourceIds.back_multi_log)).setOnClickListener(new CloseClickListener(this));
        final Button button = (Button)this.findViewById(ResourceIds.homepage);
        if (button != null) {
            button.setOnClickListener(new HomeClickListener(this));
        }
        this.addEditBar = (RelativeLayout)this.findViewById(ResourceIds.button_bar_add_edit);
        this.bottomBar = (LinearLayout)this.findViewById(ResourceIds.bottom_button_bar);
        // The screen always starts in normal mode, with the add/edit bar visible and the edit bar
        // hidden.
        this.addEditBar.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.GONE);
        this.descriptionLayout = (RelativeLayout)this.findViewById(ResourceIds.layout_description);
        (this.descriptionText = (TextView)this.findViewById(ResourceIds.description_tv)).setText(Html.fromHtml(this.getString(StringResources.call_log_description)));
        this.contacts = new ArrayList();
        // The adapter wraps contacts, the same list LogItemClickListener indexes by row position.
        this.adapter = new CallLogAdapter(this, this, LayoutIds.row_calllog_detail_list, this.contacts);
        (this.listView = (ListView)this.findViewById(ResourceIds.call_log_listview)).setDivider(null);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this);
        this.listView.setOnItemClickListener(new LogItemClickListener(this));
        this.listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));
        this.backButton = (Button)this.findViewById(ResourceIds.back_multi_log);
        this.backButton.setOnClickListener(new CallLogBackClickListener(this));
        this.restoreButton = (Button)this.findViewById(ResourceIds.btn_restore);
        this.restoreButton.setOnClickListener(new CallLogDeleteSelectedClickListener(this));
        this.deleteButton = (Button)this.findViewById(ResourceIds.btn_delete);
        this.deleteButton.setOnClickListener(new CallLogDeleteAllClickListener(this));
        this.cancelButton = (Button)this.findViewById(ResourceIds.btn_cancel);
        this.cancelButton.setOnClickListener(new CallLogEditToggleClickListener(this));
        // Created without executing, so the first onResume sees a PENDING task and runs it.
        this.loadTask = new LoadCallLogsTask(this);
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        // Clears both the adapter and its backing list and resets paging before a fresh load. This
        // is skipped while a task is RUNNING, so coming back mid-load keeps the current rows.
        if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.adapter.clear();
            this.page = (this.offset = 0);
            this.contacts.clear();
            (this.loadTask = new LoadCallLogsTask(this)).execute(null, null, null);
        }
        super.onResume();
    }

    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
        // Last-row test: first visible index plus visible count equals the item total.
        if (n + n2 == n3 && !this.scrolling && this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            (this.loadTask = new LoadCallLogsTask(this)).execute(null, null, null);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int n) {
    }

    /**
     * Asks whether to keep the numbers as private contacts. Confirm imports them through
     * ConfirmAddContactsListener, and cancel passes them to confirmDelete through
     * DeclineAddContactsListener.
     */
    private void showContactAddedDialog(ArrayList n2) {
        int n = ((n2.size() > 1) ? 1 : 0);
        // Uses the first number for the single-number text; in this class the method is called
        // only with a one-element list.
        String s = String.format(this.resources.getString(StringResources.contact_dialog_contact_added_descript), n2.get(0));
        if (n != 0) {
            final Iterator iterator = n2.iterator();
            String s2 = "";
            while (iterator.hasNext()) {
                s2 = s2 + (String)iterator.next() + ", ";
            }
            // For several numbers, each is followed by ", " and the last separator is cut off.
            // Example: ["111", "222"] builds "111, 222, ", and substring up to lastIndexOf(", ")
            // gives "111, 222".
            s = String.format(this.resources.getString(StringResources.contact_dialog_contact_added_descript2), s2.substring(0, s2.lastIndexOf(", ")));
        }
        AppUtils2.showDialog(this, this.resources.getString(StringResources.contact_dialog_contact_added), s, this.resources.getString(StringResources.box_ok), this.resources.getString(StringResources.box_cancel), new ConfirmAddContactsListener(this, n2), new DeclineAddContactsListener(this, n2));
    }
}
