/*
 * Lets the user browse the device file system as a list and pick items to import. Without a "path"
 * extra it lists up to two storage roots from StoragePaths. With one, it lists the non-hidden
 * children of that folder, folders first, each group sorted by name. Tapping a folder starts a new
 * instance of this activity for that folder, so each level of the tree is its own activity on the
 * back stack. The import, cancel and back buttons get listener objects that receive this activity,
 * so they can reach package-visible fields such as selectedItems and password.
 */
package com.braverex.bpb.file;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.database.FolderDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FolderImportActivity extends ListActivity {
    
    /**
     * Stays "/" unless a "path" extra replaces it, and onBackPressed uses that to tell the roots
     * screen from a folder screen.
     */
    String currentPath = "/";
    FileListAdapter adapter;
    PrefsStore appManager;
    List entries;
    com.braverex.bpb.database.FolderDatabase storageManager;
    com.braverex.bpb.database.FileDatabase fileManager;
    
    TextView titleView;
    
    Button backButton;
    Button importButton;
    Button cancelButton;
    ListView listView;
    int state = 1;
    
    List selectedItems = new ArrayList();
    String password = "";
    
    /**
     * Keeps at most two decimals and drops trailing zeros, so 1.5 gives "1.5", 2.0 gives "2" and
     * 1.234 gives "1.23".
     */
    private static String formatNumber(double size) {
        DecimalFormat formatter = new DecimalFormat("#.##");
        return formatter.format(size);
    }
    
    /**
     * Picks the unit by powers of 1024 and divides by that power, so 1536 gives "1.5 Kb" and
     * 5242880 gives "5 Mb". Values below 1024, negative ones included, take the byte branch
     * undivided.
     */
    private static String formatFileSize(long size) {
        return (
                (size < 1024L)
                ? formatNumber(size) + " byte"
                        : (
                                (size >= 1024L)
                                && (size < 1048576L)
                                ? formatNumber(size / 1024.0) + " Kb"
                                        : (
                                                (size >= 1048576L)
                                                && (size < 1073741824L)
                                                ? formatNumber(size / 1048576.0) + " Mb"
                                                        : (
                                                                (size >= 1073741824L)
                                                                && (size < 1099511627776L)
                                                                ? formatNumber(size / 1073741824.0) + " Gb"
                                                                        : (
                                                                                (size >= 1099511627776L)
                                                                                && (size < 1125899906842624L)
                                                                                ? formatNumber(size / 1099511627776.0) + " Tb"
                                                                                        : (
                                                                                                (size >= 1125899906842624L)
                                                                                                && (size < 1152921504606846976L)
                                                                                                ? formatNumber(size / 1125899906842624.0) + " Pb"
                                                                                                        : (
                                                                                                                (size >= 1152921504606846976L)
                                                                                                                ? formatNumber(size / 1152921504606846976.0) + " Eb"
                                                                                                                        : "???")))))));
    }
    
    @Override
    public void onBackPressed() {
        // On the roots screen, closing also reopens FolderPrivateActivity. On deeper levels it
        // only closes, which shows the previous level still on the stack.
        super.onBackPressed();
        if (currentPath.equals("/")) {
            finish();
            Intent intent = new Intent(FolderImportActivity.this, FolderPrivateActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.file_private_import_layout);
        
        titleView = (TextView) findViewById(ResourceIds.call_log_btn_header);
        titleView.setText(getString(StringResources.folder_private));
        appManager = PrefsStore.getInstance(this);
        storageManager = FolderDatabase.getInstance(this);
        // The app id bytes become the password string through the platform default charset.
        password = new String(AppIdLoader.loadAppId(this));
        fileManager = FileDatabase.getInstance(this);
        listView = (ListView) findViewById(android.R.id.list);
        // The "path" extra chooses between listing one folder and listing the storage roots.
        if (getIntent().hasExtra("path")) {
            currentPath = getIntent().getStringExtra("path");
            entries = loadEntries(currentPath);
        } else {
            // No path given: list the available storage roots
            entries = new ArrayList();
            // Each root is added only when the lookup gives a non-null, non-empty path, so the
            // list holds zero, one or two entries.
            String rootPath1 = com.braverex.cleaner.core.util.StoragePaths.getStoragePath(getApplicationContext(), "external_SDCard");
            String rootPath2 = com.braverex.cleaner.core.util.StoragePaths.getStoragePath(getApplicationContext(), "internal_SDCard");
            if (rootPath1 != null && !rootPath1.equals("")) {
                File rootFile = new File(rootPath1);
                FileListItem fmItem = new FileListItem(this);
                fmItem.path = rootFile.getAbsolutePath();
                fmItem.name = rootFile.getName();
                // Type 1 makes onListItemClick open the entry even when the path it rebuilds ("/"
                // plus the root's last name segment) is not a real directory. The intent carries
                // the stored absolute path instead.
                fmItem.type = 1;
                entries.add(fmItem);
            }
            if (rootPath2 != null && !rootPath2.equals("")) {
                File rootFile = new File(rootPath2);
                FileListItem fmItem = new FileListItem(this);
                fmItem.path = rootFile.getAbsolutePath();
                fmItem.name = rootFile.getName();
                fmItem.type = 1;
                entries.add(fmItem);
            }
        }
        // The adapter is given the same list object that onListItemClick indexes by position.
        adapter = new FileListAdapter(this, entries);
        listView.setAdapter(adapter);
        importButton = (Button) findViewById(ResourceIds.file_btn_import);
        cancelButton = (Button) findViewById(ResourceIds.file_btn_cancel);
        backButton = (Button) findViewById(ResourceIds.back_multi_log);
        backButton.setOnClickListener(new FolderImportBackListener(this));
        importButton.setOnClickListener(new ImportButtonListener(this, (byte) 0));
        cancelButton.setOnClickListener(new FolderImportCancelListener(this));
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String fileName = ((FileListItem) entries.get(position)).name;
        // Adds a separator only when one is missing, so "/sdcard" with "Music" gives
        // "/sdcard/Music" and "/" with "x" gives "/x".
        String path = currentPath.endsWith(File.separator) ? currentPath + fileName
                : currentPath + File.separator + fileName;
        File sel = new File(path);
        // Plain files (type 0, not a directory) are ignored here. Folders navigate using the
        // entry's stored path rather than the rebuilt one.
        if (sel.isDirectory() || ((FileListItem) (entries.get(position))).type == 1) {
            Intent intent = new Intent(this, FolderImportActivity.class);
            intent.putExtra("path",
                    ((FileListItem) (entries.get(position))).path);
            startActivity(intent);
        }
        super.onListItemClick(l, v, position, id);
    }
    
    /**
     * Names starting with "." are skipped. The rest are split by File.isDirectory into folders and
     * files, each sorted, and folders come first in the result with type 1 and files follow with
     * type 0. An unreadable or missing folder yields an empty list.
     */
    private List loadEntries(String f) {
        List r = new ArrayList();
        List dirs = new ArrayList();
        List files = new ArrayList();
        File path = new File(f);
        if (!path.canRead()) {
            // Marks the title but still tries to list the folder.
            setTitle(getTitle() + " (inaccessible)");
        }
        // File.list returns null when the path is not a readable directory, and the null check
        // then leaves both groups empty.
        String[] names = path.list();
        if (names != null) {
            for (String fileName : names) {
                if (!fileName.startsWith(".")) {
                    String p = f.endsWith(File.separator) ? f + fileName
                            : f + File.separator + fileName;
                    if (new File(p).isDirectory()) {
                        dirs.add(fileName);
                    } else {
                        files.add(fileName);
                    }
                }
            }
        }
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(dirs);
        Collections.sort(files);
        for (int d = 0; d < dirs.size(); d++) {
            FileListItem fmItem = new FileListItem(this);
            String fileName = (String) dirs.get(d);
            String p = f.endsWith(File.separator) ? f + fileName : f + File.separator + fileName;
            fmItem.name = fileName;
            fmItem.path = p;
            fmItem.type = 1;
            File file = new File(p);
            // A new formatter per entry uses the default locale and time zone, giving text like
            // "05-03-2021  14:07:09" with two spaces.
            fmItem.description = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss").format(new Date(file
                    .lastModified()));
            // For a folder this is File.length of the directory entry itself, not the total size
            // of its contents.
            fmItem.sizeLabel = formatFileSize(file.length());
            r.add(fmItem);
        }
        for (int d = 0; d < files.size(); d++) {
            FileListItem fmItem = new FileListItem(this);
            String fileName = (String) files.get(d);
            String p = f.endsWith(File.separator) ? f + fileName : f + File.separator + fileName;
            File file = new File(p);
            fmItem.description = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss").format(new Date(file
                    .lastModified()));
            fmItem.sizeLabel = formatFileSize(file.length());
            fmItem.name = fileName;
            fmItem.path = p;
            fmItem.type = 0;
            r.add(fmItem);
        }
        return r;
    }
}
