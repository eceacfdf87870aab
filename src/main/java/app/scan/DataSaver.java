/*
 * Copies a named app database file between the app's databases directory and a SAFEBOX folder on
 * external storage, and can delete that external copy. Backup always overwrites the external copy,
 * while restore replaces the local file only when it is absent or smaller than the backup; both go
 * through copyFile. All methods are static synchronized on the class, so within one process a
 * backup, restore, copy or delete never overlaps another. Errors are printed or logged rather than
 * thrown.
 */
package app.scan;

import android.content.Context;
import android.os.Environment;

import app.main.BmsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DataSaver {

    public static synchronized void backupDatabase(Context context, String dbName) {
        try {
            File dbFile = context.getDatabasePath(dbName);
            // The folder is created only when the database file exists, so nothing is written for
            // a database that was never created.
            File backupDir = new File(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "SAFEBOX");
            if (dbFile.exists()) {
                if (!backupDir.exists()) {
                    backupDir.mkdirs();
                }
                File backupFile = new File(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "SAFEBOX" + File.separator + dbName);
                // An existing backup is deleted before copying so that the new copy starts from an
                // empty file.
                if (backupFile.exists()) {
                    if (backupFile.delete()) {
                        backupFile = new File(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "SAFEBOX" + File.separator + dbName);
                    }
                }
                copyFile(dbFile, backupFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized void copyFile(File src, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        String inFileName = src.getAbsolutePath();
        try {
            in = new FileInputStream(inFileName);
            out = new FileOutputStream(dest);
            // Copies in 1024-byte chunks until read returns -1 at end of stream; a failure
            // mid-copy leaves a partial destination file.
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                if (len > 0) {
                    out.write(buf, 0, len);
                } else {
                    break;
                }
            }
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed here whether or not the copy succeeded.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void deleteDbFromSdCard(String dbName) {
        try {
            // This is the same path that backupDatabase writes to.
            File backupFile = new File(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "SAFEBOX" + File.separator + dbName);
            if (backupFile.exists()) {
                boolean result = backupFile.delete();
                if (!result) {
                    BmsUtils.writeLog("BackupDBUtils::deleteDBInSafeboxFolder: Cannot delete database file");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void restoreDatabase(Context context, String dbName) {
        try {
            String odir = context.getFilesDir().getAbsolutePath();
            // Strip the trailing "/files" to reach the app's data directory
            String dirSrc = String.valueOf(odir.substring(0, odir.length() - 6)) + File.separator + "databases" + File.separator + dbName;
            File dbFileSdcard = new File(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "SAFEBOX" + File.separator + dbName);
            if (dbFileSdcard.exists()) {
                File dbFileSystem = new File(dirSrc);
                if (dbFileSystem.exists()) {
                    // For example, a local file of 8192 bytes and a backup of 16384 bytes triggers
                    // the restore; equal sizes, or a larger local file, leave the local database
                    // untouched.
                    if (dbFileSystem.length() < dbFileSdcard.length()) {
                        boolean result = dbFileSystem.delete();
                        if (!result) {
                            BmsUtils.writeLog("Cannot delete " + dirSrc);
                        }
                        // The copy goes ahead even if the delete failed, writing over the existing
                        // file through FileOutputStream.
                        copyFile(dbFileSdcard, new File(dirSrc));
                    }
                } else {
                    // With no local file, the backup is copied straight in; if the databases
                    // directory is missing, the copy fails and the error is only printed.
                    copyFile(dbFileSdcard, dbFileSystem);
                    new StringBuilder("Restore ").append(dbName).append(" from SDcard");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
