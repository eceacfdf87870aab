/*
 * Main screen of the private folder feature. onCreate wires the views and listeners, creates
 * FolderPrivateAdapter with the shared selectedItems list and starts LoadFilesTask, which receives
 * this activity. onResume starts a fresh load unless one is still running, clearing selectedItems
 * first. onClickEdit swaps the add/edit bar for the restore, delete and cancel row. Both the back
 * key and the back button lead out of this screen, the key to FileFolderMainActivity.
 */
package com.braverex.bpb.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.bpb.database.FolderDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderPrivateActivity extends Activity {
    
    /**
     * These are the two values editMode switches between.
     */
    private final int selectedValue = 1;
    private final int unselectedValue = 0;
    
    ListView listView;
    
    FolderPrivateAdapter adapter;
    
    int editMode = 0;
    
    RelativeLayout backLayout, addEditBar, descriptionLayout;
    
    TextView titleView;
    
    LinearLayout privateButtons;
    
    /**
     * The adapter holds this same list object, so clearing it in onResume also clears the
     * adapter's selection.
     */
    List selectedItems = new ArrayList();
    List files = new ArrayList();
    com.braverex.bpb.database.FolderDatabase storageManager;
    LoadFilesTask loadTask;
    
    @Override
    public void onBackPressed() {
        // After closing, FileFolderMainActivity is started explicitly rather than relying on the
        // back stack.
        super.onBackPressed();
        finish();
        Intent intent = new Intent(context, FileFolderMainActivity.class);
        startActivity(intent);
    }
    
    Context context;
    
    /**
     * Starts FolderImportActivity without a "path" extra, so it lists the storage roots, then
     * closes this screen. The import screen's back key on the roots list reopens this activity.
     */
    public void onClickAdd(View v) {
        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        if (externalStorage == null || new File(externalStorage).getAbsolutePath() == null) {
            Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        Intent intent = new Intent(this, FolderImportActivity.class);
        startActivity(intent);
        finish();
    }
    
    PrefsStore appManager;
    
    public void onClickEdit(View v) {
        if (editMode == unselectedValue) {
            editMode = selectedValue;
            addEditBar.setVisibility(View.GONE);
            privateButtons.setVisibility(View.VISIBLE);
        } else {
            editMode = unselectedValue;
            addEditBar.setVisibility(View.VISIBLE);
            privateButtons.setVisibility(View.GONE);
        }
        // Redraws the rows so the adapter can reflect the new editMode.
        adapter.notifyDataSetChanged();
    }
    
    String password = "";
    
    private TextView descriptionView;
    
    public void onClickHelp(View v) {
        View dialogView = View.inflate(context, LayoutIds.help_dialog, null);
        TextView title = (TextView) dialogView.findViewById(ResourceIds.help_dialog_title);
        TextView mess = (TextView) dialogView.findViewById(ResourceIds.help_dialog_message);
        Button cancelBtn = (Button) dialogView.findViewById(ResourceIds.help_dialog_cancle);
        title.setText(getString(StringResources.folder_private));
        mess.setText(Html.fromHtml(getString(StringResources.help_private_folder)));
        
        Dialog helpDialog = new Dialog(context);
        // The transparent window background lets the dialog layout's own background show.
        helpDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        helpDialog.setContentView(dialogView);
        helpDialog.show();
        cancelBtn.setOnClickListener(new PrivateDialogDismissListener(this, helpDialog));
        
    }
    
    Button backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.file_private_layout);
        context = this;
        appManager = PrefsStore.getInstance(this);
        titleView = (TextView) findViewById(ResourceIds.tv_main_title);
        titleView.setText(getString(StringResources.folder_private));
        backLayout = (RelativeLayout) findViewById(ResourceIds.rl_back);
        backLayout.setBackgroundResource(Drawable2.bg_folder_back);
        // The app id bytes become the password string through the platform default charset.
        password = new String(AppIdLoader.loadAppId(this));
        addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
        descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
        descriptionView = (TextView) findViewById(ResourceIds.description_tv);
        descriptionView.setText(Html
                .fromHtml(getString(StringResources.folder_description)));
        backButton = (Button) findViewById(ResourceIds.bt_back);
        backButton.setOnClickListener(new BackToMainListener(this));
        privateButtons = (LinearLayout) findViewById(ResourceIds.ll_private_button);
        storageManager = FolderDatabase.getInstance(context);
        // The adapter exists before the load task starts, since the task receives this activity
        // and its fields.
        adapter = new FolderPrivateAdapter(this, selectedItems);
        listView = (ListView) findViewById(ResourceIds.lv_file);
        loadTask = new LoadFilesTask(this);
        loadTask.execute(new Void[0]);
        btnRestore = (Button) findViewById(ResourceIds.btn_restore);
        btnRestore.setOnClickListener(new ImportClickListener(this));
        btnDelete = (Button) findViewById(ResourceIds.btn_delete);
        btnDelete.setOnClickListener(new ExportClickListener(this, (byte) 0));
        btnCancel = (Button) findViewById(ResourceIds.btn_cancel);
        btnCancel.setOnClickListener(new PrivateEditModeListener(this, (byte) 0));
        listView.setOnItemClickListener(new FileItemClickListener(this, (byte) 0));
        listView.setOnItemLongClickListener(new FileItemLongClickListener(this, (byte) 0));
    }
    
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, while the first load may still be in progress,
        // and this check avoids a second concurrent load. An AsyncTask instance runs only once, so
        // each reload needs a new LoadFilesTask.
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            selectedItems.clear();
            loadTask = new LoadFilesTask(this);
            loadTask.execute(new Void[0]);
        }
        super.onResume();
    }
    
    private Button btnRestore, btnDelete, btnCancel;
    
}
