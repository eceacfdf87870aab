/*
 * Static helpers for a file vault that locate or create folders on external storage and encrypt or
 * decrypt whole files. Whole-file encryption writes ciphertext with Crypto into an app-private
 * temp folder, then moves it next to the source as "<name>.bk" and deletes the plaintext.
 * Decryption writes the plaintext back into that same temp folder, where it is marked for deletion
 * at exit and can also be swept by clearTempFiles. Separate header helpers rewrite only the first
 * 128 bytes of a file in place with ByteCipher. Most methods report failure by returning null or
 * false instead of throwing.
 */
package com.braverex.bpb.crypto;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Calendar;

/**
 * All members are static and share no fields; the only shared state is the private ".bsbtempfile"
 * folder used by the encrypt, decrypt and clear methods.
 */
public final class FileUtils2 {

    /**
     * Returns null when external storage is not mounted. Otherwise it creates folder str, with any
     * parents, ignoring the result, and returns a File for str2 inside it without creating that
     * file; ("/sdcard/x", "a.jpg") gives "/sdcard/x/a.jpg".
     */
    public static File createFileInDirectory(String str, String str2) {
        File file = null;
        if (isExternalStorageMounted()) {
            File file2 = new File(str);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            file = new File(file2 + "/" + str2);
        }
        return file;
    }

