/*
 * Backs up and restores the app's message, call log, contact and video databases through the
 * SafeBoxBMS folder on external storage. Backup copies each database to a temp file there, then
 * packs the temp files into one archive: a four-byte tag, a big-endian int length per part, the
 * parts' bytes in that order, and a closing int tag, deleting each temp file once packed. Restore
 * unpacks an archive into temp files, moves them into the database directory, then reinserts their
 * records into the live stores. Async entry points each start one runnable on a new thread; static
 * fields hold shared names and selection state.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.CallLogStore;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.ConversationStore;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.database.MessageDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.MessageRecord;
import com.braverex.bpb.message.MessageRow;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class BackupManager2 {
  /**
   * Computed once when the class loads; it ends with a slash, so the paths built below with
   * "/backup/" or "/" contain a double slash, which File and RandomAccessFile resolve to the same
   * location.
   */
  public static final String backupRootPath = Environment
      .getExternalStorageDirectory().getAbsolutePath() + "/SafeBoxBMS/";

  // Temp database files
  static String tmpSmsDbName = "tmpSMS.db";
  /**
   * The temp names serve both as the archive parts' file names on external storage and, after
   * copyDatabase, as database names in the app's database directory.
   */
  static String tmpContactDbName = "tmpCon.db";
  static String tmpCallDbName = "tmpCall.db";
  static String videoDbName = "video.db";

  // Backup database file name
  static String keyA = "9tv0dzqhErCopX0S";
  static String keyB = "EA9CopX0wqhErCopX0S";
  static String keyC = "568A9D70qwXby7Me";
  static String keyD = "v0dzqD7ErCopX0Se";
  static String folderDbName = "folder.db";
  static String fileDbName = "file.db";
  static String noteDbName = "note.db";
  static String imageDbName = "image.db";

  public static int choiceModeSingle = AbsListView.CHOICE_MODE_SINGLE;
  /**
   * Row index last tapped in the dialog from showBackupSelectDialog, written by
   * BackupItemClickListener; it is static and not reset when a new dialog is built, so it keeps
   * the previous pick until a row is tapped.
   */
  static int selectedIndex;
  public static int defaultChoice = -1;

  static String lastBackupPath;
  public static boolean busy = false;

  /**
   * Returns as soon as the thread starts; nothing here waits for VideoDbPrepareRunnable or reports
   * its result. As with the other async methods, each call starts a separate thread, so calls made
   * in quick succession run concurrently.
   */
  public static void cleanupAsync(Context context) {
    Thread thread = new Thread(new VideoDbPrepareRunnable(context));
    thread.start();
  }

  /**
   * Order matters: all four copies land in the SafeBoxBMS root under the temp names before
   * createTempArchive reads, packs and deletes them. A database that does not exist is not copied,
   * so its part is recorded with length 0; with no video database, for example, the archive holds
   * three parts and a zero video length. The archive path that createTempArchive returns is
   * discarded, and any exception is only printed.
   */
  public static void prepareTempDatabases(Context context) {
    try {
      // Backup safebox message database
      copyDatabaseToBackup(context, "safebox_message.db",
          tmpSmsDbName, true);

      // Backup call log database
      copyDatabaseToBackup(context, "safebox_calllog.db",
          tmpCallDbName, true);

      // Backup contact database
      copyDatabaseToBackup(context, "safebox_contact.db",
          tmpContactDbName, true);

      copyDatabaseToBackup(context, "video.db", videoDbName,
          true);

      // Create the backup archive
      createTempArchive();
    } catch (RuntimeException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void importAsync(final Context context) {
    Thread thread = new Thread(new ContactDbPrepareRunnable(context));
    thread.start();
  }

  public static void backupAsync(Context context) {
    Thread thread = new Thread(new DbCleanupRunnable(context));
    thread.start();
  }

  /**
   * ImageBackupTask copies keyD from the SafeBoxBMS root into the image database; the caller is
   * not told whether it succeeded.
   */
  public static void backupImagesAsync(Context context) {
    Thread thread = new Thread(new ImageBackupTask(context));
    thread.start();
  }

  public static void exportAsync(Context context) {
    Thread thread = new Thread(new VideoDbCleanupRunnable(context));
    thread.start();
  }

  /**
   * NoteBackupTask copies the folder database to the SafeBoxBMS root as keyB; a failure only shows
   * as a false result that is discarded.
   */
  public static void backupNotesAsync(Context context) {
    Thread thread = new Thread(new NoteBackupTask(context));
    thread.start();
  }

  /**
   * Get all readable backup files
   * 
   * @param backupRoot
   *          the root of backup
   * @return the backup files or null if error
   */
  public static ArrayList listBackupFiles(File backupRoot) {
    ArrayList result = new ArrayList();
    // listFiles returns null when backupRoot is not a directory or cannot be listed, and that null
    // is passed on to the caller, while an existing folder with no matches yields an empty list.
    File[] files = backupRoot.listFiles(new com.braverex.bpb.backup.BackupFileFilter());
    if (files == null) {
      result = null;
    } else {
      for (File file : files) {
        // Unreadable matches are skipped; only the bare name and modification time are kept, so
        // callers must rebuild the path against backupRoot, and entries come in whatever order
        // listFiles returns them.
        if (file.canRead()) {
          String filePath = file.getName();

          BackupFileInfo info = new BackupFileInfo(filePath, file.lastModified());
          result.add(info);
        }
      }
    }
    return result;
  }

  /**
   * Create the customize dialog with list file choice
   * 
   * @param activity
   *          the current activity
   */
  public static Dialog showBackupSelectDialog(Activity activity,
      ArrayList list) {
    View view = View.inflate(activity,
        LayoutIds.dialog_listview_content, null);
    ((TextView) view.findViewById(ResourceIds.custom_icon_title))
        .setText(activity.getString(StringResources.backup_select_file));
    ListView listView = (ListView) view
        .findViewById(ResourceIds.custom_icon_listview_content);
    LinearLayout llBottom = (LinearLayout) view
        .findViewById(ResourceIds.dialog_listview_content_bottom);
    Button btnAccept = (Button) view
        .findViewById(ResourceIds.dialog_listview_btnok);
    Button btnCancel = (Button) view
        .findViewById(ResourceIds.dialog_listview_btcancle);
    // The bottom bar holding the accept and cancel buttons is made visible explicitly.
    llBottom.setVisibility(View.VISIBLE);

    Dialog dialog = new Dialog(activity);
    Window window = dialog.getWindow();
    View decorView = window.getDecorView();
    // The decor background is made transparent so only the inflated layout's own background is
    // drawn around the content.
    decorView.setBackgroundResource(android.R.color.transparent);
    dialog.setContentView(view);

    int count = list.size();
    String[] items = new String[count];
    // Each row becomes two lines, the file name then "(dd-MM-yyyy HH:mm:ss)" in the default
    // locale; an empty list gives an empty list view, and every element must be a BackupFileInfo
    // or the cast fails.
    for (int i = 0; i < count; i++) {
      BackupFileInfo info = (BackupFileInfo) list.get(i);

      SpannableStringBuilder sbb = new SpannableStringBuilder();
      // append name of the file
      sbb.append(info.fileName);
      sbb.append('\n');
      int start = sbb.length();

      // append time of backup
      Date date = new Date(info.modifiedTime);
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
          Locale.getDefault());
      String fileTime = "(" + sdf.format(date) + ")";
      sbb.append(fileTime);
      int end = sbb.length();

      // The span covers only the time text, from just after the newline to the end, scaled to 70%
      // of normal size.
      sbb.setSpan(new RelativeSizeSpan(0.7f), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      items[i] = sbb.toString();
    }

    ArrayAdapter listAdapter;
    listAdapter = new ArrayAdapter(activity,
        LayoutIds.backup_single_list_choice, items);
    listView.setAdapter(listAdapter);
    // Single choice mode lets the list mark one row checked; the chosen index reaches other code
    // only through selectedIndex, set by BackupItemClickListener.
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listView.setOnItemClickListener(new BackupItemClickListener());

    // RestoreSelectListener receives the same strings shown in the list, so the text at a row
    // index matches the index in selectedIndex. The dialog is returned unshown; the caller must
    // call show().
    btnAccept.setOnClickListener(new RestoreSelectListener(items, dialog, activity));
    btnCancel.setOnClickListener(new DismissClickListener(dialog));
    return dialog;
  }

  public static void restoreAsync(Context context) {
    Thread thread = new Thread(new DbPrepareRunnable(context));
    thread.start();
  }

  /**
   * Copy database from backup location to original location, then delete the
   * backup copy
   * 
   * @param context
   *          the current context
   * @param backupDbName
   *          the name of backup file in backup location
   * @param dbFileName
   *          name of the database file
   * @param fromRoot
   *          where the file exist, in root or child folder
   * @return true if copy success otherwise false
   */
  static boolean copyDatabase(Context context, String backupDbName,
      String dbFileName, boolean fromRoot) {
    // Returns false without touching anything when the mount check fails or the backup file is
    // missing.
    boolean result = false;
    boolean mountState = FileUtils2.isExternalStorageMounted();
    if (mountState) {
      File backupDb;
      // fromRoot picks the SafeBoxBMS folder itself; otherwise the SafeBoxBMS/backup subfolder.
      if (fromRoot) {
        backupDb = new File(Environment.getExternalStorageDirectory(),
            "SafeBoxBMS/" + backupDbName);
      } else {
        backupDb = new File(Environment.getExternalStorageDirectory(),
            "SafeBoxBMS/backup/" + backupDbName);
      }
      // The target folder is the one the platform uses for dbFileName, created if needed, and the
      // file is rebuilt there by name.
      File dir = context.getDatabasePath(dbFileName).getParentFile();
      if (!dir.exists()) {
        dir.mkdirs();
      }

      if (backupDb.exists()) {
        File dbFile = new File(dir, dbFileName);
        try {
          // The existing database is deleted and an empty file created before copying; an
          // exception after this point is swallowed and the method returns false.
          if (dbFile.exists())
            dbFile.delete();

          dbFile.createNewFile();

          // Copy database from backup
          FileUtils2.copyFileChannel(backupDb, dbFile);

          // The external copy is removed only after the copy completes, so on failure the backup
          // file stays in place.
          backupDb.delete();
          result = true;
        } catch (Exception ex1) {

        }
      }
    }
    return result;
  }

  /**
   * Restore a database from external storage to a specify location
   * 
   * @param context
   *          the current context
   * @param backupFileName
   *          name of database that has backup in external storage
   * @param originalFileName
   *          name of database that are used in application
   * @return true if restore successful otherwise false
   */
  static boolean restoreDatabase(Context context, String backupFileName,
      String originalFileName) {
    // Works like copyDatabase with fromRoot true, except the external source file is kept after
    // copying.
    boolean result = false;
    boolean mountState = FileUtils2.isExternalStorageMounted();
    if (mountState) {
      File backupDb = new File(Environment.getExternalStorageDirectory(),
          "SafeBoxBMS/" + backupFileName);
      File dir = context.getDatabasePath(originalFileName).getParentFile();
      if (!dir.exists()) {
        dir.mkdirs();
      }

      if (backupDb.exists()) {
        File dbFile = new File(dir, originalFileName);
        try {
          if (dbFile.exists())
            dbFile.delete();

          dbFile.createNewFile();

          // Copy database from backup
          FileUtils2.copyFileChannel(backupDb, dbFile);
          result = true;
        } catch (IOException ex) {

        } catch (Exception ex1) {

        }
      }
    }
    return result;
  }

  /**
   * Delete database from original location
   * 
   * @param context
   *          the current context
   * @param dbFileName
   *          name of the database file
   * @return true if delete success otherwise false
   */
  static boolean deleteDatabase(Context context, String dbFileName) {
    // Gated on the same external-storage mount check as the other helpers even though the file
    // lives in the database folder; returns false when that check fails or the file is missing.
    boolean result = false;
    boolean mountState = FileUtils2.isExternalStorageMounted();
    if (mountState) {
      File dir = context.getDatabasePath(dbFileName).getParentFile();

      File dbFile = new File(dir, dbFileName);
      if (dbFile.exists()) {
        try {
          dbFile.delete();
          // true means the file existed and no exception was thrown; the boolean that delete
          // returns is not consulted.
          result = true;
        } catch (Exception ex1) {

        }
      }
    }
    return result;
  }

  /**
   * Copy database to backup folder rather than original location
   * 
   * @param context
   *          the current context
   * @param dbName
   *          name of the database want to copy
   * @param backupDbName
   *          name of the backup file
   * @param toRoot
   *          where back to, root or child folder
   * @return true if copy success otherwise false
   */
  static boolean copyDatabaseToBackup(Context context, String dbName,
      String backupDbName, boolean toRoot) {
    boolean mountState = FileUtils2.isExternalStorageMounted();
    boolean result = false;
    if (mountState) {
      File originalDb = context.getDatabasePath(dbName);
      File backupDir;
      // toRoot picks the SafeBoxBMS root, where createTempArchive looks; false picks
      // SafeBoxBMS/backup, where createBackupArchive looks.
      if (toRoot) {
        backupDir = new File(Environment.getExternalStorageDirectory(), "SafeBoxBMS");
      } else {
        backupDir = new File(Environment.getExternalStorageDirectory(), "SafeBoxBMS/backup/");
      }
      if (!backupDir.exists()) {
        backupDir.mkdirs();
      }

      // Returns false if the source database does not exist; exceptions from creating or copying
      // the file are swallowed and also reported as false.
      if (originalDb.exists()) {
        File backupDb = new File(backupDir, backupDbName);
        try {
          backupDb.createNewFile();
          // Copy database to backup
          FileUtils2.copyFileStream(originalDb, backupDb);
          result = true;
        } catch (IOException ex) {

        } catch (Exception ex1) {

        }
      }
    }
    return result;
  }

  /**
   * Writes a three-part archive (SMS, contact, call log) into SafeBoxBMS/backup from the temp
   * files that copyDatabaseToBackup placed there with toRoot false, and returns its full path, or
   * null on a checked exception.
   */
  static String createBackupArchive(Context context) {
    String destFileName = backupRootPath + "/backup/";
    StringBuilder sbb = new StringBuilder();
    int counter = 1;

    // Create name for new file
    SharedPreferences pref = PreferenceManager
        .getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = pref.edit();
    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    // Get last day has backup and append file name
    String strDate1 = sdf.format(now);
    long time = pref.getLong("lastDayHasBackup", 0);
    String strDate2 = sdf.format(new Date(time));
    // The day is compared as dd/MM/yyyy text. If the last backup was today, fileNo is incremented;
    // otherwise it resets to 1 and today is stored. A missing lastDayHasBackup defaults to 0,
    // which formats to a different day, so the first backup gets 1. Example: a stored fileNo of 2
    // from earlier today gives counter 3 and a name ending "-3.bpb".
    if (strDate1.equals(strDate2)) {
      counter = pref.getInt("fileNo", 1);
      counter++;
      editor.putInt("fileNo", counter);
      editor.commit();
    } else {
      counter = 1;
      editor.putInt("fileNo", counter);
      editor.putLong("lastDayHasBackup", now.getTime());
      editor.commit();
    }

    // The name is yyyy-MM-dd-N.bpb, which BackupFileFilter accepts; the counter is committed
    // before the archive is written, so a failed write still uses up that number.
    sbb.append(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        .format(now));
    sbb.append("-");
    sbb.append(Integer.toString(counter));
    sbb.append(".bpb");

    destFileName += sbb.toString();
    String sourceSMSFile = backupRootPath + "/backup/" + tmpSmsDbName;
    String sourceContactFile = backupRootPath + "/backup/" + tmpContactDbName;
    String sourceCallFile = backupRootPath + "/backup/" + tmpCallDbName;

    try {
      File src, dest;

      // Open output file
      RandomAccessFile archiveFile = new RandomAccessFile(destFileName, "rw");

      // Write BKAV tag into archive
      String bkav = "BKAV";
      // The "rw" mode creates the file but not the backup folder, which must already exist;
      // otherwise the checked exception makes the method return null.
      archiveFile.write(bkav.getBytes(Charset.forName("UTF-8")));
      src = new File(sourceSMSFile);
      dest = new File(sourceContactFile);
      File call = new File(sourceCallFile);

      // Write size of every file into archive, tmpSMS, tmpContact, and tmpCall
      if (src.exists()) {
        // Lengths are written as big-endian ints in the fixed order SMS, contact, call; a missing
        // file gets 0 and contributes no bytes later. Example: SMS 100 bytes, no contact file and
        // call 50 bytes give 4 + 12 + 150 + 4 = 170 bytes in total.
        archiveFile.writeInt((int) src.length());
      } else {
        archiveFile.writeInt(0);
      }

      if (dest.exists()) {
        archiveFile.writeInt((int) dest.length());
      } else {
        archiveFile.writeInt(0);
      }

      if (call.exists()) {
        archiveFile.writeInt((int) call.length());
      } else {
        archiveFile.writeInt(0);
      }

      // Data follows in the same order as the lengths; each whole file is loaded into memory,
      // appended, and its temp file deleted.
      if (src.exists()) {
        RandomAccessFile srcFile = new RandomAccessFile(src, "r");
        byte[] byteBuffer = new byte[(int) srcFile.length()];
        srcFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        srcFile.close();
        src.delete();
      }

      if (dest.exists()) {
        RandomAccessFile destFile = new RandomAccessFile(dest, "r");
        byte[] byteBuffer = new byte[(int) destFile.length()];
        destFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        destFile.close();
        dest.delete();
      }

      if (call.exists()) {
        RandomAccessFile callFile = new RandomAccessFile(call, "r");
        byte[] byteBuffer = new byte[(int) callFile.length()];
        callFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        callFile.close();
        call.delete();
      }

      // Closing tag that the readers compare against to tell where the parts end.
      archiveFile.writeInt(0x67891011);
      archiveFile.close();
    } catch (RuntimeException ex) {

      // Runtime exceptions propagate to the caller; checked ones, such as I/O errors, only make
      // the result null.
      throw ex;
    } catch (Exception ex) {
      destFileName = null;
    }

    return destFileName;
  }

  /**
   * Same layout as createBackupArchive plus a fourth part, the video database, with every source
   * read from the SafeBoxBMS root and a fixed output name; the header is 4 + 16 = 20 bytes before
   * the data.
   */
  static String createTempArchive() {
    String destFileName = backupRootPath + "ea2472e9eec2c7e";
    String sourceSMSFile = backupRootPath + tmpSmsDbName;
    String sourceContactFile = backupRootPath + tmpContactDbName;
    String sourceCallFile = backupRootPath + tmpCallDbName;
    String videoFile = backupRootPath + videoDbName;

    try {
      File src, dest;

      // Open output file
      RandomAccessFile archiveFile = new RandomAccessFile(destFileName, "rw");

      // Write BKAV tag into archive
      String bkav = "BKAV";
      archiveFile.write(bkav.getBytes(Charset.forName("UTF-8")));
      src = new File(sourceSMSFile);
      dest = new File(sourceContactFile);
      File call = new File(sourceCallFile);
      File video = new File(videoFile);

      // Write size of every file into archive, tmpSMS, tmpContact, tmpCall and video
      if (src.exists()) {
        archiveFile.writeInt((int) src.length());
      } else {
        archiveFile.writeInt(0);
      }

      if (dest.exists()) {
        archiveFile.writeInt((int) dest.length());
      } else {
        archiveFile.writeInt(0);
      }

      if (call.exists()) {
        archiveFile.writeInt((int) call.length());
      } else {
        archiveFile.writeInt(0);
      }

      // The video length comes fourth, right after the call length; restoreFromArchive relies on
      // this position to tell this layout from the three-part one.
      if (video.exists()) {
        archiveFile.writeInt((int) video.length());
      } else {
        archiveFile.writeInt(0);
      }

      if (src.exists()) {
        RandomAccessFile srcFile = new RandomAccessFile(src, "r");
        byte[] byteBuffer = new byte[(int) srcFile.length()];
        srcFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        srcFile.close();
        src.delete();
      }

      if (dest.exists()) {
        RandomAccessFile destFile = new RandomAccessFile(dest, "r");
        byte[] byteBuffer = new byte[(int) destFile.length()];
        destFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        destFile.close();
        dest.delete();
      }

      if (call.exists()) {
        RandomAccessFile callFile = new RandomAccessFile(call, "r");
        byte[] byteBuffer = new byte[(int) callFile.length()];
        callFile.read(byteBuffer);
        archiveFile.write(byteBuffer);
        callFile.close();
        call.delete();
      }

      // Video data is appended last, just before the closing tag.
      if (video.exists()) {
        RandomAccessFile videoFileChannel = new RandomAccessFile(video, "r");
        byte[] byteBuffer = new byte[(int) videoFileChannel.length()];
        videoFileChannel.read(byteBuffer);
        archiveFile.write(byteBuffer);
        videoFileChannel.close();
        video.delete();
      }

      archiveFile.writeInt(0x67891011);
      archiveFile.close();
    } catch (RuntimeException ex) {

      throw ex;
    } catch (Exception ex) {
      destFileName = null;
    }

    return destFileName;
  }

  /**
   * Unpacks an archive from the SafeBoxBMS root into the named files there, accepting both the
   * three-part and four-part layouts. Returns false when the archive is missing, lacks the tag, or
   * hits a runtime or checked exception; an OutOfMemoryError triggers one retry that extracts only
   * the first three parts.
   */
  private static boolean restoreFromArchive(String zipFile, String smsFile,
      String callFile, String conFile, String videoFile) {
    boolean result = false;

    Runtime r = Runtime.getRuntime();
    long memory = r.freeMemory();

    if (new File(backupRootPath + "/" + zipFile).exists()) {
      try {
        RandomAccessFile archiveFile = new RandomAccessFile(backupRootPath
            + "/" + zipFile, "r");

        // Read BKAV tag to check valid archive file
        byte[] buffer = new byte[4];
        archiveFile.read(buffer, 0, 4);
        // A wrong tag closes the file and returns false before anything is written.
        if (((buffer[0] != (byte) 'B') || (buffer[1] != (byte) 'K')
            || (buffer[2] != (byte) 'A') || (buffer[3] != (byte) 'V'))) {
          archiveFile.close();
          return result;
        }

        // Read length of file, tmpSMS, tmpCon, and tmpCall
        int lengthOfSMS = archiveFile.readInt();
        int lengthOfCon = archiveFile.readInt();
        int lengthOfCall = archiveFile.readInt();
        // Points just past the third length: the start of the data in a three-part archive, or of
        // the video length in a four-part one.
        long positionFileSave = archiveFile.getFilePointer();

        // One buffer sized to the largest part is reused for every part, so each write passes that
        // part's own length rather than the buffer size.
        int bufferSize = lengthOfSMS > lengthOfCall ? lengthOfSMS
            : lengthOfCall;
        bufferSize = bufferSize > lengthOfCon ? bufferSize : lengthOfCon;
        byte[] buffer1 = new byte[bufferSize];
        // Skip the data of a three-file archive to look for its end tag
        archiveFile.read(buffer1, 0, lengthOfSMS);
        archiveFile.read(buffer1, 0, lengthOfCon);
        archiveFile.read(buffer1, 0, lengthOfCall);
        int checkTag = archiveFile.readInt();
        if (checkTag == 0x67891011) {
          // Extract SMS
          archiveFile.seek(positionFileSave);
          archiveFile.read(buffer1, 0, lengthOfSMS);

          RandomAccessFile smsFileChannel = new RandomAccessFile(backupRootPath
              + "/" + smsFile, "rw");
          smsFileChannel.write(buffer1, 0, lengthOfSMS);
          smsFileChannel.close();

          // Extract Contact
          archiveFile.read(buffer1, 0, lengthOfCon);

          RandomAccessFile conFileChannel = new RandomAccessFile(backupRootPath
              + "/" + conFile, "rw");
          conFileChannel.write(buffer1, 0, lengthOfCon);
          conFileChannel.close();

          // Extract Call Log
          archiveFile.read(buffer1, 0, lengthOfCall);
          RandomAccessFile callFileChannel = new RandomAccessFile(backupRootPath
              + "/" + callFile, "rw");
          callFileChannel.write(buffer1, 0, lengthOfCall);
          callFileChannel.close();
        } else {
          // Back to file saved, the archive has a fourth length (video)
          archiveFile.seek(positionFileSave);

          // In this branch the int at positionFileSave is the video length and the data starts 4
          // bytes later; the buffer is regrown if the video part is the largest.
          int lengthOfVideo = archiveFile.readInt();
          bufferSize = bufferSize > lengthOfVideo ? bufferSize : lengthOfVideo;
          byte bufferRestore[] = new byte[bufferSize];
          archiveFile.read(bufferRestore, 0, lengthOfSMS);

          RandomAccessFile osmsFileChaneel = new RandomAccessFile(backupRootPath
              + "/" + smsFile, "rw");
          osmsFileChaneel.write(bufferRestore, 0, lengthOfSMS);
          osmsFileChaneel.close();

          // Extract Contact
          archiveFile.read(bufferRestore, 0, lengthOfCon);
          RandomAccessFile oconFileChannel = new RandomAccessFile(backupRootPath
              + "/" + conFile, "rw");
          oconFileChannel.write(bufferRestore, 0, lengthOfCon);
          oconFileChannel.close();

          // Extract Call Log
          archiveFile.read(bufferRestore, 0, lengthOfCall);
          RandomAccessFile ocallFileChannel = new RandomAccessFile(
              backupRootPath + "/" + callFile, "rw");
          ocallFileChannel.write(bufferRestore, 0, lengthOfCall);
          ocallFileChannel.close();

          // Extract Video
          archiveFile.read(bufferRestore, 0, lengthOfVideo);
          RandomAccessFile vioFileChannel = new RandomAccessFile(backupRootPath
              + "/" + videoFile, "rw");
          vioFileChannel.write(bufferRestore, 0, lengthOfVideo);
          vioFileChannel.close();
        }

        archiveFile.close();
      } catch (RuntimeException ex) {
        return result;
      } catch (OutOfMemoryError ex) {
        // Retry after an OutOfMemoryError: the file is reopened and the layout is found by seeking
        // instead of reading the skipped bytes into memory.
        System.gc();
        try {
          RandomAccessFile archiveFile = new RandomAccessFile(backupRootPath
              + "/" + zipFile, "r");

          // Read BKAV tag to check valid archive file
          byte[] buffer = new byte[4];
          archiveFile.read(buffer, 0, 4);
          if (((buffer[0] != (byte) 'B') || (buffer[1] != (byte) 'K')
              || (buffer[2] != (byte) 'A') || (buffer[3] != (byte) 'V'))) {
            archiveFile.close();
            return result;
          }

          // Read length of file, tmpSMS, tmpCon, and tmpCall
          int lengthOfSMS = archiveFile.readInt();
          int lengthOfCon = archiveFile.readInt();
          int lengthOfCall = archiveFile.readInt();
          long positionFileSave = archiveFile.getFilePointer();
          archiveFile.seek(positionFileSave + lengthOfSMS + lengthOfCon + lengthOfCall);
          if (archiveFile.readInt() != 0x67891011) {
            // A value other than the closing tag means a four-part archive, so 4 bytes are added
            // to skip the video length before the data.
            positionFileSave += 4;
          }
          archiveFile.seek(positionFileSave);
          int bufferSize = lengthOfSMS > lengthOfCall ? lengthOfSMS
              : lengthOfCall;
          bufferSize = bufferSize > lengthOfCon ? bufferSize : lengthOfCon;
          // Only the SMS, contact and call parts are extracted on this path; the video part is not
          // written.
          byte[] buffer1 = new byte[bufferSize];
          archiveFile.read(buffer1, 0, lengthOfSMS);
          RandomAccessFile smsFileChannel = new RandomAccessFile(backupRootPath
              + "/" + smsFile, "rw");
          smsFileChannel.write(buffer1, 0, lengthOfSMS);
          smsFileChannel.close();

          // Extract Contact
          archiveFile.read(buffer1, 0, lengthOfCon);

          RandomAccessFile conFileChannel = new RandomAccessFile(backupRootPath
              + "/" + conFile, "rw");
          conFileChannel.write(buffer1, 0, lengthOfCon);
          conFileChannel.close();

          // Extract Call Log
          archiveFile.read(buffer1, 0, lengthOfCall);
          RandomAccessFile callFileChannel = new RandomAccessFile(backupRootPath
              + "/" + callFile, "rw");
          callFileChannel.write(buffer1, 0, lengthOfCall);
          callFileChannel.close();

          int checkTag;
          try {
            checkTag = archiveFile.readInt();
            // The int after the call data is the closing tag only in a three-part archive or a
            // four-part one with an empty video part, giving AppUtils.selectedPosition 5;
            // otherwise, including a failed read, it becomes 4.
            if (checkTag == 0x67891011) {
              com.braverex.bpb.main.AppUtils.selectedPosition = 5;
            } else {
              com.braverex.bpb.main.AppUtils.selectedPosition = 4;
            }
          } catch (Exception e) {
            com.braverex.bpb.main.AppUtils.selectedPosition = 4;
          }

          archiveFile.close();
        } catch (RuntimeException e) {
          return result;
        } catch (OutOfMemoryError ex1) {
          return result;
        } catch (Exception e) {

        }

      } catch (Exception ex) {
        ex.printStackTrace();
        return result;
      }
      // Reached after a normal extraction or after the retry path finishes.
      result = true;
    }

    return result;
  }

  /**
   * Reads the three-part layout written by createBackupArchive from SafeBoxBMS/backup and writes
   * the SMS, contact and call parts to the named files in the same folder. Returns false if the
   * archive is missing, the tag does not match, or any exception occurs; a four-part archive is
   * not detected here.
   */
  static boolean restoreFromBackupFolder(String zipFile,
      String smsFile, String callFile, String conFile) {
    boolean result = false;
    if (!new File(backupRootPath + "/backup/" + zipFile).exists()) {
      return result;
    }

    try {
      RandomAccessFile archiveFile = new RandomAccessFile(backupRootPath
          + "/backup/" + zipFile, "r");

      // Read BKAV tag to check valid archive file
      byte[] buffer = new byte[4];
      archiveFile.read(buffer, 0, 4);
      if (((buffer[0] != (byte) 'B') || (buffer[1] != (byte) 'K')
          || (buffer[2] != (byte) 'A') || (buffer[3] != (byte) 'V'))) {
        archiveFile.close();
        return result;
      }

      // Read length of file, tmpSMS, tmpCon, and tmpCall
      int lengthOfSMS = archiveFile.readInt();
      int lengthOfCon = archiveFile.readInt();
      int lengthOfCall = archiveFile.readInt();

      int bufferSize = lengthOfSMS > lengthOfCall ? lengthOfSMS : lengthOfCall;
      bufferSize = bufferSize > lengthOfCon ? bufferSize : lengthOfCon;
      byte[] byteBuffer = new byte[bufferSize];
      // Copy SMS database
      archiveFile.read(byteBuffer, 0, lengthOfSMS);
      RandomAccessFile smsFileChan = new RandomAccessFile(backupRootPath
          + "/backup/" + smsFile, "rw");
      smsFileChan.write(byteBuffer, 0, lengthOfSMS);
      smsFileChan.close();

      // Copy Contact database
      archiveFile.read(byteBuffer, 0, lengthOfCon);

      RandomAccessFile conFileChan = new RandomAccessFile(backupRootPath
          + "/backup/" + conFile, "rw");
      conFileChan.write(byteBuffer, 0, lengthOfCon);
      conFileChan.close();

      // Copy Call Log database
      archiveFile.read(byteBuffer, 0, lengthOfCall);
      RandomAccessFile callFileChan = new RandomAccessFile(backupRootPath
          + "/backup/" + callFile, "rw");
      callFileChan.write(byteBuffer, 0, lengthOfCall);
      callFileChan.close();

      // As in restoreFromArchive's retry, the int after the call data sets
      // AppUtils.selectedPosition to 5 when it is the closing tag and to 4 otherwise or when
      // reading fails.
      int checkTag;
      try {
        checkTag = archiveFile.readInt();
        if (checkTag == 0x67891011) {
          com.braverex.bpb.main.AppUtils.selectedPosition = 5;
        } else {
          com.braverex.bpb.main.AppUtils.selectedPosition = 4;
        }
      } catch (Exception e) {
        com.braverex.bpb.main.AppUtils.selectedPosition = 4;
      }

      archiveFile.close();
      result = true;
    } catch (RuntimeException ex) {
    } catch (Exception ex) {
    }

    return result;
  }

  /**
   * Full restore from an archive in the SafeBoxBMS root: unpack to temp files, move them into the
   * database directory, then copy records into the live stores. Nothing after unpacking runs if
   * restoreFromArchive returns false; runtime exceptions propagate while checked ones are dropped
   * silently.
   */
  public static void restoreBackup(Context context,
      String fileName) {
    try {
      String previousFileName = tmpSmsDbName;
      String callLogFile = tmpCallDbName;
      String conFile = tmpContactDbName;
      String videoFile = videoDbName;

      // Extract the archive into temp files
      boolean isOK = restoreFromArchive(fileName, previousFileName,
          callLogFile, conFile, videoFile);
      if (isOK) {
        // Each copyDatabase reads an unpacked temp file from the SafeBoxBMS root, writes it under
        // the same name into the database directory and deletes the external copy; their results
        // are not checked.
        copyDatabase(context, previousFileName, previousFileName, true);
        copyDatabase(context, callLogFile, callLogFile, true);
        copyDatabase(context, conFile, conFile, true);
        copyDatabase(context, videoFile, videoFile, true);

        // Recreate database
        MessageDatabase oldDb = MessageDatabase.init(
            context, previousFileName);
        SafeboxMessageDatabase.getInstance(context);

        // Get all threads from database
        Cursor threads = MessageDatabase.getConversations();

        // All record copying happens only when getConversations returns a cursor; with null, the
        // temp databases stay in the database directory.
        if (threads != null) {
          ArrayList<MessageRow> list = new ArrayList<MessageRow>();
          ArrayList<MessageRecord> all = MessageDatabase.getAllMessages(context);

          MessageRow row;
          // Cursor columns 0 to 3 are read by position, so their order in the getConversations
          // query must stay as is.
          while (threads.moveToNext()) {
            row = new MessageRow(threads.getInt(0),
                threads.getInt(1), threads.getString(2),
                threads.getInt(3));
            list.add(row);
          }
          threads.close();

          String address;
          String body;
          int type, status, isLock, fromType;
          long date;
          // The locals take values from differently named record fields (type from userId, status
          // from type, isLock from status, fromType from dataType); the insertMessage arguments
          // depend on this mapping.
          for (MessageRecord record : all) {
            address = record.address;
            date = record.date;
            body = record.body;
            type = record.userId;
            status = record.type;
            fromType = record.dataType;
            isLock = record.status;

            // A positive id is taken as an existing thread for this address; otherwise a new
            // thread is created for the user held in type and the message is inserted there.
            int threadId = SafeboxMessageDatabase.getLatestThreadId(address);
            if (threadId > 0)
              SafeboxMessageDatabase.insertMessage(context, threadId, address, date,
                  1, status,
                  body, type, fromType, isLock);
            else {
              // Thread title is the body, shortened to 55 characters
              String title = body;
              // Example: a 60-character body becomes its first 55 characters plus "...", 58
              // characters in total; bodies of 55 or fewer characters are used unchanged.
              if (body.length() > 55)
                title = body.substring(0, 55) + "...";

              threadId = (int) SafeboxMessageDatabase.insertThreadForUser(context, title, type);
              SafeboxMessageDatabase.insertMessage(context, threadId, address, date,
                  1, status,
                  body, type, fromType, isLock);
            }
          }

          CallLogStore callLogDb = CallLogStore
              .getInstance(context);

          // ContactDatabase.clear runs before any insert; each record from
          // CallLogStore.getContacts is then inserted with its own name.
          ContactDatabase.clear(context);

          ArrayList<ContactRecord> conRows = CallLogStore.getContacts(context);
          for (ContactRecord conRow : conRows) {
            ContactDatabase.insert(context, conRow, conRow.name);
          }

          // ConversationStore.clear runs before its getAll is iterated, and each item is passed to
          // BackupCounter.count with its own count.
          ConversationStore.clear(context);

          BackupCounter conversation = BackupCounter
              .getInstance(context);

          ArrayList<ItemInfo> all2 = ConversationStore.getAll();
          for (ItemInfo item : all2) {
            BackupCounter.count(item, item.count);
          }

          // Close databases
          oldDb.close();
          callLogDb.close();
          conversation.close();

          // remove temp file
          deleteDatabase(context, previousFileName);
          deleteDatabase(context, callLogFile);
          deleteDatabase(context, conFile);
        }

      }

    } catch (RuntimeException e) {
      // Runtime exceptions are rethrown to the caller; a checked exception ends the restore
      // silently at whatever step it reached.
      throw e;
    } catch (Exception e) {

    }
  }
}
