/*
 * Lets the user browse device storage and tick files for import. Started without a "path" extra,
 * it lists the internal and external card roots that StoragePaths reports, as folder entries.
 * Started with one, it lists that directory: folders first, then files, each group sorted by name,
 * with size and modification time. Tapping a folder starts a new instance of this activity for
 * that path, so each directory level is its own activity on the back stack; tapping a file toggles
 * its selected flag in place. formatFileSize turns byte counts into the size text shown on each
 * entry.
 */
package com.braverex.bpb.file;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Màn hình hiển thị danh sách file được lấy lên trong thẻ nhớ.
 */
public class BkavPrivateImportFileActivity extends ListActivity {

    /**
     * Danh sách thư mục/tập tin trong thư mục hiện tại
     */
    List items;

    /**
     * Thư mục hiện tại
     */
    String currentPath = "/";

    /**
     * Vùng hiển thị danh sách file
     */
    ListView fileList;

    /**
     * Adapter của vùng hiển thị danh sách file
     */
    FileListAdapter3 importAdapter;

    /**
     * Button dùng để trở về thư mục cha của thư mục hiện tại
     */
    Button backButton;

    /**
     * Button dùng để import file.
     */
    Button importButton;

    /**
     * Button dùng để thoát khỏi chức năng import file
     */
    Button cancelButton;

    /**
     * CSDL dùng để lưu danh sách tập tin.
     */
    FileDatabase fileManager;

    PrefsStore keyStore;

    /**
     * Bộ nhớ mà file được import từ
     */
    int storageMode = 1;

    /**
     * Danh sách các item được chọn
     */
    List selectedItems;

    /**
     * Mã bảo mật của ứng dụng
     */
    String secretKey;

    /**
     * Khởi tạo các thuộc tính của lớp FilePrivateActivity.
     */
    public BkavPrivateImportFileActivity() {
        super();
        selectedItems = new ArrayList();
        // Starts empty and is replaced in onCreate by the string built from AppIdLoader's bytes.
        secretKey = "";
    }

    /**
     * The "#.##" pattern keeps at most two decimals and drops trailing zeros: 1.5 gives "1.5" and
     * 2.0 gives "2". It uses the default locale, so the decimal separator can be a comma.
     */
    static private String formatNumber(final double num) {
        final DecimalFormat df = new DecimalFormat("#.##");
        return df.format(num);
    }

    /**
     * Hiển thị kích thước file
     */
    public static String formatFileSize(final long size) {
        String fileSize = "???";
        // Units step by powers of 1024, and negative sizes also land in this first branch.
        // Examples: 500 gives "500 byte" and 1536 gives 1536 / 1024 = 1.5, shown as "1.5 Kb".
        if (size < 1024L) {
            fileSize = formatNumber(size) + "" + " byte";
            return fileSize;
        }
        if (size >= 1024L && size < 1048576L) {
            fileSize = formatNumber(size / 1024d) + "" + " Kb";
            return fileSize;
        }
        if (size >= 1048576L && size < 1073741824L) {
            // Example: 5,242,880 bytes divided by 1,048,576 gives 5, shown as "5 Mb".
            fileSize = formatNumber(size / 1048576d) + "" + " Mb";
            return fileSize;
        }
        if (size >= 1073741824L && size < 1099511627776L) {
            fileSize = formatNumber(size / 1073741824d) + "" + " Gb";
            return fileSize;
        }
        if (size >= 1099511627776L && size < 1125899906842624L) {
            fileSize = formatNumber(size / 1099511627776d) + "" + " Tb";
            return fileSize;
        }
        if (size >= 1125899906842624L && size < 1152921504606846976L) {
            fileSize = formatNumber(size / 1125899906842624d) + "" + " Pb";
            return fileSize;
        }
        // Exabytes are the largest unit. Long.MAX_VALUE is just under 8 of them, so this branch
        // yields values below 8.
        if (size >= 1152921504606846976L) {
            fileSize = formatNumber(size / 1152921504606846976d) + "" + " Eb";
            return fileSize;
        } else {
            return fileSize;
        }
    }

