/*
 * Scans the photo folder on a background thread, makes sure every image there is encrypted and has
 * a thumbnail and a database record, and then groups the results into albums on the hosting
 * activity. onPreExecute shows a blocking progress dialog, doInBackground runs loadImages, and
 * onPostExecute binds the adapter and switches between the grid and the empty-state layout. All
 * results go into the activity's pendingPaths and selectedItems lists. The adapter is only set and
 * refreshed in onPostExecute, after those lists are filled.
 */
package com.braverex.bpb.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.bpb.R;
import com.braverex.bpb.database.DbHelper;
import com.braverex.bpb.database.FileRecord;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.ConversationItem;
import com.braverex.bpb.crypto.FileUtils2;

import java.io.File;
import java.util.ArrayList;

/**
 * AsyncTask whose parameters are ignored; all input comes from the activity it was built with.
 */
final class ImageLoadTask extends AsyncTask<Object, Void, Void> {

    /**
     * Localized loading caption read in onPreExecute and shown as the dialog title.
     */
    private String loadingText;
    /**
     * Hosting screen that supplies the context, the passcode, the output lists and the views this
     * task updates.
     */
    final BkavImagePrivateActivity activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so its lifetime matches one run of
     * the task.
     */
    private Dialog progressDialog;

    private ImageLoadTask(BkavImagePrivateActivity ctx) {
        this.activity = ctx;
    }

    ImageLoadTask(BkavImagePrivateActivity ctx, byte unused) {
        this(ctx);
    }

