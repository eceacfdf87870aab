/*
 * Moves files between plain names and .bk names through FileUtils2 header calls keyed by the app
 * id. It also creates the hidden photo, video and private folders under a base folder, and decodes
 * small sampled bitmaps for thumbnails. Every folder getter goes through getBaseFolder and creates
 * its directory on demand. Each returns the absolute path with a trailing slash, or null when
 * creation fails or throws.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.crypto.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class ImageFileUtils {

    /**
     * A plain file is returned unchanged. A .bk file is passed with the loaded app id to
     * FileUtils2.encryptHeader, and only when that returns true is it renamed without .bk by
     * removeBkExtension. Missing paths, directories and a false result give null.
     */
    public static File getDecryptedFile(String srcPath, Context context) {
        File file = new File(srcPath);
        if (file.exists() && file.isFile()) {
            if (!file.getName().endsWith(".bk")) {
                return file;
            }
            if (FileUtils2.encryptHeader(file, AppIdLoader.loadAppId(context))) {
                File decryptedFile = FileUtils2.removeBkExtension(file);
                return decryptedFile;
            }
        }
        return null;
    }

    /**
     * Hàm cho phép tạo mới thư mục lưu hình ảnh .photo/
     *
     * @return trả về đường dẫn thư mục
     */
    public static String getPhotoFolder(boolean externalStorage) {
        // Exceptions are swallowed, so callers must handle null, as the loader does before listing
        // the folder.
        String photoFolder = null;
        try {
            String baseFolder = getBaseFolder(externalStorage);
            File f = new File(baseFolder + "/.photo/");
            if (f.exists()) {
                photoFolder = f.getAbsolutePath() + "/";
            } else {
                if (f.mkdirs()) {
                    photoFolder = f.getAbsolutePath() + "/";
                }
            }
        } catch (Exception e) {
        }
        return photoFolder;
    }

    /**
     * Creates or reuses the .video subfolder of the chosen base folder, returning null on failure
     * just like getPhotoFolder.
     */
    public static String getVideoFolder(boolean externalStorage) {
        String photoFolder = null;
        try {
            String baseFolder = getBaseFolder(externalStorage);
            File f = new File(baseFolder + "/.video/");
            if (f.exists()) {
                photoFolder = f.getAbsolutePath() + "/";
            } else {
		if (f.mkdirs()) {
                    photoFolder = f.getAbsolutePath() + "/";
                }
            }
        } catch (Exception e) {
        }
        return photoFolder;
    }



    public static Bitmap decodeSampledBitmap(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels, so a
            // second stream is opened for the real decode.
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            // The sample size is 2 for images no larger than 150 px on either side. Otherwise
            // scalePower is ceil(log2(max side / 150)): a 1200 px side gives ratio 8, power 3 and
            // sample 8 (about 150 px), while 1000 px gives 6.67, power 3, sample 8 and 125 px.
            int sampleSize = 2;
            if (options.outHeight > 150 || options.outWidth > 150) {
                int scalePower = (int) Math.ceil(Math.log(150 / (double) Math.max(
                        options.outHeight, options.outWidth))
                        / Math.log(0.5));
                sampleSize = 1 << scalePower;
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(
                    new FileInputStream(file), null, sampleOptions);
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
     * Counterpart of getDecryptedFile. A .bk file is returned as is; otherwise
     * FileUtils2.decryptHeader is called with the app id, and on success the file is renamed to
     * its name plus .bk. A failed header call or rename gives null.
     */
    public static File getEncryptedFile(String srcPath, Context context) {
        File file = new File(srcPath);
        if (file.exists() && file.isFile()) {
            if (file.getName().endsWith(".bk")) {
                return file;
            }
            if (FileUtils2.decryptHeader(file, AppIdLoader.loadAppId(context))) {
                File encryptedFile = new File(file.getAbsoluteFile() + ".bk");
                if (file.renameTo(encryptedFile)) {
                    return encryptedFile;
                }
            }
        }
        return null;
    }

    /**
     * Always uses the internal base folder (flag false) and its .folder subfolder.
     */
    public static String getPrivateFolder() {
        String privateFolder = null;
        try {
            String baseFolder = getBaseFolder(false);
            File f = new File(baseFolder + "/.folder/");
            if (f.exists()) {
                privateFolder = f.getAbsolutePath() + "/";
            } else {
                if (f.mkdirs()) {
                    privateFolder = f.getAbsolutePath() + "/";
                }
            }
        } catch (Exception e) {
        }
        return privateFolder;
    }

    /**
     * The flag picks one of two fixed subpaths under the external storage directory. The folder is
     * created if missing, and null is returned if that fails or throws.
     */
    private static String getBaseFolder(boolean externalStorage) {
        String baseFolder = null;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File f = null;
            if (externalStorage) {
                f = new File(sd + "/SafeBoxBMS//.Corvex_NO1/");
            } else {
                f = new File(sd + "/SafeBoxBMS//.Corvex/");
            }
            if (f.exists()) {
                baseFolder = f.getAbsolutePath();
            } else {
                if (f.mkdirs()) {
                    baseFolder = f.getAbsolutePath();
                }
            }
        } catch (Exception e) {
        }

        return baseFolder;
    }

}
