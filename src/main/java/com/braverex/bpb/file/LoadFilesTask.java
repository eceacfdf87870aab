/*
 * Fills FolderPrivateActivity.selectedItems in the background with one FileItem for each file in
 * the private folder, taking each item's display name, original folder and key from
 * FolderDatabase. A file with no database record is registered on the spot, with a default restore
 * folder under external storage. Each added item publishes progress so the adapter redraws as the
 * list grows. onPostExecute attaches the adapter and shows either the list or the description
 * layout, depending on whether anything loaded.
 */
package com.braverex.bpb.file;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.braverex.bpb.database.FolderDatabase;
import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.main.AppUtils;

import java.io.File;

final class LoadFilesTask extends AsyncTask<Void, Integer, Void> implements
        DialogInterface.OnCancelListener {
    private final FolderPrivateActivity activity;

    /**
     * {@link AsyncTask} này dùng để load ds các file/folder lên màn hình khi
     * bắt đầu khởi tạo màn hình.
     */
    LoadFilesTask(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    /**
     * Hàm này thực hiện load ds file của pri vate lên màn hình.
     * 
     * @return ko trả gì
     */
    private Void loadFiles() {

        if (isCancelled()) {
            return null;
        }

        String folder = ImageFileUtils.getPrivateFolder();
        AppUtils.writeLog("LOAD FILE TASK : " + folder);

        // Cleared before listing, so running the task again rebuilds the list instead of appending
        // to it.
        activity.selectedItems.clear();

        File parrentFolder = new File(folder);
        File[] files = parrentFolder.listFiles();

        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty, and onPostExecute shows the description layout.
        if (files != null) {

            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    AppUtils.writeLog("FILE PRIVATE : "
                            + files[i].getAbsolutePath());
                    try {
                        FileItem item = new FileItem(activity);
                        File file = files[i];

                        // The lookup key is the file name with ".zip" removed, so "abc.zip" looks
                        // up "abc"; replace removes every occurrence of ".zip", not only a
                        // trailing one.
                        FileInfo info = FolderDatabase.findFolder(file
                                .getName().replace(".zip", ""));

                        if (info != null) {
                            // A found record supplies the original name, the original parent
                            // folder and the key; path and size come from the file on disk.
                            item.fileName = info.oldName;
                            item.filePath = file.getAbsolutePath();
                            item.fileSize = file.length();
                            item.originalPath = info.oldParent;
                            item.dbKey = info.bkavName;

                            activity.selectedItems.add(item);

                            publishProgress();
                        } else {
                            // An unknown file is recorded under its current name, and both its
                            // name and key are set to that name.
                            FileInfo dbinfo = new FileInfo();
                            dbinfo.oldName = file.getName();
                            dbinfo.path = file.getAbsolutePath();
                            dbinfo.oldParent = Environment
                                    .getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/SafeBoxRestoreFolder/";
                            // The size is stored as a decimal string of the byte length.
                            dbinfo.size = String.valueOf(file.length());
                            dbinfo.bkavName = file.getName();

                            FolderDatabase.insertFolder(dbinfo);
                            item = new FileItem(activity);
                            item.fileName = dbinfo.oldName;

                            // Only this new-record path strips ".bk" for display, so
                            // "photo.jpg.bk" shows as "photo.jpg" while the database keeps the
                            // full name.
                            if (item.fileName.endsWith(".bk")) {
                                item.fileName = file.getName().replace(".bk",
                                        "");
                            }

                            item.filePath = file.getAbsolutePath();
                            item.fileSize = file.length();

                            item.originalPath = dbinfo.oldParent;
                            item.dbKey = dbinfo.bkavName;
                            activity.selectedItems.add(item);

                            publishProgress();
                        }
                    } catch (Exception e) {

                        // A failure on one file is printed and skipped, so the remaining files
                        // still load.
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return loadFiles();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(final Void result) {
        // The adapter is attached only after loading finishes, then refreshed once more for the
        // final list.
        activity.listView.setAdapter(activity.adapter);

        activity.adapter.notifyDataSetChanged();

        // When no item was loaded, the description layout replaces the list.
        if (activity.adapter.isEmpty() || activity.selectedItems.size() == 0) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onProgressUpdate(final Integer... values) {

        // Each publishProgress call from loadFiles triggers a redraw here on the UI thread.
        activity.adapter.notifyDataSetChanged();

        super.onProgressUpdate(values);
    }

}