    /**
     * Walks each file once, then groups the items it collected by album, writing both results into
     * the activity; it returns null whether or not the folder exists.
     */
    private Void loadImages() {
        final String folder = ImageFileUtils.getPhotoFolder(BkavImagePrivateActivity.externalStorage);
        if (folder != null) {
            File f = new File(folder);
            File[] files = f.listFiles();
            // A missing folder or an unreadable listing makes listFiles return null, which skips
            // the scan and the grouping entirely.
            if (files != null && files.length > 0) {
                // The helper is obtained once before the loop, so the static lookups, inserts and
                // deletes below run after it.
                DbHelper.getInstance(activity.context);
                for (int i = 0; i < files.length; i++) {
                    try {
                        File file = files[i];
                        String name = file.getName();
                        FileRecord file2 = DbHelper.findByName(name);
                        // When a plain name has no record, any record stored under the same name
                        // plus ".bk" is removed before the file is handled as new.
                        if (file2 == null) {
                            FileRecord file3 = DbHelper.findByName(name + ".bk");
                            if (file3 != null) {
                                DbHelper.delete(file3);
                            }
                        }
                        if (file2 != null) {
                            // A record already exists here, so a ".bk" file is treated as
                            // encrypted and only its thumbnail may need rebuilding.
                            if (name.endsWith(".bk")) {
                                long gmt;
                                try {
                                    // The first 13 characters are read as the item's time, so
                                    // "1234567890123x.bk" gives 1234567890123. A shorter or
                                    // non-numeric name throws, and the loop index is used instead.
                                    gmt = Long.parseLong(file.getName().substring(0, 13));
                                } catch (Exception e) {
                                    gmt = i;
                                }
                                File file22 = new File(file2.thumbnailPath);
                                // The thumbnail is rebuilt only when the recorded thumbnail file
                                // is gone. Decryption goes to a temp file, which is cleared after
                                // the new record is inserted.
                                if (!file22.exists()) {
                                    try {
                                        long dateModified = file.lastModified();
                                        File temp = FileUtils2.decryptToTempFile(activity.context, file,
                                                activity.passcode);

                                        Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(temp);
                                        File thumbFolder = activity.context.getDir("image_thumbnail", 0);
                                        File thumb = new File(thumbFolder, temp.getName());
                                        // A null bitmap means no thumbnail file is written, but
                                        // the record is still inserted with the thumbnail's path.
                                        if (bitmap != null) {
                                            FileUtils2.saveBitmapAsJpeg(bitmap, thumb);
                                        }

                                        FileRecord image = new FileRecord(thumb.getName(),
                                                file2.fileName, FileUtils2.getImagesDirectory(), thumb.getAbsolutePath(), dateModified);
                                        DbHelper.insert(image);
                                        FileUtils2.clearTempFiles(activity.context);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // The item uses the recorded thumbnail path and original
                                // directory, not the ones that may just have been rebuilt.
                                ImageItem item = new ImageItem(file.getName(),
                                        file.getAbsolutePath(), file2.thumbnailPath, gmt
                                        , file2.originalDirectory);
                                activity.pendingPaths.add(item);
                            } else {
                                try {
                                    long dateModified = file.lastModified();
                                    Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(file);
                                    File thumbFolder = activity.context.getDir("image_thumbnail", 0);
                                    File thumb = new File(thumbFolder, file.getName());
                                    if (bitmap != null) {
                                        FileUtils2.saveBitmapAsJpeg(bitmap, thumb);
                                    }
                                    File encrypted = FileUtils2.encryptFile(activity.context, file,
                                            activity.passcode);
                                    // The encrypted copy gets the plain file's modification time,
                                    // so the time stored in the record matches the source image.
                                    encrypted.setLastModified(dateModified);
                                    FileRecord image = new FileRecord(thumb.getName(),
                                            encrypted.getName(), FileUtils2.getImagesDirectory(), thumb.getAbsolutePath(), dateModified);
                                    DbHelper.insert(image);

                                    ImageItem item = new ImageItem(encrypted.getName(), encrypted.getAbsolutePath(),
                                            thumb.getAbsolutePath(), dateModified, FileUtils2.getImagesDirectory());
                                    activity.pendingPaths.add(item);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppUtils.writeLog("ERROR!2: " + ex.getMessage());
                                }
                            }
                        } else {
                            try {
                                // From here the file has no record. A ".bk" file is taken as
                                // already encrypted and only needs a thumbnail and a record.
                                if (file.getName().endsWith(".bk")) {
                                    long dateModified = file.lastModified();
                                    File temp = FileUtils2.decryptToTempFile(activity.context,
                                            file, activity.passcode);
                                    // When decryption returns null, the header is encrypted with
                                    // the app id and the ".bk" extension is stripped, and the
                                    // result stands in for the decrypted temp file.
                                    if (temp == null) {
                                        FileUtils2.encryptHeader(file, AppIdLoader.loadAppId(activity.context));
                                        temp = FileUtils2.removeBkExtension(file);
                                    }
                                    Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(temp);
                                    File thumbFolder = activity.context.getDir("image_thumbnail", 0);
                                    File thumb = new File(thumbFolder, temp.getName());
                                    if (bitmap != null) {
                                        FileUtils2.saveBitmapAsJpeg(bitmap, thumb);
                                    }
                                    FileUtils2.clearTempFiles(activity.context);
                                    // The record keeps the original ".bk" file name even when a
                                    // renamed file was produced above.
                                    FileRecord image = new FileRecord(thumb.getName(), file.getName(),
                                            FileUtils2.getImagesDirectory(), thumb.getAbsolutePath(), dateModified);
                                    DbHelper.insert(image);

                                    ImageItem item = new ImageItem(file.getName(), file.getAbsolutePath(),
                                            thumb.getAbsolutePath(), dateModified, FileUtils2.getImagesDirectory());
                                    activity.pendingPaths.add(item);
                                } else {
                                    Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(file);
                                    File thumbFolder = activity.context.getDir("image_thumbnail", 0);
                                    File thumb = new File(thumbFolder, file.getName());
                                    if (bitmap != null) {
                                        FileUtils2.saveBitmapAsJpeg(bitmap, thumb);
                                    }

                                    File encrypted = FileUtils2.encryptFile(activity.context, file,
                                            activity.passcode);
                                    long dateModified = encrypted.lastModified();
                                    FileRecord image = new FileRecord(thumb.getName(), encrypted.getName(),
                                            FileUtils2.getImagesDirectory(), thumb.getAbsolutePath(), dateModified);
                                    DbHelper.insert(image);

                                    ImageItem item = new ImageItem(encrypted.getName(), encrypted.getAbsolutePath(),
                                            thumb.getAbsolutePath(), dateModified, FileUtils2.getImagesDirectory());
                                    activity.pendingPaths.add(item);
                                }
                            } catch (Exception e3) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // folderNames runs parallel to selectedItems: index k of one names album k of the
                // other. This requires selectedItems to be empty when grouping starts.
                ArrayList<String> folderNames = new ArrayList<String>();
                for (int i1 = 0; i1 < activity.pendingPaths.size(); i1++) {
                    AlbumInfo albumInfo = new AlbumInfo();
                    String filePath = activity.pendingPaths.get(i1).filePath;
                    String thumbnailPath = activity.pendingPaths.get(i1).thumbnailPath;
                    // The album key is only the last path segment of the original directory, so
                    // "/a/Camera" and "/b/Camera" fall into the same album.
                    albumInfo.name = new File(activity.pendingPaths.get(i1).originalPath).getName();
                    ConversationItem mediaInfo = new ConversationItem(0,
                            activity.pendingPaths.get(i1).originalPath,
                            filePath, 0, 0);
                    // The first item with a new name creates the album and records its name. Later
                    // items with that name are appended to the album found by the same index.
                    if (!folderNames.contains(albumInfo.name)) {
                        albumInfo.displayName = albumInfo.name;
                        albumInfo.position = 0;
                        albumInfo.filePaths.add(filePath);
                        // Each flag entry is added with its path, so the flag, path, thumbnail,
                        // media and item lists of an album stay the same length.
                        albumInfo.thumbnailFlags.add(0);
                        albumInfo.thumbnailPaths.add(thumbnailPath);
                        albumInfo.mediaInfos.add(mediaInfo);
                        albumInfo.imageItems.add(activity.pendingPaths.get(i1));
                        activity.selectedItems.add(albumInfo);
                        folderNames.add(albumInfo.name);
                    } else {
                        activity.selectedItems.get(folderNames.indexOf(albumInfo.name))
                                .mediaInfos.add(mediaInfo);
                        activity.selectedItems.get(folderNames.indexOf(albumInfo.name))
                                .thumbnailPaths.add(thumbnailPath);
                        activity.selectedItems.get(folderNames.indexOf(albumInfo.name))
                                .thumbnailFlags.add(0);
                        activity.selectedItems.get(folderNames.indexOf(albumInfo.name))
                                .filePaths.add(filePath);
                        activity.selectedItems.get(folderNames.indexOf(albumInfo.name))
                                .imageItems.add(activity.pendingPaths.get(i1));
                    }

                }
            }

        }
        return null;
    }

    @Override
    protected Void doInBackground(Object[] params) {
        return loadImages();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.gridView.setAdapter(activity.imageAdapter);
        activity.imageAdapter.notifyDataSetChanged();
        // With nothing to show, the description replaces the grid and edit mode 1 is turned off
        // with its bar hidden. The add/edit bar is shown in both cases.
        if (activity.imageAdapter.isEmpty()) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.gridView.setVisibility(View.GONE);
            if (activity.editMode == 1) {
                activity.editMode = 0;
                activity.editButtonLayout.setVisibility(View.GONE);
            }
            activity.addEditBar.setVisibility(View.VISIBLE);

        } else {
            activity.addEditBar.setVisibility(View.VISIBLE);
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.gridView.setVisibility(View.VISIBLE);
        }

        // The dialog is dismissed only while it is showing, which also covers onPreExecute never
        // having created it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingText = activity.context.getResources()
                .getString(R.string.image_loading_private);
        View progress = View.inflate(activity.context,
                R.layout.dialog_progressbar, null);
        TextView tvTitle = (TextView) progress
                .findViewById(R.id.tvTitle);
        progressDialog = new Dialog(activity.context);
        // A trailing space is appended to the caption.
        tvTitle.setText(loadingText + " ");
        progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(progress);
        progressDialog.setCancelable(false);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(Void[] values) {
        super.onProgressUpdate(values);
        activity.imageAdapter.notifyDataSetChanged();
    }

}
