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

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Màn hình hiển thị sau khi đăng nhập vào hộp mật File
 */
public class BkavPrivateFileActivity extends Activity {

    /**
     * editState always holds one of these two values.
     */
    private final int normalMode = 0;

    private final int editMode = 1;

    FileDatabase privateFileManager;

    FileAdapter fileAdapter;

    Button backButton;

    private Button restoreButton;

    private Button deleteButton;

    LoadFilesTask2 loadTask;

    Context context;

    private Button cancelButton;

    /**
     * Danh sách file trong hộp mật
     */
    List<FileItem2> files;

    /**
     * Vùng hiệu chỉnh
     */
    RelativeLayout editBar;
    
    RelativeLayout descriptionLayout;

    /**
     * Vùng ảnh trong hộp mật
     */
    ListView fileList;

    /**
     * Vùng lưu các button
     */
    LinearLayout privateButtons;

    /**
     * Trạng thái của file-editbar
     */
    int editState;

    List selectedFiles;

    String secretKey;
    
    PrefsStore keyStore;
    
    private TextView descriptionView;

    /**
     * The screen starts in normal mode with empty file and selection lists and an empty key.
     */
    public BkavPrivateFileActivity() {
        editState = normalMode;
        files = new ArrayList();
        selectedFiles = new ArrayList();
        secretKey = "";
    }

    /**
     * Liệt kê tập tin có trong hộp mật
     */
    public final List listPrivateFiles() {
        // Lists the hidden folder and matches each file with its database record. A file without a
        // record gets a record built from its name and inserted, so the next listing finds it.
        // Returns an empty list when the folder is missing, unreadable or empty.
        final List privateFileList = new ArrayList();
        final String dataPath = FileUtils2.getHiddenFileDirectory();
        final File hiddenFolder = new File(dataPath);
        final File[] tmp = hiddenFolder.listFiles();
        int fileCount = 0;
        if (tmp != null) {
            fileCount = tmp.length;
        }
        if (fileCount <= 0) {
            return privateFileList;
        }
        for (int i = 0; i < fileCount; i++) {
            try {
                final FileItem2 privateFile = new FileItem2(this);
                final File f = tmp[i];
                final FileInfo result = FileDatabase.findFile(f.getName());
                if (result != null) {
                    privateFile.name = result.oldName;
                    privateFile.path = f.getAbsolutePath();
                    privateFile.size = f.length();
                    privateFile.restorePath = result.oldParent;
                    privateFile.fileName = result.bkavName;
                    privateFileList.add(privateFile);
                } else {
                    final FileInfo file = new FileInfo();
                    file.oldName = f.getName();
                    // Every .bk in the name is removed, so photo.jpg.bk is shown as photo.jpg.
                    if (f.getName().endsWith(".bk")) {
                        file.oldName = f.getName().replace(".bk", "");
                    }
                    file.path = f.getAbsolutePath();
                    // Without a record, the restore target defaults to the external storage root
                    // plus the shown name.
                    file.oldParent = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + file.oldName;
                    file.size = String.valueOf(f.length());
                    file.bkavName = f.getName();
                    FileDatabase.insertFile(file);
                    final FileItem2 privateFile1 = new FileItem2(this);
                    privateFile1.name = file.oldName;
                    if (privateFile1.name.endsWith(".bk")) {
                        privateFile1.name = f.getName().replace(".bk", "");
                    }
                    privateFile1.path = f.getAbsolutePath();
                    privateFile1.size = f.length();
                    privateFile1.restorePath = file.oldParent;
                    privateFile1.fileName = file.bkavName;
                    privateFileList.add(privateFile1);
                }

            } catch (final Exception e) {
                // A failing entry is logged and skipped, and the rest are still listed.
                e.printStackTrace();
            }
        }
        return privateFileList;
    }

