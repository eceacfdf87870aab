/*
 * Extracts one entry from the FolderZipOpen's zipFile into a hidden .temp folder on external
 * storage on a background thread, then opens the result with FileTypes. The constructor inflates
 * and sizes a non-cancelable progress dialog, and onPreExecute shows it. extractFile polls the
 * zipFile's progress object every 50 ms and copies its values into fields, which onProgressUpdate
 * then reads on the UI thread. Either onPostExecute or onCancelled dismisses the dialog at the
 * end.
 */
package com.braverex.bpb.file;

import a.a.a.e.f;
import a.a.a.f.a_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.io.IOException;

final class ExtractFileTask2 extends AsyncTask<Void, Integer, File> implements
        DialogInterface.OnCancelListener {

    private final Dialog progressDialog;

    String destDir;

    f entry;

    /**
     * Set true once zipFile.a(outer.key) returns and cleared by any nonzero polled percent; while
     * it is still true, a missing output file is turned into a null result.
     */
    boolean success = false;

    final FolderZipOpen outer;

    TextView percentView;

    TextView percentNumberView;

    ProgressBar progressBar;

    TextView totalPercentView;

    TextView currentFileView;

    /**
     * These fields are written by the polling loop on the background thread and read by
     * onProgressUpdate on the UI thread, so they carry the values that publishProgress itself does
     * not pass.
     */
    int percent;

    long totalSize;

    String currentFileName;

    String sizeText = "";

    public ExtractFileTask2(final FolderZipOpen outer, final Context context,
            final String destDir, final f entry) {

        this.outer = outer;
        this.destDir = destDir;
        this.entry = entry;

        View view = View.inflate(context,
                LayoutIds.file_dialog_horizental_progress, null);

        percentView = (TextView) view
                .findViewById(ResourceIds.progress_horizen_percent);
        percentNumberView = (TextView) view
                .findViewById(ResourceIds.progress_horizen_percent_number);
        progressBar = (ProgressBar) view
                .findViewById(ResourceIds.progress_horizen_progressbar);
        totalPercentView = (TextView) view
                .findViewById(ResourceIds.progress_horizen_percent_total);
        currentFileView = (TextView) view
                .findViewById(ResourceIds.progress_horizen_currentfile);

        // The dialog is 13/14 of the screen width, computed in integer arithmetic: a 1080 px
        // screen gives 14040 / 14 = 1002 px.
        int width = outer.getResources().getDisplayMetrics().widthPixels;

        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);

        // With the dialog not cancelable, the back key cannot close it; only onPostExecute or
        // onCancelled dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        progressDialog.getWindow().setLayout(width * 13 / 14,
                LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);

    }

    private File extractFile() {

        File extractedFile = null;
        // A task cancelled before it runs returns null without touching zipFile.
        if (isCancelled()) {
            return null;
        }

        try {

            // mkdirs returns false when the folder already exists; that result is ignored, and
            // extraction proceeds into the existing folder.
            File tmpDir = new File(Environment.getExternalStorageDirectory()
                    + "/.temp");
            tmpDir.mkdirs();

            outer.zipFile
                    .a(outer.key);
            success = true;
            outer.zipFile
                    .d = true;
            a_2 pMonitor = outer.zipFile
                    .c;
            outer.zipFile
                    .a(entry, tmpDir.getAbsolutePath());

            // The loop runs while pMonitor.a equals 1, sleeping 50 ms per pass; if a is already
            // something else when the extract call returns, the loop body never runs and no
            // progress is published.
            while (pMonitor.a == 1) {
                long extractedSize = pMonitor.c;
                sizeText = BkavPrivateImportFileActivity
                        .formatFileSize(extractedSize);

                percent = pMonitor.d;
                totalSize = pMonitor.b;
                currentFileName = pMonitor.f;

                // The bar receives pMonitor.d directly, while the text views use the fields
                // assigned just above.
                publishProgress(pMonitor.d);

                if (percent != 0) {

                    success = false;
                }

                SystemClock.sleep(50);
            }

            // The result path is the temp folder plus the entry's q, so q "docs/a.txt" gives
            // <external storage>/.temp/docs/a.txt.
            extractedFile = new File(tmpDir.getAbsolutePath() + "/"
                    + entry.q);

            // Only while success is still true does a missing file become null; once a nonzero
            // percent has cleared success, the File is returned whether or not it exists.
            if (success && !extractedFile.exists()) {
                extractedFile = null;
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any exception raised before the result path is built leaves extractedFile null, so
            // onPostExecute opens nothing; -1 is sent as the bar value.
            publishProgress(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(-1, -1);
        }

        return extractedFile;
    }

    @Override
    protected File doInBackground(final Void... params) {
        return extractFile();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // cancel(true) asks AsyncTask to interrupt the background thread, and the run then ends in
        // onCancelled instead of onPostExecute.
        cancel(true);
    }

    @Override
    protected void onCancelled() {

        // The isShowing check avoids dismissing a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(final File result) {

        final File file = result;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (file != null) {

            new StringBuilder(" Open File : ").append(file);

            FileTypes a3Files = new FileTypes();

            try {
                // The file is opened with the FolderZipOpen context; an IOException is only
                // printed, and the user is shown no message.
                a3Files.openFile(outer.context, file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        super.onPostExecute(file);
    }

    @Override
    protected void onPreExecute() {

        // Shown on the UI thread before doInBackground starts, so the dialog covers the whole
        // extraction.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(final Integer... values) {
        // values[0] is pMonitor.d from the loop, or -1 from the exception path.
        progressBar.setProgress(values[0]);
        currentFileView.setText(currentFileName);

        percentView.setText(percent + "%");

        percentNumberView.setText(sizeText);

        // Renders as a slash followed by the formatted totalSize, next to the extracted size that
        // percentNumberView shows.
        totalPercentView.setText("/"
                + BkavPrivateImportFileActivity.formatFileSize(totalSize));

        super.onProgressUpdate(values);

    }
}
