/*
 * Moves each folder the user selected into a password-protected archive ending in .zip inside the
 * app's private folder, on a background thread, while a progress dialog is shown. The constructor
 * builds the dialog and wires its views, and onPreExecute shows it. doInBackground runs
 * importFolders, which adds a folder's top-level entries one worker at a time, polls the shared
 * progress monitor, and publishes counts. A folder whose archive completes is recorded in
 * FolderDatabase and its original is deleted. onPostExecute reports the count, dismisses the
 * dialog, starts a backup and reopens FolderPrivateActivity.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.FolderDatabase;
import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

/**
 * Raw AsyncTask, so parameters, progress and result are plain Objects; the progress values are the
 * Integer arrays built in importFolders.
 */
final class FolderImportTask extends AsyncTask implements DialogInterface.OnCancelListener {

    /**
     * Supplies the password, the selectedItems that importFolders loops over, and the adapter
     * refreshed at the end.
     */
    final FolderImportActivity activity;
    Context context;
    private Dialog progressDialog;
    ProgressBar fileProgressBar;
    TextView percentView, percentNumberView;
    TextView totalView;
    ProgressBar countProgressBar;
    TextView currentFileView;
    /**
     * totalCount comes from the constructor's list; importedCount is bumped once per folder
     * attempted.
     */
    private int totalCount, importedCount;
    /**
     * Written on the worker thread in the polling loop; only currentFileName is read back in
     * onProgressUpdate, the others travel in the published array.
     */
    long totalSize;
    String progressText;
    String currentFileName;
    int percent;