    /**
     * Liệt kê ds các thư mục con và tập tin trong thư mục thuộc đường dẫn truyền vào
     * 
     * @param fullPath
     *            : đường dẫn
     */
    private List listDirectory(final String fullPath) {
        String dirpath = "";
        final List resultItems = new ArrayList();
        final List listFolderNames = new ArrayList();
        final List listFileNames = new ArrayList();
        // Get a File for currentPath
        dirpath = fullPath;
        final File path = new File(dirpath);
        // A directory that can't be read gets " (inaccessible)" appended to the screen title.
        // path.list() then returns null when the path can't be listed, so the result stays empty.
        if (!path.canRead()) {
            setTitle(getTitle() + " (inaccessible)");
        }
        // Get folders and files in current directory, alphabetical, folders
        // first.
        final String listFile[] = path.list();
        String subFileEntry = "";
        String fullSubFileEntry = "";
        if (listFile != null) {
            for (final String aListFile : listFile) {
                subFileEntry = aListFile;
                final String fullSubEntry = dirpath;
                // Joining this way avoids a doubled separator: "/" with "sdcard" gives "/sdcard",
                // and "/sdcard" with "DCIM" gives "/sdcard/DCIM".
                if (fullSubEntry.endsWith(File.separator)) {
                    fullSubFileEntry = fullSubEntry + subFileEntry;

                } else {
                    fullSubFileEntry = fullSubEntry + File.separator + subFileEntry;
                }
                final File sube = new File(fullSubFileEntry);
                // Each entry is sorted into the folder or file list, which is what puts folders
                // ahead of files in the result.
                if (sube.isDirectory()) {
                    listFolderNames.add(subFileEntry);
                } else {
                    listFileNames.add(subFileEntry);
                }
            }
        }

        // Get all folder in current directory
        String sr = "";
        String entryNameFolder = "";
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(listFolderNames);
        Collections.sort(listFileNames);
        String fullEntry = "";
        for (int i = 0; i < listFolderNames.size(); i++) {
            final FileItem3 folder = new FileItem3(this);
            entryNameFolder = (String) listFolderNames.get(i);
            fullEntry = fullPath;
            if (fullEntry.endsWith(File.separator)) {
                sr = fullEntry + entryNameFolder;
            } else {
                sr = fullEntry + File.separator + entryNameFolder;
            }
            folder.name = entryNameFolder;
            folder.path = sr;
            // type 1 marks a folder and 0 a file; onListItemClick opens any entry whose type is 1.
            folder.type = 1;
            final File f = new File(sr);
            final Date lastModDate = new Date(f.lastModified());
            // The date is shown as day-month-year, then two spaces and a 24-hour time, for example
            // "05-03-2021  14:07:09".
            final DateFormat formater = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
            final String date_modify = formater.format(lastModDate);
            folder.modified = date_modify;
            // For a folder this is the File.length of the directory entry itself, not the total
            // size of its contents.
            folder.sizeText = formatFileSize(f.length());
            resultItems.add(folder);
        }

        // Get all files in current directory
        for (int i = 0; i < listFileNames.size(); i++) {
            String entryNameFile = "";
            final FileItem3 file = new FileItem3(this);
            entryNameFile = (String) listFileNames.get(i);
            fullEntry = fullPath;
            if (fullEntry.endsWith(File.separator)) {
                sr = fullEntry + entryNameFile;
            } else {
                sr = fullEntry + File.separator + entryNameFile;
            }
            final File f = new File(sr);
            final Date lastModDate = new Date(f.lastModified());
            final DateFormat formater = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
            final String date_modify = formater.format(lastModDate);
            file.modified = date_modify;
            file.sizeText = formatFileSize(f.length());
            file.name = entryNameFile;
            file.path = sr;
            file.type = 0;

            resultItems.add(file);
        }
        return resultItems;
    }

