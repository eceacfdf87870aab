/*
 * Background task that encrypts the selected images into the app's photo folder, removes the
 * originals from disk and from the media store, and records each import in the database. The
 * constructor builds a non-cancelable progress dialog sized to the screen, and onPreExecute shows
 * it. importFiles runs on a worker thread and reports byte and item progress through
 * publishProgress. onPostExecute dismisses the dialog and shows an error toast if any failure set
 * the activity's loaded flag. It then either opens the private gallery or returns the imported
 * count as a result, and finishes the activity. Items are processed from the last one to the
 * first.
 */
package com.braverex.bpb.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.crypto.CryptoKeyProvider;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.DbHelper;
import com.braverex.bpb.database.FileRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.ConversationItem;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ImportTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final BkavImageImportActivity activity;
    /**
     * Weak handle on the host activity, so callbacks can check that it is still alive before
     * touching the dialog.
     */
    WeakReference activityRef;
    private Context context;
    /**
     * Number of items fully encrypted and renamed so far. It feeds the progress labels and the
     * count_imported extra.
     */
    private int importedCount;
    TextView percentText;
    TextView countText;
    ProgressBar countProgress;
    ProgressBar fileProgress;
    TextView totalText;
    private Dialog progressDialog;
    /**
     * Item count fixed at construction. It is the max of countProgress and the divisor of the
     * percent label.
     */
    private int totalCount;

    public ImportTask(BkavImageImportActivity activity, Activity hostActivity, ArrayList items) {
        this.activity = activity;
        context = hostActivity;
        activityRef = new WeakReference(hostActivity);
        importedCount = 0;
        View dialogView = View.inflate(hostActivity, LayoutIds.file_dialog_progress, null);
        totalCount = items.size();
        percentText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent);
        countText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent_number);
        countProgress = (ProgressBar) dialogView.findViewById(ResourceIds.progress_count_horizen_progressbar);
        fileProgress = (ProgressBar) dialogView.findViewById(ResourceIds.progress_file_horizen_progressbar);
        totalText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent_total);
        // The total label reads as a slash and the item count, for example "/5".
        totalText.setText(new StringBuilder("/").append(Integer.toString(items.size())).toString());
        int px = activity.getResources().getDisplayMetrics().widthPixels;
        countProgress.setMax(totalCount);
        progressDialog = new Dialog(hostActivity);
        progressDialog.getWindow().getDecorView().setBackgroundResource(17170445);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(16);
        // The dialog width is 13/14 of the screen width in integer pixels, so 1080 px gives 1002
        // px.
        progressDialog.getWindow().setLayout((px * 13) / 14, -2);
        progressDialog.setCancelable(false);
    }

    /**
     * Imports each item of lists[0]. For every file whose name lacks ".bk" it writes a thumbnail,
     * encrypts the file, renames the result with a timestamp, deletes the original and its
     * media-store rows, and inserts a FileRecord. Returns null on every path.
     */
    private Void importFiles(ArrayList... lists) {
        long freeSpace;
        // A task cancelled before this point imports nothing.
        if (isCancelled()) {
            return null;
        }
        // Free space is computed in kilobytes, using the long StatFs getters from API 18 and the
        // int getters before that. For example, 1000 blocks of 4096 bytes give 4000. The value is
        // only logged.
        if (Build.VERSION.SDK_INT >= 18) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            freeSpace = ((statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong()) / 1024);
        } else {
            StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            freeSpace = (((long) statFs2.getAvailableBlocks()) * ((long) statFs2.getBlockSize())) / 1024;
        }
        AppUtils.writeLog("SafeBox::ImageImport:ImportTask:free Space:" + freeSpace);
        ArrayList items = lists[0];
        int size = items.size();
        DbHelper dbHelper = DbHelper.getInstance(activity.getApplicationContext());
        for (int i = 0; i < size; i++) {
            try {
                AppUtils.writeLog("SafeBox::ImageImport::ImportTask::crypto: " + activity.key.equals("") + "," + (activity.key == null));
                // Items are taken from the end, so for size 3 the order is indexes 2, 1, 0.
                ConversationItem conv = (ConversationItem) items.get((size - 1) - i);
                // The item's name holds the source path, and its number becomes the encrypted
                // file's name inside the photo folder.
                String path = conv.name;
                File file = new File(path);
                File encryptedFile = new File(new StringBuilder().append(ImageFileUtils.getPhotoFolder(BkavImageImportActivity.debugMode)).append(conv.number).toString());
                // An empty key ends the whole import, not just this item. Files already done stay
                // imported, and the final broadcast and backup call are skipped.
                if (activity.key.equals("")) {
                    return null;
                }
                Crypto crypto = new Crypto(new CryptoKeyProvider(context, activity.key), new SystemNativeCryptoLibrary());
                // Files whose name already contains ".bk" are left untouched.
                if (!file.getName().contains(".bk")) {
                    String thumbnailPath = null;
                    File dir = context.getDir("image_thumbnail", 0);
                    File thumbnailFile = null;
                    OutputStream outputStream = null;
                    try {
                        thumbnailPath = activity.getThumbnailPath(conv.threadId);
                        // A failed thumbnail does not stop the import of the image itself
                        try {
                            // A thumbnail path that no longer exists on disk is treated as absent.
                            if (thumbnailPath != null && !new File(thumbnailPath).exists()) {
                                thumbnailPath = null;
                            }
                            int count = conv.count;
                            if (thumbnailPath != null) {
                                // A non-zero count produces a new bitmap through
                                // decodeRotatedBitmap, saved under the encrypted file's name. A
                                // count of zero reuses the existing thumbnail file itself.
                                if (count != 0) {
                                    Bitmap bitmap = MediaUtils.decodeRotatedBitmap(new File(thumbnailPath), conv.count);
                                    thumbnailFile = new File(dir, encryptedFile.getName());
                                    if (bitmap != null) {
                                        FileUtils2.saveBitmapAsJpeg(bitmap, thumbnailFile);
                                    }
                                } else {
                                    thumbnailFile = new File(thumbnailPath);
                                }
                            } else {
                                // Without a thumbnail file, one is decoded from the source, or
                                // from the media-store thumbnail for threadId when count is zero.
                                // A sampled decode of the source is the fallback.
                                Bitmap thumbnail = null;
                                if (count != 0) {
                                    thumbnail = MediaUtils.decodeRotatedBitmap(file, conv.count);
                                } else {
                                    Context thumbnailContext = context;
                                    int imageId = conv.threadId;
                                    thumbnail = MediaStore.Images.Thumbnails.getThumbnail(thumbnailContext.getContentResolver(), imageId, 1, null);
                                }
                                if (thumbnail == null) {
                                    thumbnail = MediaUtils.decodeSampledBitmap(file);
                                }
                                thumbnailFile = new File(dir, encryptedFile.getName());
                                FileUtils2.saveBitmapAsJpeg(thumbnail, thumbnailFile);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The file progress max is the byte length cast to int.
                        fileProgress.setMax((int) file.length());
                        OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(encryptedFile));
                        outputStream = crypto.getCipherOutputStream(bufferedOutputStream, new Entity(""));
                        FileInputStream fileInputStream = new FileInputStream(file);
                        InputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                        long bytesRead = 0;
                        int count = 0;
                        byte[] buffer = new byte[8192];
                        // Copies in 8192-byte chunks until a read returns no bytes, publishing the
                        // running byte total and the imported count after every read. For example,
                        // a 20000-byte file is read as 8192, 8192 and 3616 bytes.
                        do {
                            count = bufferedInputStream.read(buffer);
                            bytesRead += (long) count;
                            if (count > 0) {
                                outputStream.write(buffer, 0, count);
                            }
                            publishProgress(new Integer[]{Integer.valueOf((int) bytesRead), Integer.valueOf(importedCount)});
                        } while (count > 0);
                        bufferedInputStream.close();
                        // The cipher stream is closed before the buffered file stream beneath it.
                        outputStream.close();
                        bufferedOutputStream.close();
                        fileInputStream.close();
                    } catch (RuntimeException e1) {
                        encryptedFile.delete();
                        e1.printStackTrace();
                        return null;
                    } catch (Exception e4) {
                        encryptedFile.delete();
                        e4.printStackTrace();
                        activity.loaded = true;
                        continue;
                    }
                    // The count rises only after encryption completes, and it is taken back if the
                    // timestamp rename fails.
                    importedCount++;
                    String newName = FileUtils2.renameWithTimestamp(encryptedFile);
                    if (newName == null) {
                        importedCount--;
                        encryptedFile.delete();
                        activity.loaded = true;
                        continue;
                    }
                    ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
                    // Media-store rows for the source path are removed from both the external and
                    // internal tables.
                    contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
                    contentResolver.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "_data=?", new String[]{path});
                    try {
                        // String.valueOf turns a null thumbnail path into a query argument rather
                        // than a null.
                        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(thumbnailPath)});
                        contentResolver.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(thumbnailPath)});
                        // Errors while deleting the source or the old thumbnail are ignored. The
                        // old thumbnail is kept when it is the same file as thumbnailFile.
                        try {
                            File originalFile = new File(path);
                            if (originalFile.exists()) {
                                originalFile.delete();
                            }
                            File originalThumbnail = new File(thumbnailPath);
                            if (originalThumbnail.exists() && !originalThumbnail.equals(thumbnailFile)) {
                                originalThumbnail.delete();
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Exception deleteError) {
                        deleteError.printStackTrace();
                    }
                    if (newName != null) {
                        // The thumbnail takes the new name minus its last three characters, so a
                        // 20-character name gives a 17-character thumbnail name. The first 13
                        // characters are parsed as the record's long timestamp; if they are not
                        // digits, parseLong throws and the item falls to the outer catch.
                        File movedThumbnail = new File(dir, newName.substring(0, newName.length() - 3));
                        FileUtils2.moveFile(thumbnailFile, movedThumbnail);
                        FileRecord fileRecord = new FileRecord(conv.number, newName, file.getParent(), movedThumbnail.getAbsolutePath(), Long.parseLong(newName.substring(0, 13)));
                        if (dbHelper != null) {
                            // insert is called statically, and dbHelper serves here only as a
                            // non-null check.
                            DbHelper.insert(fileRecord);
                        }
                    }
                    // The source is deleted and rescanned so the gallery drops it. The broadcast
                    // action depends on API level: MEDIA_MOUNTED up to 17 and
                    // MEDIA_SCANNER_SCAN_FILE after that.
                    file.delete();
                    MediaUtils.scanMedia(context, file);
                    if (Build.VERSION.SDK_INT <= 17) {
                        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(new StringBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
                    } else {
                        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(new StringBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
                    }
                }
            } catch (Exception e9) {
                activity.loaded = true;
                e9.printStackTrace();
                AppUtils.writeLog("SafeBox::ImageImport::ImportTask::exception: " + e9.getMessage());
            }
        }
        // After the loop, one more storage-wide broadcast is sent and BackupManager2.importAsync
        // is called with the context.
        if (Build.VERSION.SDK_INT <= 17) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(new StringBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
        } else {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(new StringBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
        }
        BackupManager2.importAsync(context);
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return importFiles((ArrayList[]) params);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog cancels the task and allows the worker thread to be interrupted.
        cancel(true);
    }

    @Override
    protected final void onCancelled() {
        // The dialog is dismissed only while the host activity is alive and the dialog is showing.
        if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (!(activity == null || activity.isFinishing() || progressDialog == null || !progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        }
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Activity activity = (Activity) activityRef.get();
        // loaded is set by any failed item, so a single failure among many still shows the error
        // toast.
        if (this.activity.loaded) {
            Toast.makeText(this.activity, "Đã có lỗi xảy ra trong quá trình thêm ảnh...", 1).show();
        }
        if (!(activity == null || activity.isFinishing())) {
            try {
                if (!(progressDialog == null || !progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            } catch (Exception e) {
            }
        }
        // Without fromPrivate, a new-task intent opens the private gallery with count_imported.
        // Otherwise the count goes back as a result with code -1 (RESULT_OK).
        if (!this.activity.fromPrivate) {
            Intent intent = new Intent(this.activity, BkavImagePrivateActivity.class);
            intent.putExtra("count_imported", importedCount);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("count_imported", importedCount);
            this.activity.setResult(-1, intent2);
        }
        // The activity finishes in both cases, after the intent or result has been set.
        this.activity.finish();
        super.onPostExecute(obj);
    }

    @Override
    protected final void onPreExecute() {
        Activity activity = (Activity) activityRef.get();
        // The dialog is shown only when the host is alive and the dialog is not already showing.
        if (!(activity == null || activity.isFinishing() || progressDialog == null || progressDialog.isShowing())) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // values[0] is the bytes read from the current file, and values[1] is the imported count
        // at that moment.
        Integer[] progress = (Integer[]) values;
        fileProgress.setProgress(progress[0]);
        countProgress.setProgress(progress[1]);
        // The percent uses integer division over totalCount, so 2 of 3 items gives 66%.
        percentText.setText(new StringBuilder().append((importedCount * 100) / totalCount).append("%").toString());
        countText.setText(Integer.toString(importedCount));
        super.onProgressUpdate(progress);
    }
}
