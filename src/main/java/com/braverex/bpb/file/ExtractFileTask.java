/*
 * Extracts one entry of the open folder's zip file into a .temp directory on external storage,
 * then opens the result. The constructor builds a non-cancelable progress dialog, and onPreExecute
 * shows it. doInBackground runs extractFile off the UI thread, and onPostExecute dismisses the
 * dialog and passes the file to FileTypes.openFile. extractFile polls the zip file's monitor every
 * 50 ms and copies its values into fields, which onProgressUpdate reads on the UI thread.
 * Exceptions are printed, a progress of -1 is published, and no file is returned.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/**
 * Extracts a file from the zip into a temporary folder and opens it.
 * Executed when an item that is not a folder is clicked.
 */
final class ExtractFileTask extends AsyncTask
        implements DialogInterface.OnCancelListener {

    /**
     * succeeded is set true once the password has been passed to the zip file and cleared when any
     * poll sees a nonzero percent; only while it is true does extractFile check that the output
     * exists.
     */
    boolean succeeded;
    String password;
    String progressText;
    String currentFileName;
    int percent;
    long totalSize;
    private Dialog progressDialog;
    ProgressBar progressBar;
    TextView percentView, sizeView;
    TextView totalView;
    TextView currentFileView;
    /**
     * The entry to extract; its name q is passed to the zip file and also appended to the temp
     * path to find the extracted file.
     */
    a.a.a.e.f entry;

    final FolderOpen folderOpen;

    /**
     * Instantiates a new extract file task.
     *
     * @param folderOpen the folder open
     * @param context the context
     * @param password the password
     * @param entry the entry
     */
    public ExtractFileTask(FolderOpen folderOpen,
        Context context, String password, a.a.a.e.f entry) {

        super();
        succeeded = false;

        progressText = "";

        this.folderOpen = folderOpen;
        this.password = password;
        this.entry = entry;

        // These views are the ones onProgressUpdate writes to on every published update.
        View pv = View.inflate(context,
                LayoutIds.file_dialog_horizental_progress,
            null);
        percentView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent);
        sizeView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent_number);
        progressBar = (ProgressBar) pv
                .findViewById(ResourceIds.progress_horizen_progressbar);
        totalView = (TextView) pv
                .findViewById(ResourceIds.progress_horizen_percent_total);

        currentFileView = (TextView) pv
                .findViewById(
                    ResourceIds.progress_horizen_currentfile);

        DisplayMetrics dm = folderOpen.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        progressDialog = new Dialog(context);

        progressDialog.getWindow()
                .getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(pv);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Width is 13/14 of the screen with integer division, e.g. 1080 px gives 1080*13/14 = 1002
        // px.
        progressDialog.getWindow().setLayout(width * 13 / 14,
            LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    /**
     * On cancel.
     *
     * @param dialog the dialog
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Requests cancellation with interruption; onCancelled then dismisses the dialog, and
        // onPostExecute does not run.
        cancel(true);
    }

    @Override
    protected final void onPreExecute() {
        // The guard keeps the dialog from being shown a second time.
        if ((progressDialog != null) && (!progressDialog.isShowing())) {
            progressDialog.show();
        }

        super.onPreExecute();
    }

    /**
     * Extracts the entry into the temporary folder.
     *
     * @return the extracted file, or null if it could not be extracted
     */
    private File extractFile() {
        File f = null;

        // A task that is already cancelled returns null before touching storage.
        if (isCancelled()) {
            return f;
        }

        try {

            File location = new File(
                    Environment.getExternalStorageDirectory() + "/.temp");

            // The mkdirs result is ignored, so an existing .temp directory is reused as it is.
            location.mkdirs();

            folderOpen.zipFile.a(folderOpen.password);

            succeeded = true;
            // The flag d is set true before the extract call, and the loop below then waits on
            // monitor c until its a field is no longer 1.
            folderOpen.zipFile.d = true;
            a.a.a.f.a_2 mP = folderOpen.zipFile.c;

            folderOpen.zipFile.a(entry,
                    location.getAbsolutePath());

            // Each 50 ms poll copies c as formatted size text, d as the percent, b as the total
            // and f as the current name. It publishes d, which becomes the bar's progress.
            while (mP.a == 1) {
                progressText = BkavPrivateImportFileActivity
                        .formatFileSize(mP.c);
                percent = mP.d;
                totalSize = mP.b;
                currentFileName = mP.f;
                publishProgress(new Integer[]{mP.d});

                // After any nonzero percent, the path below is returned without checking that the
                // file exists.
                if (percent != 0) {
                    succeeded = false;
                }

                SystemClock.sleep(50);
            }

            // The output path is the temp folder plus the entry name, e.g. entry docs/a.txt maps
            // to <external>/.temp/docs/a.txt.
            File extracted = new File(location.getAbsolutePath() + "/" + entry.q);
            if (succeeded && !extracted.exists()) {
                return f;
            }
            f = extracted;

        } catch (RuntimeException e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-1, -1});
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-1, -1});
        }

        return f;
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Only element 0 is read from the values; the text views use the fields that extractFile
        // wrote.
        Integer[] mProgress = (Integer[]) values;

        progressBar.setProgress(mProgress[0].intValue());
        currentFileView.setText(currentFileName);
        percentView.setText(percent + "%");
        sizeView.setText(progressText);
        totalView.setText("/"
                + BkavPrivateImportFileActivity
                        .formatFileSize(totalSize));
        super.onProgressUpdate(mProgress);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return extractFile();
    }

    @Override
    protected final void onPostExecute(Object rs) {
        File f = (File) rs;
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }

        // Null means the task was cancelled, failed or found no output file, and then nothing is
        // opened.
        if (f != null) {
            new StringBuilder(" Open File : ").append(f);
            FileTypes ft = new  FileTypes();
            try {
                // An IOException from openFile is only printed, and the dialog has already been
                // dismissed.
                ft.openFile(folderOpen.context, f);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        super.onPostExecute(f);
    }

    @Override
    protected final void onCancelled() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }

        super.onCancelled();
    }
}