    /** In edit mode a tap or a long press on a file takes it into the selection or out of it. */
    final void toggleSelected(final int position) {
        final FileItem2 file = files.get(position);
        // The selected flag and selectedFiles are kept in step, and each call flips both.
        file.selected = !file.selected;
        if (file.selected) {
            selectedFiles.add(file);
        } else {
            selectedFiles.remove(file);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Back leads to the file/folder chooser screen, which is started anew.
        final Intent intent = new Intent(context, FileFolderMainActivity.class);
        startActivity(intent);
    }

    /**
     * Được gọi khi người dùng nhấn nút "Thêm" Thêm file vào hộp mật
     */
    public void onClickAdd(final View view) {
        String path = null;
        String state = null;
        final File file1 = new File(System.getenv("EXTERNAL_STORAGE"));
        state = file1.getParent();

        if (state == null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // This screen closes after starting the import screen. The import screen's root level
        // reopens it on back.
        final Intent newIntent = new Intent(this, BkavPrivateImportFileActivity.class);
        startActivity(newIntent);
        finish();
    }

    /**
     * Được gọi khi người dùng nhấn nút "Sửa" b1:nếu button "sửa" ở trạng thái đang sửa thì ta trả file-editbar về trạng
     * thái đang không sửa b2:nếu button "sửa" ở trạng thái đang không sửa thì ta trả file-editbar về trạng thái đang sửa
     */
    public void onClickEdit(final View view) {
        // Each tap flips editState between the two modes and swaps which bar is visible. The list
        // is then redrawn for the new mode.
        if (editState == normalMode) {
            // b1:nếu button "sửa" ở trạng thái đang sửa thì ta trả file-editbar về trạng thái đang không sửa
            editState = editMode;
            editBar.setVisibility(View.GONE);
            privateButtons.setVisibility(View.VISIBLE);
        } else {
            // b2:nếu button "sửa" ở trạng thái đang không sửa thì ta trả
            // file-editbar về trạng thái đang sửa
            editState = normalMode;
            editBar.setVisibility(View.VISIBLE);
            privateButtons.setVisibility(View.GONE);
        }

        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Được gọi khi người dùng nhấn nút help
     */
    // Help
    public void onClickHelp(final View view) {
        final View aboutDialogView = View.inflate(this.context, LayoutIds.help_dialog, null);
    	
    	final TextView title= (TextView)aboutDialogView.findViewById(ResourceIds.help_dialog_title);
        TextView helpContent = (TextView)aboutDialogView.findViewById(ResourceIds.help_dialog_message);
        Button cancleBt = (Button)aboutDialogView.findViewById(ResourceIds.help_dialog_cancle);
        
        title.setText(getString(StringResources.file_private));
        helpContent.setText(Html.fromHtml(getString(StringResources.help_private_file)));
        
        // Tạo cửa sổ gợi ý.
        final Dialog aboutDialog = new Dialog(this.context);
        aboutDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        aboutDialog.setContentView(aboutDialogView);
        aboutDialog.show();
        
        cancleBt.setOnClickListener(new CloseDialogClickListener(this, aboutDialog));
    }

    /**
     * Được gọi khi Activity được tạo.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(LayoutIds.file_private_layout);
        this.keyStore = PrefsStore.getInstance(this);
        this.secretKey = new String(AppIdLoader.loadAppId(this));
        editBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
        descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
        descriptionView = (TextView)findViewById(ResourceIds.description_tv);
        descriptionView.setText(Html.fromHtml(getString(StringResources.file_description)));
        
        backButton = (Button)findViewById(ResourceIds.bt_back);
        backButton.setOnClickListener(new BackClickListener(this));
        
        privateButtons = (LinearLayout) findViewById(ResourceIds.ll_private_button);
        // context must be set before the database, the adapter and the dialogs use it.
        context = this;
        privateFileManager = FileDatabase.getInstance(this.context);

        // The adapter shares the files list, so clearing or filling files changes what it shows.
        fileAdapter = new FileAdapter(this, files);
        fileList = (ListView) this.findViewById(ResourceIds.lv_file);
        // The first load starts here. Because execute() marks the task as running, the check in
        // onResume does not start it a second time.
        loadTask = new LoadFilesTask2(this, (byte) 0);
        loadTask.execute();
        restoreButton = (Button) this.findViewById(ResourceIds.btn_restore);
        restoreButton.setOnClickListener(new ActionClickListener(this));
        deleteButton = (Button) this.findViewById(ResourceIds.btn_delete);
        deleteButton.setOnClickListener(new ExportClickListener2(this));
        cancelButton = (Button) this.findViewById(ResourceIds.btn_cancel);
        cancelButton.setOnClickListener(new SelectModeClickListener(this));
        fileList.setOnItemClickListener(new ItemClickListener2(this));
        fileList.setOnItemLongClickListener(new ItemLongClickListener(this));
        super.onCreate(savedInstanceState);
    }

    /**
     * Được gọi khi Activity được hiển thị.
     */
    @Override
    protected void onResume() {
        // The list reloads on every return to this screen unless a load is still running. files is
        // cleared first so entries are not doubled.
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            files.clear();
            loadTask = new LoadFilesTask2(this, (byte) 0);
            loadTask.execute();
        }
        super.onResume();
    }
}