    /**
     * Every ".bk" in the name is removed, so "photo.jpg.bk" becomes "photo.jpg". It returns null
     * for an empty key, for unavailable Crypto, or for any failure while decrypting, and deletes
     * the partial output first.
     */
    public static File decryptToTempFile(Context context, File file, String key) {
        String name = file.getName();
        if (name.contains(".bk")) {
            name = name.replace(".bk", "");
        }
        // getDir with mode 0 opens a folder private to the app, creating it if needed.
        File file3 = new File(context.getDir(".bsbtempfile", 0).getAbsolutePath() + File.separator + name);
        // An already decrypted copy is reused as it is
        if (file3.exists()) {
            return file3;
        }
        file3.delete();
        try {
            // A failed createNewFile is ignored, because FileOutputStream creates the file later
            // anyway; deleteOnExit only takes effect on a normal VM exit.
            file3.createNewFile();
            file3.deleteOnExit();
        } catch (IOException e3) {
        }
        // The key is checked after the placeholder exists, so the placeholder is deleted before
        // returning null.
        if (key.equals("")) {
            file3.delete();
            return null;
        }
        Crypto crypto = new Crypto(new CryptoKeyProvider(context, key), new SystemNativeCryptoLibrary());
        if (!crypto.isAvailable()) {
            file3.delete();
            return null;
        }
        try {
            // This uses the same empty entity as encryptFile; the two must match for the
            // ciphertext to read back.
            Entity entity = new Entity("");
            OutputStream bufferedOutputStream = new BufferedOutputStream(new BufferedOutputStream(new FileOutputStream(file3)));
            InputStream cipherInputStream = crypto.getCipherInputStream(new FileInputStream(file), entity);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = cipherInputStream.read(bArr);
                // Copies in 8 KB chunks until read reports no more bytes.
                if (read <= 0) {
                    break;
                }
                bufferedOutputStream.write(bArr, 0, read);
            }
            bufferedOutputStream.close();
            cipherInputStream.close();
        } catch (Exception e) {
            file3.delete();
            return null;
        }
        return file3;
    }

    /**
     * Encrypts into a temp file with the same name, then moves it to the source path plus ".bk"
     * and deletes the plaintext source; "/sdcard/a.jpg" becomes "/sdcard/a.jpg.bk". It returns
     * that File, or null for an empty key, unavailable Crypto, a failed move or an exception.
     */
    public static File encryptFile(Context context, File file, String str) {
        File file3 = null;
        String name = file.getName();
        File file4 = new File(context.getDir(".bsbtempfile", 0).getAbsolutePath() + "/" + name);
        file4.delete();
        try {
            file4.createNewFile();
            file4.deleteOnExit();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            if (!str.equals("")) {
                Crypto crypto = new Crypto(new CryptoKeyProvider(context, str), new SystemNativeCryptoLibrary());
                if (crypto.isAvailable()) {
                    Entity entity = new Entity("");
                    byte[] bArr = new byte[8192];
                    // Closing this stream later writes out the remaining encrypted data, so the
                    // move must come after the close.
                    OutputStream cipherOutputStream = crypto.getCipherOutputStream(new BufferedOutputStream(new FileOutputStream(file4)), entity);
                    InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        cipherOutputStream.write(bArr, 0, read);
                    }
                    bufferedInputStream.close();
                    cipherOutputStream.close();
                    // moveFile first tries a rename, which can fail when the temp folder and the
                    // target are on different filesystems, and then falls back to copying.
                    if (FileUtils2.moveFile(file4, new File(file.getAbsolutePath() + ".bk"))) {
                        file.delete();
                        file3 = new File(file.getAbsolutePath() + ".bk");
                    } else {
                        // On a failed move the temp copy is removed and the original plaintext
                        // file is kept.
                        file4.delete();
                    }
                }
            }
        } catch (RuntimeException e) {
            file4.delete();
            e.printStackTrace();
        } catch (Exception e) {
            file4.delete();
            e.printStackTrace();
        }
        return file3;
    }

    /**
     * Returns "<safe box>/.file/" with a trailing slash, creating it if needed, or null if
     * creation fails or throws.
     */
    public static String getHiddenFileDirectory() {
        String str = null;
        try {
            File file = new File(getSafeBoxDirectory() + "/" + ".file" + "/");
            if (file.exists()) {
                str = file.getAbsolutePath() + "/";
            } else if (file.mkdirs()) {
                str = file.getAbsolutePath() + "/";
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Unlike the other directory getters, this returns the path without a trailing slash, which is
     * why callers add "/".
     */
    private static String getSafeBoxDirectory() {
        String str = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/SafeBoxBMS//.Vendor/");
            if (file.exists()) {
                str = file.getAbsolutePath();
            } else if (file.mkdirs()) {
                str = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns the Videos folder path with a trailing slash, creating it if needed, or null when
     * mkdirs fails.
     */
    public static String getVideosDirectory() {
        String str = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/Videos/");
            if (file.exists()) {
                str = file.getAbsolutePath() + "/";
            } else if (file.mkdirs()) {
                str = file.getAbsolutePath() + "/";
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static boolean isExternalStorageMounted() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so read-only storage counts as not
        // mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory, then writes all of the bytes to file,
     * replacing any earlier contents. It returns false if opening or writing fails.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File file) {
        boolean z = false;
        BufferedOutputStream bufferedOutputStream2 = null;
        try {
            bufferedOutputStream2 = new BufferedOutputStream(new FileOutputStream(file, false));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
            } catch (IOException e) {
            }
            bufferedOutputStream2.write(byteArrayOutputStream.toByteArray());
            z = true;
        } catch (IOException e4) {
            e4.getMessage().toString();
        } finally {
            if (bufferedOutputStream2 != null) {
                try {
                    bufferedOutputStream2.close();
                } catch (IOException e2) {
                    e2.getMessage().toString();
                    // Returning from finally overrides a successful write, so a failed close also
                    // gives false.
                    return false;
                }
            }
        }
        return z;
    }

    public static boolean moveFile(File file, File file2) {
        // Tries a rename first; only when that fails does it copy the file and then delete the
        // source.
        return !file.renameTo(file2) ? moveFileByCopy(file, file2) : true;
    }

    private static boolean moveFileByCopy(File file, File file2) {
        try {
            boolean copyFileChannel = copyFileChannel(file, file2);
            if (copyFileChannel) {
                // The source is deleted only after a successful copy, and the result of that
                // delete is not checked.
                file.delete();
            }
            return copyFileChannel;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies through a 50 KB (51200 = 50 × 1024) direct buffer into a truncated destination. It
     * returns false on any exception or on a failed close.
     */
    public static boolean copyFileChannel(File file, File file2) {
        boolean z = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel fileChannel = null;
        FileChannel fileChannel2 = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(file2);
            fileChannel = fileInputStream.getChannel();
            fileChannel2 = fileOutputStream.getChannel();
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(51200);
            while (fileChannel.read(allocateDirect) != -1) {
                // flip limits the buffer to the bytes just read so they can be written; clear then
                // resets it for the next read.
                allocateDirect.flip();
                fileChannel2.write(allocateDirect);
                allocateDirect.clear();
            }
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return z;
    }

    /**
     * Copies in 1 KB chunks and overwrites the destination. The output is flushed and closed in
     * finally, and a failure there returns false even after a full copy.
     */
    public static boolean copyFileStream(File file, File file2) {
        boolean z = false;
        BufferedInputStream bufferedInputStream2 = null;
        BufferedOutputStream bufferedOutputStream2 = null;
        try {
            bufferedInputStream2 = new BufferedInputStream(new FileInputStream(file));
            bufferedOutputStream2 = new BufferedOutputStream(new FileOutputStream(file2, false));
            byte[] bArr = new byte[1024];
            int read;
            while ((read = bufferedInputStream2.read(bArr)) != -1) {
                bufferedOutputStream2.write(bArr, 0, read);
            }
            z = true;
        } catch (IOException e) {
            e.getMessage().toString();
        } finally {
            try {
                if (bufferedInputStream2 != null) {
                    bufferedInputStream2.close();
                }
                if (bufferedOutputStream2 != null) {
                    bufferedOutputStream2.flush();
                    bufferedOutputStream2.close();
                }
            } catch (IOException e3) {
                e3.getMessage().toString();
                return false;
            }
        }
        return z;
    }

    public static void clearTempFiles(Context context) {
        // listFiles returns null if the folder can't be listed. Only direct entries are deleted,
        // so a subfolder that still has contents stays.
        File[] listFiles = context.getDir(".bsbtempfile", 0).listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                listFiles[i].delete();
            }
        }
    }

    public static boolean deleteFile(File file) {
        // Returns false for a missing file rather than trying to delete it.
        return file.exists() ? file.delete() : false;
    }

    /**
     * Appends ".bk" with a rename, so "a.jpg" becomes "a.jpg.bk". It returns false if the name
     * already ends in ".bk" or if the rename fails.
     */
    public static boolean addBkExtension(File file) {
        try {
            if (!file.getName().endsWith(".bk")) {
                if (file.renameTo(new File(file.getAbsoluteFile() + ".bk"))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static File removeBkExtension(File file) {
        String name;
        try {
            name = file.getName();
            // Cuts the name at the last ".bk" found anywhere in it, so "a.jpg.bk" becomes "a.jpg".
            // Because the index must be above 0, a name that is exactly ".bk" is kept whole.
            int lastIndexOf = name.lastIndexOf(".bk");
            if (lastIndexOf > 0) {
                name = name.substring(0, lastIndexOf);
            }
            String str = file.getParent() + "/" + name;
            File file2 = new File(str);
            // Returns the renamed File, or null when the rename fails.
            if (file.renameTo(file2)) {
                return file2;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Renames the file to "<13-digit millis><last extension>.bk" in the same folder and returns
     * only the new name, or null on failure. Taking 1234567890123 as the time, "IMG.jpg" becomes
     * "1234567890123.jpg.bk". A name with no dot, or one whose only dot is first, gets no
     * extension.
     */
    public static String renameWithTimestamp(File file) {
        String str = null;
        try {
            String name = file.getName();
            int lastIndexOf = name.lastIndexOf(".");
            String substring = lastIndexOf > 0 ? name.substring(lastIndexOf) : "";
            String parent = file.getParent();
            String timeInMillis = String.valueOf(Calendar.getInstance().getTimeInMillis());
            // Left-pad the timestamp with zeros to 13 digits
            if (timeInMillis.length() < 13) {
                // A value of "123" becomes "0000000000123", so names of the same length sort by
                // time.
                for (int i = timeInMillis.length(); i < 13; i++) {
                    timeInMillis = "0" + timeInMillis;
                }
            }
            if (file.renameTo(new File(parent + "/" + timeInMillis + substring + ".bk"))) {
                str = timeInMillis + substring + ".bk";
            }
            return str;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the Images folder path with a trailing slash, creating it if needed, or null when
     * mkdirs fails.
     */
    public static String getImagesDirectory() {
        String str = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/Images/");
            if (file.exists()) {
                str = file.getAbsolutePath() + "/";
            } else if (file.mkdirs()) {
                str = file.getAbsolutePath() + "/";
            }
        } catch (Exception e) {
        }
        return str;
    }

    // Encrypts the first 128 bytes of the file in place
    public static boolean encryptHeader(File file, byte[] bArr) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            byte[] bArr2 = new byte[128];
            // Files shorter than 128 bytes are left unchanged and return false.
            if (randomAccessFile.read(bArr2, 0, 128) != 128) {
                return false;
            }
            byte[] encrypt = ByteCipher.encrypt(bArr2, bArr);
            // Only a 128-byte result is accepted, so the overwrite replaces exactly the header and
            // the file length stays the same.
            if (encrypt == null || encrypt.length != 128) {
                return false;
            }
            // The read moved the pointer to 128, so it must go back to 0 before writing.
            randomAccessFile.seek(0);
            randomAccessFile.write(encrypt);
        } catch (Exception e) {
            return false;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    // A failed close returns false even though the header may already have been
                    // written.
                    return false;
                }
            }
        }
        return true;
    }

    // Decrypts the first 128 bytes of the file in place
    public static boolean decryptHeader(File file, byte[] bArr) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            byte[] bArr2 = new byte[128];
            // Files shorter than 128 bytes are left unchanged and return false.
            if (randomAccessFile.read(bArr2, 0, 128) != 128) {
                return false;
            }
            byte[] decrypt = ByteCipher.decrypt(bArr2, bArr);
            // As in encryptHeader, only an exactly 128-byte result may overwrite the header.
            if (decrypt == null || decrypt.length != 128) {
                return false;
            }
            // The read moved the pointer to 128, so it must go back to 0 before writing.
            randomAccessFile.seek(0);
            randomAccessFile.write(decrypt);
        } catch (Exception e) {
            return false;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    // A failed close returns false even though the header may already have been
                    // written.
                    return false;
                }
            }
        }
        return true;
    }
}
