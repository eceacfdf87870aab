/*
 * Bitmap helpers for thumbnails and rotated previews, plus a helper that drops the .bk suffix
 * after a FileUtils2 header call. The class also triggers the media scanner, and has a pass that
 * gives every plain file in a folder the .bk suffix after FileUtils2.decryptHeader.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;

import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.crypto.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class MediaUtils {

    /**
     * Uses the same sizing as the ImageFileUtils sampler: sample 2 up to 150 px, otherwise 2 to
     * the power ceil(log2(max side / 150)). For example, a 600 px side gives ratio 4 and sample 4.
     * Both streams are closed in finally blocks.
     */
    public static Bitmap decodeSampledBitmap(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                boundsStream.close();
            }
            int sampleSize = 2;
            if (options.outHeight > 150 || options.outWidth > 150) {
                int scalePower = (int) Math.ceil(Math.log(150 / (double) Math.max(
                        options.outHeight, options.outWidth))
                        / Math.log(0.5));
                sampleSize = 1 << scalePower;
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = sampleSize;
            InputStream sampleStream = new FileInputStream(file);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(
                        sampleStream, null, sampleOptions);
            } finally {
                sampleStream.close();
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            System.gc();
        }
    }

    /**
     * rotateWidth is used as a rotation in degrees. Values 90 and 270 swap the measured width and
     * height, so the 200 px limit applies to the rotated shape.
     */
    public static Bitmap decodeRotatedBitmap(File file, int rotateWidth) {
        try {
            InputStream fis = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            int targetWidth;
            int targetHeight;
            if (rotateWidth == 90 || rotateWidth == 270) {
                targetWidth = options.outHeight;
                targetHeight = options.outWidth;
            } else {
                targetWidth = options.outWidth;
                targetHeight = options.outHeight;
            }
            fis = new FileInputStream(file);
            Bitmap unscaledBitmap;
            if (targetWidth > 200 || targetHeight > 200) {
                // Scale image down
                float bitmapRatio = Math.max(targetWidth / 200f, targetHeight / 200f);
                // Calculate inSampleSize
                options = new BitmapFactory.Options();
                options.inSampleSize = (int) bitmapRatio;
                unscaledBitmap = BitmapFactory.decodeStream(fis, null, options);
            } else {
                // Images at most 200 px on both sides are decoded without options.
                unscaledBitmap = BitmapFactory.decodeStream(fis);
            }
            fis.close();
            // Only a positive angle builds a rotated, filtered copy; zero or a negative value
            // returns the decoded bitmap as is.
            if (rotateWidth > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateWidth);

                Bitmap rotatedBitmap = Bitmap.createBitmap(unscaledBitmap, 0, 0, unscaledBitmap.getWidth(),
                        unscaledBitmap.getHeight(), matrix, true);
                return rotatedBitmap;
            }
            return unscaledBitmap;
        } catch (IOException e) {
            // An IOException is rethrown unchecked through sneakyThrow, so callers see it without
            // a throws clause.
            throw sneakyThrow(e);
        }
    }

    public static File getDecryptedFile(String srcPath, Context context) {
        File file = new File(srcPath);
        if (file.exists() && file.isFile()) {
            if (!file.getName().endsWith(".bk")) {
                return file;
            }
            // After encryptHeader returns true, a trailing .bk is cut at its last occurrence, so
            // a.jpg.bk becomes a.jpg. A File for that path is returned whether or not renameTo
            // succeeded.
            if (FileUtils2.encryptHeader(file, AppIdLoader.loadAppId(context))) {
                String name = file.getAbsolutePath();
                if (name.endsWith(".bk")) {
                    name = name.substring(0, name.lastIndexOf(".bk"));
                }
                File decryptedFile = new File(name);
                file.renameTo(decryptedFile);
                File container = new File(name);
                return container;
            }
        }
        return null;
    }

    /**
     * Uses the application context and no MIME types, and completion goes to the no-op
     * MediaScanListener.
     */
    public static void scanMedia(Context context, File newFile) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{newFile.getAbsolutePath()}, null,
                new MediaScanListener());

    }

    public static boolean encryptAllMedia(Context context, String mediaFolder) {
        boolean isCompleted = false;
        // Returns false only when external storage is not mounted; once mounted it returns true
        // whatever happens to individual files.
        if (FileUtils2.isExternalStorageMounted()) {
            File mediaFile = new File(mediaFolder);
            File[] mediaFiles = mediaFile.listFiles();
            if (mediaFiles != null && mediaFiles.length > 0) {
                for (int i = 0; i < mediaFiles.length; i++) {
                    AppUtils.writeLog("ENCRYPT ALL PRIVATE MEDIA FILE FILE NAME : " + mediaFiles[i].getName());
                    // Every entry is logged first, then directories and names already ending in
                    // .bk are skipped.
                    if (!mediaFiles[i].isFile()) {
                        continue;
                    }
                    if (mediaFiles[i].getName().endsWith(".bk")) {
                        continue;
                    }
                    byte[] appId = AppIdLoader.loadAppId(context);
                    // The app id is reloaded for each file. After decryptHeader succeeds the file
                    // gets .bk, and if that rename fails, encryptHeader is called on it with the
                    // same id, the call getDecryptedFile makes before dropping .bk.
                    if (FileUtils2.decryptHeader(mediaFiles[i], appId)) {
                        boolean hasBk = FileUtils2.addBkExtension(mediaFiles[i]);
                        if (!hasBk) {
                            FileUtils2.encryptHeader(mediaFiles[i], appId);
                        }
                    }
                }
            }
            isCompleted = true;
        }
        return isCompleted ? true : false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception escapes as is and this method
        // never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
