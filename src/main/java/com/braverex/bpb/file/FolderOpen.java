/*
 * Shows the entries of a zip archive, opened with a password, as a list one directory level at a
 * time. onCreate opens the archive named by the "zip_file_extra" extra and applies the password
 * from AppIdLoader. It keeps the entry headers whose names start with "current_header" when that
 * extra is present, sorts them with FileNameComparator and reduces them to uniqueItems, which are
 * the entries not nested inside a directory already kept. checkedStates holds one flag per unique
 * item at the same index, for the adapter and the edit-mode listeners. onClickEdit swaps the
 * add/edit bar for the restore, delete and cancel buttons.
 */
package com.braverex.bpb.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import lib.zip.archive.core.ZipArchive;
import lib.zip.archive.exception.ZipArchiveException;
import lib.zip.archive.model.ZipEntryHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderOpen extends Activity {
    
    /**
     * These are the two values editMode switches between.
     */
    private final int selectedValue = 1;
    private final int unselectedValue = 0;
    TextView titleView;
    
    Button backButton;
    ListView listView;
    
    String zipFilePath;
    ZipArchive zipFile;
    RelativeLayout backLayout, addEditBar, descriptionLayout;
    LinearLayout privateButtons;
    
    FolderOpenAdapter adapter;
    String password;
    
    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }
    
    List items;
    
    @Override
    public void onBackPressed() {
        // Inside a folder (non-empty currentHeader) back only closes. At the archive's top level,
        // where currentHeader is null or empty, it also reopens FolderPrivateActivity.
        if (currentHeader != null && !currentHeader.equals("")) {
            finish();
        } else {
            finish();
            Intent intent = new Intent(getApplicationContext(), FolderPrivateActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
    
    /**
     * The entries actually listed. checkedStates is kept parallel to it, index for index.
     */
    List uniqueItems = new ArrayList();
    List checkedStates = new ArrayList();
    /**
     * The name prefix of the folder being shown. onCreate replaces it with the extra, which is
     * null when the extra is absent.
     */
    String currentHeader = "";
    
    /**
     * Chooses the start folder from the EXTERNAL_STORAGE variable, then the Environment external
     * storage directory, then "/". It passes that folder as "path", so FolderImportActivity opens
     * directly in it instead of on the roots list.
     */
    public void onClickAdd(View v) {
        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        String rootPath = externalStorage == null ? null : new File(externalStorage)
                .getAbsolutePath();
        if (rootPath == null) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (rootPath == null) {
            rootPath = "/";
        }
        Intent intent = new Intent(this, FolderImportActivity.class);
        intent.putExtra("path", rootPath);
        startActivity(intent);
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
    
    Context context;
    
    public void onClickHelp(View v) {
        View dialogView = View.inflate(context, LayoutIds.help_dialog, null);
        TextView title = (TextView) dialogView
                .findViewById(ResourceIds.help_dialog_title);
        TextView mess = (TextView) dialogView
                .findViewById(ResourceIds.help_dialog_message);
        Button cancelBtn = (Button) dialogView
                .findViewById(ResourceIds.help_dialog_cancle);
        title.setText(getString(StringResources.file_private));
        mess.setText(Html
                .fromHtml(getString(StringResources.help_private_file)));
        Dialog helpDialog = new Dialog(context);
        // The transparent window background lets the dialog layout's own background show without
        // the default frame.
        helpDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        helpDialog.setContentView(dialogView);
        helpDialog.show();
        cancelBtn.setOnClickListener(new DialogDismissListener(this, helpDialog));
        
    }
    
    int editMode = 0;
    
    String oldPath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = PrefsStore.getInstance(this);
        setContentView(LayoutIds.file_private_layout);
        // Kept for the dialog built in onClickHelp.
        context = this;
        addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
        descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
        backButton = (Button) findViewById(ResourceIds.bt_back);
        backButton.setOnClickListener(new FolderOpenCloseListener(this));
        privateButtons = (LinearLayout) findViewById(ResourceIds.ll_private_button);
        password = new String(AppIdLoader.loadAppId(this));
        // A ZipArchiveException from any step skips the rest of this block. Views assigned before
        // it stay set and later ones stay null, which is why listView is checked before use below.
        try {
            Intent intent = getIntent();
            zipFilePath = intent
                    .getStringExtra("zip_file_extra");
            currentHeader = intent
                    .getStringExtra("current_header");
            oldPath = intent.getStringExtra("old_path");
            zipFile = new ZipArchive(zipFilePath);
            zipFile.setPassword(password);
            titleView = (TextView) findViewById(ResourceIds.tv_main_title);
            titleView.setText(getString(StringResources.folder_private));
            backLayout = (RelativeLayout) findViewById(ResourceIds.rl_back);
            backLayout.setBackgroundResource(Drawable2.bg_folder_back);
            listView = (ListView) findViewById(ResourceIds.lv_file);
            btnRestore = (Button) findViewById(ResourceIds.btn_restore);
            btnRestore
                    .setOnClickListener(new RemoveCheckedEntriesListener(this));
            btnDelete = (Button) findViewById(ResourceIds.btn_delete);
            btnDelete.setOnClickListener(new DeleteCheckedFilesListener(this));
            btnCancel = (Button) findViewById(ResourceIds.btn_cancel);
            btnCancel.setOnClickListener(new EditModeToggleListener(this));
            List headers = zipFile.getEntryHeaders();
            if (currentHeader != null) {
                items = new ArrayList();
                for (int i = 0; i < headers.size(); i++) {
                    // indexOf equal to 0 is a prefix test. With current header "docs/", "docs/"
                    // and "docs/a.txt" are kept and "old/docs/x" is dropped.
                    if (((ZipEntryHeader) headers.get(i)).fileName.indexOf(currentHeader) == 0) {
                        items.add(headers.get(i));
                    }
                }
            } else {
                items = headers;
            }
            Collections.sort(items, new FileNameComparator(this));
            // Keep only the entries that are not nested inside a directory already listed
            if (currentHeader != null) {
                // "*" means no directory has been seen yet. The loop starts at index 1, so the
                // first sorted entry is not considered, and the entry equal to currentHeader is
                // skipped.
                String temp = "*";
                for (int i = 1; i < items.size(); i++) {
                    if (!currentHeader.equals(((ZipEntryHeader) items.get(i)).fileName)) {
                        if (!((ZipEntryHeader) items.get(i)).fileName.contains(temp)) {
                            uniqueItems.add(items.get(i));
                        }
                        // temp moves to the first directory found, and later to any directory not
                        // inside it. If the sorted list were "docs/", "docs/a/", "docs/a/x.txt",
                        // "docs/b.txt", the result is "docs/a/" and "docs/b.txt".
                        if (((ZipEntryHeader) items.get(i)).isDirectory
                                && (!((ZipEntryHeader) items.get(i)).fileName.contains(temp) || temp
                                        .equals("*"))) {
                            temp = ((ZipEntryHeader) items.get(i)).fileName;
                        }
                    }
                }
            } else if (!items.isEmpty()) {
                // The first sorted entry is kept and seeds end. Each later entry is kept unless
                // its name contains end, and end moves to each kept directory. For "a/",
                // "a/b.txt", "c.txt", "d/", "d/e" the result is "a/", "c.txt", "d/". contains
                // matches anywhere in the name, not only as a prefix.
                String end = ((ZipEntryHeader) items.get(0)).fileName;
                uniqueItems.add(items.get(0));
                // An IndexOutOfBoundsException ends the scan, and the entries gathered so far are
                // kept.
                try {
                    for (int i = 1; i < items.size(); i++) {
                        if (!((ZipEntryHeader) items.get(i)).fileName.contains(end)) {
                            uniqueItems.add(items.get(i));
                        }
                        end = ((ZipEntryHeader) items.get(i)).isDirectory
                                && !((ZipEntryHeader) items.get(i)).fileName.contains(end) ? ((ZipEntryHeader) items
                                .get(i)).fileName : end;
                    }
                } catch (IndexOutOfBoundsException e) {
                    
                }
            }
            // Every item starts unchecked, and the flag at index i belongs to uniqueItems entry i.
            checkedStates = new ArrayList();
            for (int i = 0; i < uniqueItems.size(); i++) {
                checkedStates.add(Boolean.valueOf(false));
            }
            adapter = new FolderOpenAdapter(this);
            listView.setAdapter(adapter);
        } catch (ZipArchiveException e) {
            e.printStackTrace();
        }
        if (listView != null) {
            listView.setOnItemClickListener(new FolderItemClickListener(this));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    private Button btnRestore, btnDelete, btnCancel;
    
}