    /**
     * Được gọi khi người dùng nhấn nút "back"
     */
    @Override
    public void onBackPressed() {

        // currentPath is "/" only in the roots view, opened without a "path" extra. Leaving that
        // view reopens BkavPrivateFileActivity; deeper levels just finish and reveal the parent
        // level below them.
        if (currentPath.equals("/")) { // cap cha
            finish();
            startActivity(new Intent(getApplicationContext(), BkavPrivateFileActivity.class));
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Được gọi khi Activity được tạo.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.file_private_import_layout);
        this.keyStore = PrefsStore.getInstance(this);
        this.secretKey = new String(AppIdLoader.loadAppId(this));
        this.fileManager = FileDatabase.getInstance(this);
        fileList = (ListView) findViewById(android.R.id.list);
        // The "path" extra is set by onListItemClick when a folder is opened.
        if (this.getIntent().hasExtra("path")) {
            currentPath = this.getIntent().getStringExtra("path");
            items = listDirectory(currentPath);
        } else {
            items = new ArrayList();
            // Roots with a null or empty path are skipped, so the first screen shows zero, one or
            // two entries.
            final String internalPath = com.braverex.cleaner.core.util.StoragePaths.getStoragePath(this.getApplicationContext(), "internal_SDCard");
            final String externalPath = com.braverex.cleaner.core.util.StoragePaths.getStoragePath(this.getApplicationContext(), "external_SDCard");
            if (internalPath != null && !internalPath.equals("")) {
                final File rootFile = new File(internalPath);
                final FileItem3 item = new FileItem3(this);
                item.path = rootFile.getAbsolutePath();
                item.name = rootFile.getName();
                // Marked as folders so that a tap on a root always navigates, even though the path
                // rebuilt in onListItemClick from "/" and the root's name may not be that root.
                item.type = 1;
                items.add(item);
            }
            if (externalPath != null && !externalPath.equals("")) {
                final File rootFile = new File(externalPath);
                final FileItem3 item = new FileItem3(this);
                item.path = rootFile.getAbsolutePath();
                item.name = rootFile.getName();
                item.type = 1;
                items.add(item);
            }
        }
        importAdapter = new FileListAdapter3(this, items);
        fileList.setAdapter(importAdapter);
        backButton = (Button) findViewById(ResourceIds.back_multi_log);
        backButton.setOnClickListener(new ImportBackClickListener(this));

        importButton = (Button) findViewById(ResourceIds.file_btn_import);
        importButton.setOnClickListener(new ImportClickListener2(this, (byte) 0));
        cancelButton = (Button) findViewById(ResourceIds.file_btn_cancel);
        cancelButton.setOnClickListener(new ImportCloseClickListener(this));
    }

    /**
     * Được gọi khi người dùng kích vào một item trong ds thư mục/tập tin
     */
    @Override
    protected void onListItemClick(final ListView parent, final View view, final int position, final long id) {
        String entryNameFile = "";
        String fullEntry = "";
        String sr = "";
        // The tapped entry's path is rebuilt from currentPath and its name, using the same
        // separator rule as listDirectory.
        entryNameFile = ((FileItem3) items.get(position)).name;
        fullEntry = currentPath;
        if (fullEntry.endsWith(File.separator)) {
            sr = fullEntry + entryNameFile;
        } else {
            sr = fullEntry + File.separator + entryNameFile;
        }
        // A real directory or any entry typed 1 opens a new level. The new level is given the
        // item's stored path rather than the rebuilt one.
        if (new File(sr).isDirectory() || ((FileItem3) items.get(position)).type == 1) {
            final Intent newIntent = new Intent(this, BkavPrivateImportFileActivity.class);
            newIntent.putExtra("path", ((FileItem3) items.get(position)).path);
            startActivity(newIntent);
        } else {
            // check item
            ((FileItem3) items.get(position)).selected = !((FileItem3) items.get(position)).selected;
            importAdapter.notifyDataSetChanged();
        }
        super.onListItemClick(parent, view, position, id);
    }
}