    /**
     * Runs on the caller's thread, so the context must be able to host a Dialog; the list is only
     * used for its size.
     */
    public FolderImportTask(
            FolderImportActivity activity, Context context,
            List selectedItems) {

        super();

        this.activity = activity;
        this.context = context;
        importedCount = 0;

        View pv = View.inflate(this.context,
                LayoutIds.file_dialog_progress, null);

        totalCount = selectedItems.size();

        percentView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent);
        percentNumberView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent_number);
        countProgressBar = (ProgressBar) pv
                .findViewById(ResourceIds.progress_count_horizen_progressbar);
        fileProgressBar = (ProgressBar) pv
                .findViewById(ResourceIds.progress_file_horizen_progressbar);
        totalView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent_total);
        // Shows the folder total after a slash, e.g. 3 folders gives "/3".
        totalView.setText("/" + Integer.toString(selectedItems.size()));
        currentFileView = (TextView) pv
                .findViewById(ResourceIds.tv_current_file);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        // Set max property of progress bars
        countProgressBar.setMax(totalCount);

        // Initiate the Dialog window
        progressDialog = new Dialog(this.context);
        progressDialog.getWindow().getDecorView()
            .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(pv);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog takes 13/14 of the screen width, e.g. 1080 px gives 1080 * 13 / 14 = 1002 px
        // after integer division.
        progressDialog.getWindow().setLayout(width * 13 / 14,
            LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // cancel(true) may interrupt the worker; importFolders checks isCancelled only once,
        // before the first folder, and onCancelled then runs instead of onPostExecute.
        cancel(true);
    }

    @Override
    protected final void onPreExecute() {
        // Guards against showing the same dialog twice.
        if ((progressDialog != null) && (!progressDialog.isShowing())) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    private Void importFolders() {
        if (isCancelled()) {
        } else {
            importedCount = 0;

            // Zip each selected folder into an encrypted archive in the
            // private folder
            if (!activity.password.equals("")) {

                // Deflate at normal level, encrypted with AES-256
                a.a.a.e.m zipParameters = new a.a.a.e.m();
                zipParameters.a = 8;
                zipParameters.b = 5;
                zipParameters.c = true;
                zipParameters.d = 99;
                zipParameters.f = 3;

                // The password reaches the parameters as a char array; the same parameters object
                // is reused for every entry of every folder.
                String password = activity.password;
                if (password != null) {
                    zipParameters.e = password.toCharArray();
                }

                // Zip all the folders have been users selected
                for (int i = 0; i < activity.selectedItems.size(); i++) {
                    try {
                        // Counted before the archive is built, so a folder whose archive fails
                        // still adds to the number in the toast.
                        importedCount++;
                        // Archive path is the private folder, a slash, the folder name and ".zip",
                        // e.g. folder "Trip" gives ".../Trip.zip".
                        a.a.a.a.c zipFile = new a.a.a.a.c(
                                ImageFileUtils.getPrivateFolder() + "/"
                                        + ((FileListItem) activity.selectedItems.get(i)).name
                                        + ".zip");

                        // File names are stored as UTF-8 and files are added
                        // in a background thread
                        if (!a.a.a.h.f.a("UTF-8")) {
                            throw new a.a.a.c.a_2("null or empty charset name");
                        }
                        if (!a.a.a.h.f.h("UTF-8")) {
                            throw new a.a.a.c.a_2("unsupported charset: " + "UTF-8");
                        }
                        zipFile.e = "UTF-8";
                        zipFile.d = true;

                        // Same object that later serves as monitor, so the wait loops read the
                        // state each add step writes.
                        a.a.a.f.a_2 progressMonitor = zipFile.c;

                        File[] files = new File(
                                ((FileListItem) activity.selectedItems.get(i)).path)
                                        .listFiles();
                        // listFiles gives null for a non-directory or a read error; the
                        // IOException skips the insert and deletion for this folder only.
                        if (files == null) {
                            throw new IOException("Cannot list folder: "
                                    + ((FileListItem) activity.selectedItems.get(i)).path);
                        }
                        // Each top-level entry, file or subfolder, is added through its own
                        // worker.
                        for (int j = 0; j < files.length; j++) {
                            // the previous file's worker must be done: zip4j refuses a second one while busy
                            while (progressMonitor.a == 1) {
                                SystemClock.sleep(50);
                            }
                            // Checked between entries, so the remaining entries of a failed folder
                            // are not added.
                            if (progressMonitor.g == 2) {
                                throw new a.a.a.c.a_2("a file of the folder could not be added");
                            }
                            File filesToImportSort = files[j];
                            ArrayList<File> filesToAdd = new ArrayList<>();
                            filesToAdd.add(filesToImportSort);

                            // Load the existing archive or create a new zip model
                            if (zipFile.b == null) {
                                if (a.a.a.h.f.d(zipFile.a_3)) {
                                    zipFile.a();
                                } else {
                                    zipFile.b = new a.a.a.e.l();
                                    zipFile.b.h = zipFile.a_3;
                                    zipFile.b.j = zipFile.e;
                                }
                            }
                            if (zipFile.b == null) {
                                throw new a.a.a.c.a_2("internal error: zip model is null");
                            }
                            // Any of these checks throwing ends this folder without touching the
                            // database or the original.
                            if (!a.a.a.h.f.a(filesToAdd)) {
                                throw new a.a.a.c.a_2("One or more elements in the input ArrayList is not of type File");
                            }
                            if (zipFile.c.a == 1) {
                                throw new a.a.a.c.a_2("invalid operation - Zip4j is in busy state");
                            }
                            if (a.a.a.h.f.d(zipFile.a_3) && zipFile.b.f) {
                                throw new a.a.a.c.a_2("Zip file already exists. Zip file format does not allow updating split/spanned files");
                            }

                            a.a.a.i.a_2 zipEngine = new a.a.a.i.a_2(zipFile.b);
                            a.a.a.f.a_2 monitor = zipFile.c;
                            boolean runInThread = zipFile.d;
                            if (filesToAdd.size() <= 0) {
                                throw new a.a.a.c.a_2("no files to add");
                            }
                            // Resets the monitor before the add; the 1 written to a is the value
                            // both wait loops poll on.
                            monitor.e = 0;
                            monitor.a = 1;
                            monitor.g = 1;
                            // runInThread is true from the setting above, so the entry is added on
                            // a new thread and this loop goes straight back to waiting.
                            if (runInThread) {
                                // This return value is what the polling loop later publishes as
                                // the bar's maximum.
                                monitor.b = zipEngine.a(filesToAdd, zipParameters);
                                monitor.f = ((File) filesToAdd.get(0)).getAbsolutePath();
                                new a.a.a.i.b_2(zipEngine, "Zip4j", filesToAdd,
                                        zipParameters, monitor).start();
                            } else {
                                zipEngine.a(filesToAdd, zipParameters, monitor);
                            }
                        }

                        // Runs once the last entry's worker has started, so only that entry's
                        // progress reaches the dialog; earlier entries were waited on without
                        // publishing.
                        while (progressMonitor.a == 1) {
                            // Update currently state of progress monitor to
                            // publishProgress function

                            SystemClock.sleep(50);
                            currentFileName = progressMonitor.f;
                            progressText = BkavPrivateImportFileActivity
                                    .formatFileSize(progressMonitor.c);
                            percent = progressMonitor.d;
                            totalSize = progressMonitor.b;
                            // Published as counter c, max b and percent d, each narrowed to int.
                            publishProgress(new Integer[]{
                                    (int) progressMonitor.c,
                                    (int) totalSize, percent});
                        }
                        // a failed zip keeps the folder as it is
                        if (progressMonitor.g == 2) {
                            throw new a.a.a.c.a_2("a file of the folder could not be added");
                        }

                        // 1/ insert db
                        FolderDatabase.insertFolder(new FileInfo(
                                ((FileListItem) activity.selectedItems.get(i)).name,
                                ((FileListItem) activity.selectedItems.get(i)).name,
                                // the folder's own path: its entries are stored relative to it
                                ((FileListItem) activity.selectedItems.get(i)).path,
                                ImageFileUtils.getPrivateFolder()
                                        + ((FileListItem) activity.selectedItems.get(i)).name
                                        + ".zip",
                                "", ""));
                        // 2/ remove the original folder
                        FileUtils.deleteDirectory(
                                new File(((FileListItem) activity.selectedItems.get(i)).path));
                    } catch (a.a.a.c.a_2 zipException) {
                        // Errors are only printed; the loop carries on with the next folder.
                        zipException.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // onPostExecute ignores this result except for passing it to super.
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // The cast holds because importFolders publishes Integer arrays.
        Integer[] mProgress = (Integer[]) values;

        // Publish the progress to horizental progress bar
        countProgressBar.setProgress(mProgress[0].intValue());
        // The max is replaced on every update, overriding the folder count set in the constructor.
        countProgressBar.setMax(mProgress[1]);
        percentView.setText(mProgress[2] + "%");
        currentFileView.setText(currentFileName);

        super.onProgressUpdate(mProgress);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return importFolders();
    }

    @Override
    protected final void onPostExecute(Object rs) {


        // The number is importedCount, i.e. folders attempted, with the completion text appended.
        Toast.makeText(context,
                importedCount + " "
                        + activity.getString(StringResources.file_import_complete),
                Toast.LENGTH_LONG)
                .show();

        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }

        activity.adapter.notifyDataSetChanged();
        // A backup is started after the import so it covers the new archives.
        BackupManager2.backupNotesAsync(context);

        // finishAffinity on API 16+ closes this activity and those below it in the task with the
        // same affinity; older releases close only this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }

        // Started from the task's context after the activity has been finished.
        Intent intent = new Intent(context,
                FolderPrivateActivity.class);
        context.startActivity(intent);
        super.onPostExecute(rs);
    }

    @Override
    protected final void onCancelled() {
        // A cancelled import only dismisses the dialog: no toast, refresh, backup or navigation.
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }
}
