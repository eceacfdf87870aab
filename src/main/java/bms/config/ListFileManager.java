/*
 * Backs up and restores the app's block lists, spam reports, spam diary and boolean options as
 * compressed text files in the app's files directory. Each export method reads rows from
 * CallBlockDatabase or SpamDiaryDatabase, writes one text line per row to a .bmm file, and passes
 * its path to SmsBackupHelper.compressFile. Each import or restore method calls
 * SmsBackupHelper.decompressFile into a temporary .txt file and parses it line by line back into
 * the database or SharedPreferences. On success it then deletes the temporary file. Every public
 * method runs inside a block synchronized on the shared lock, so no two of them can interleave.
 * Exports are skipped while AccountBackupAgent.restored is true, and they only start after
 * deleteFile has removed the previous file.
 */
package bms.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import bms.account.AccountBackupAgent;
import app.backup.SmsBackupHelper;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import bms.sms.SmsReceiver;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;
import bms.spam.SpamEntryBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class ListFileManager {
    /**
     * Monitor shared by every public method of this class. The zero-length array serves only as an
     * object to synchronize on, so all reads and writes of the .bmm files and their temporary .txt
     * copies run one at a time.
     */
    public static final Object[] lock = new Object[0];

    /**
     * Writes every stored spam report as a line count;type;timestamp;body, then a closing
     * NumberNotPrevent: line carrying SmsReceiver.lastStatusCode, and hands the file to
     * compressFile. importReportSpam reads the same layout back.
     */
    public static void exportReportSpam(Context context) {
        int count;
        // Nothing is written while AccountBackupAgent.restored is set, so the existing
        // ReportSpam.bmm stays as it is.
        if (!AccountBackupAgent.restored) {
            synchronized(lock) {
                // deleteFile is true only when no old file remains. If the delete fails, the
                // export is skipped instead of writing over the old file.
                if (deleteFile(context, "ReportSpam.bmm")) {
                    CallBlockDatabase dbHelper = null;
                    Cursor cursor = null;
                    PrintWriter writer = null;

                    try {
                        dbHelper = new CallBlockDatabase(context);
                        dbHelper.open();
                        cursor = dbHelper.queryReports();
                        writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "ReportSpam.bmm")));
                        // Rows are read by column positions 1 to 4; column 0 is not exported. With
                        // no rows, the file still receives the NumberNotPrevent line.
                        if (cursor != null && cursor.getCount() > 0) {
                            while(cursor.moveToNext()) {
                                count = cursor.getInt(1);
                                int reportType = cursor.getInt(2);
                                long timestamp = cursor.getLong(3);
                                String reportBody = cursor.getString(4);
                                // For example, a row with count 3, type 1, timestamp 1000 and body
                                // hi becomes 3;1;1000;hi. A ';' inside the body is kept intact,
                                // because the import takes everything after the third ';' as the
                                // text.
                                String record = count + ";" + reportType + ";" + timestamp + ";" + reportBody;
                                writer.println(record);
                            }
                        }

                        // Written after all records. The import recognises it by its prefix, not
                        // by its position.
                        writer.println("NumberNotPrevent:" + SmsReceiver.lastStatusCode);
                        writer.flush();
                        // The writer is closed before compressFile receives the path, so every
                        // line has reached the file by then.
                        writer.close();
                        String inputPath = context.getFilesDir() + "/ReportSpam.bmm";
                        SmsBackupHelper.compressFile(context, inputPath, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleanup runs on success and after any caught exception. Each resource is
                        // closed only if it was created.
                        if (dbHelper != null) {
                            dbHelper.close();
                        }

                        if (writer != null) {
                            writer.close();
                        }

                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads ReportSpam.bmm back into the report table and restores SmsReceiver.lastStatusCode. It
     * does nothing when the file is absent or decompressFile returns -1.
     */
    public static void importReportSpam(Context context) {
        int number = 0;
        CallBlockDatabase dbHelper = null;
        synchronized(lock) {
            String extractedFile;
            if (new File(context.getFilesDir(), "ReportSpam.bmm").exists()) {
                BufferedReader br = null;
                File f = null;

                try {
                    extractedFile = context.getFilesDir() + "/ReportSpamDecompress.txt";
                    String compressedFile = context.getFilesDir() + "/ReportSpam.bmm";
                    int count = SmsBackupHelper.decompressFile(context, compressedFile, extractedFile);
                    // A result of -1 from decompressFile ends the import before the database is
                    // opened.
                    if (count == -1) {
                        return;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    dbHelper = new CallBlockDatabase(context);
                    dbHelper.open();

                    // a record without a timestamp keeps the one read before it
                    long timestamp = 0L;
                    String line;
                    // At most 100 records are inserted, and lines after the hundredth record are
                    // never read. The NumberNotPrevent line and blank lines do not count toward
                    // the cap.
                    while((line = br.readLine()) != null && number < 100) {
                        if (line.length() > 0) {
                            if (line.startsWith("NumberNotPrevent:")) {
                                try {
                                    // 17 is the length of the prefix NumberNotPrevent:, so only
                                    // the text after it is parsed. A value that fails to parse is
                                    // ignored, and lastStatusCode keeps its previous value.
                                    SmsReceiver.lastStatusCode = Integer.parseInt(line.substring(17));
                                } catch (Exception e) {
                                }
                            } else {
                                // 59 is the character code of ';'. The text before the first ';'
                                // is parsed as the status, and a line with no ';' at all is
                                // skipped.
                                int dPos = line.indexOf(59, 0);
                                if (dPos != -1) {
                                    // A non-numeric field throws NumberFormatException, which the
                                    // outer generic catch takes. That ends the whole import:
                                    // records inserted before it are kept, and the temporary file
                                    // is not deleted.
                                    int status = Integer.parseInt(line.substring(0, dPos));
                                    int stPos = line.indexOf(59, dPos + 1);
                                    // A line with only one ';', such as 3;1, is skipped. With
                                    // exactly two, such as 3;1;x, text_pos is -1: the record is
                                    // inserted with empty text and the timestamp of the previous
                                    // record (0 for the first), and x is dropped.
                                    if (stPos != -1) {
                                        int type = Integer.parseInt(line.substring(dPos + 1, stPos));
                                        int text_pos = line.indexOf(59, stPos + 1);
                                        String text = "";
                                        if (text_pos != -1) {
                                            timestamp = Long.parseLong(line.substring(stPos + 1, text_pos));
                                            // The text runs to the end of the line, including any
                                            // further ';' characters.
                                            text = line.substring(text_pos + 1, line.length());
                                        }

                                        ++number;
                                        dbHelper.insertReport(status, type, timestamp, text);
                                    }
                                }
                            }
                        }
                    }

                    // number can only exceed 99 when the loop stopped at the cap of 100 records.
                    // In that case clearReports is called after all the inserts.
                    if (number > 99) {
                        dbHelper.clearReports();
                    }

                    // The decompressed copy is deleted only on the success path. After an
                    // exception it stays in the files directory.
                    f = new File(extractedFile);
                    f.delete();
                    br.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // any other failure only aborts the import
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }

                }
            }

        }
    }

    /**
     * Writes the spam diary to SpamDiary_1.bmm, one line per entry, with fields joined by the
     * separator ấầ. Type 1 entries carry six fields (type, text, timestamp, count, encoded note,
     * status). Every other type carries only type, text and timestamp.
     */
    public static void exportSpamDiary(Context context) {
        if (!AccountBackupAgent.restored) {
            synchronized(lock) {
                if (deleteFile(context, "SpamDiary_1.bmm")) {
                    try {
                        SpamDiaryDatabase spamDiaryDatabase = SpamDiaryDatabase.getInstance();
                        spamDiaryDatabase.openDatabase();
                        ArrayList<SpamEntry2> spamList = SpamDiaryDatabase.getAllEntries();
                        // With a null or empty list no file is written, since the old one was
                        // already deleted.
                        if (spamList != null && spamList.size() > 0) {
                            PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "SpamDiary_1.bmm")));

                            for (SpamEntry2 entry : spamList) {
                                String line = "";
                                // This field order must match the order in which importSpamDiary
                                // reads them back: type, text, timestamp, count, note, status.
                                if (entry.type == 1) {
                                    line = "1ấầ" + entry.text + "ấầ" + entry.timestamp + "ấầ" + entry.count + "ấầ" + entry.encodedNote + "ấầ" + entry.status;
                                } else {
                                    line = "2ấầ" + entry.text + "ấầ" + entry.timestamp;
                                }

                                writer.println(line);
                            }

                            writer.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether the write succeeded or threw an IOException, so
                        // compressFile is called even when no SpamDiary_1.bmm was written.
                        SmsBackupHelper.compressFile(context, context.getFilesDir() + "/SpamDiary_1.bmm", null);
                    }

                }
            }
        }
    }

    /**
     * Returns false when SpamDiary_1.bmm is missing, when decompression returns -1, or when any
     * exception is thrown. Returns true once the decompressed file has been read and deleted.
     */
    public static boolean importSpamDiary(Context context) {
        BufferedReader br = null;
        synchronized(lock) {
            String extractedFile;
            if (!new File(context.getFilesDir(), "SpamDiary_1.bmm").exists()) {
                return false;
            } else {
                File f = null;

                try {
                    extractedFile = context.getFilesDir() + "/SpamDiary_1Decompress.txt";
                    int count = SmsBackupHelper.decompressFile(context, context.getFilesDir() + "/SpamDiary_1.bmm", extractedFile);
                    if (count == -1) {
                        return false;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    SpamDiaryDatabase spamDiaryDatabase = SpamDiaryDatabase.getInstance();
                    spamDiaryDatabase.openDatabase();
                    // The existing entries only decide whether to restore. The file's lines are
                    // inserted only when getAllEntries returns null; otherwise the method still
                    // deletes the temporary file and returns true without inserting anything.
                    ArrayList<SpamEntry2> spamList = SpamDiaryDatabase.getAllEntries();
                    // These locals live outside the loop, so fields missing from a line keep the
                    // values parsed from an earlier line, or these starting values for the first
                    // line.
                    int type = 0;
                    String msgBody = "";
                    long sentDate = 0L;
                    long spamCount = 0L;
                    String encodedNote = "";
                    int status = 0;
                    if (spamList == null) {
                        // missing fields keep the values of the previous line
                        String line;
                        while((line = br.readLine()) != null) {
                            if (line.length() > 0) {
                                // Example: 2ấầhiấầ500 gives type 2, body hi and sentDate 500,
                                // while count, encoded note and status keep their earlier values.
                                ArrayList<String> parts = BmsUtils.splitString(line, "ấầ");
                                int index = 0;
                                int size = parts.size();
                                if (size > 0) {
                                    // A non-numeric type, date, count or status throws, and the
                                    // generic catch returns false. Entries inserted from earlier
                                    // lines stay in the diary.
                                    type = Integer.parseInt((String)parts.get(index));
                                    ++index;
                                }

                                if (index < size) {
                                    msgBody = (String)parts.get(index);
                                    ++index;
                                }

                                if (index < size) {
                                    sentDate = Long.parseLong((String)parts.get(index));
                                    ++index;
                                }

                                if (index < size) {
                                    spamCount = Long.parseLong((String)parts.get(index));
                                    ++index;
                                }

                                if (index < size) {
                                    encodedNote = (String)parts.get(index);
                                    ++index;
                                }

                                if (index < size) {
                                    status = Integer.parseInt((String)parts.get(index));
                                }

                                // One entry is built and inserted per non-blank line, with count,
                                // note and status set on the builder before build.
                                SpamEntryBuilder builder = new SpamEntryBuilder(type, msgBody, sentDate);
                                builder.count = spamCount;
                                builder.encodedNote = encodedNote;
                                builder.status = status;
                                spamDiaryDatabase.insertEntry(builder.build());
                            }
                        }
                    }

                    f = new File(extractedFile);
                    f.delete();
                    br.close();
                    return true;
                } catch (FileNotFoundException e) {
                    return false;
                } catch (IOException e) {
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * Writes each keyword from queryWords as one line, then a maxid: line holding the
     * MAXRULEUPDATED preference (0 when unset), and compresses the result into wol.bmm.
     */
    public static void exportWordsList(Context context) {
        if (!AccountBackupAgent.restored) {
            synchronized(lock) {
                if (deleteFile(context, "wol.bmm")) {
                    CallBlockDatabase dbHelper = null;
                    Cursor cursor = null;
                    PrintWriter writer = null;

                    try {
                        dbHelper = new CallBlockDatabase(context);
                        dbHelper.open();
                        cursor = dbHelper.queryWords();
                        writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "wol.bmm")));
                        if (cursor != null) {
                            while(cursor.moveToNext()) {
                                String keyword = cursor.getString(0);
                                writer.println(keyword);
                            }
                        }

                        SharedPreferences option = PreferenceManager.getDefaultSharedPreferences(context);
                        writer.println("maxid:" + option.getInt("MAXRULEUPDATED", 0));
                        // The flush pushes the buffered lines into wol.bmm before its path goes to
                        // compressFile. The writer itself is closed only in finally.
                        writer.flush();
                        String inputPath = context.getFilesDir() + "/wol.bmm";
                        SmsBackupHelper.compressFile(context, inputPath, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        // any other failure only aborts the export
                    } finally {
                        if (dbHelper != null) {
                            dbHelper.close();
                        }

                        if (writer != null) {
                            writer.close();
                        }

                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }

    }

    /**
     * Inserts each non-blank line of wol.bmm as a word. It then stores how many were inserted
     * under number_contentlist and resets MAXRULEUPDATED to 0.
     */
    public static void importWordsList(Context context) {
        int maxRuleID = 0;
        CallBlockDatabase dbHelper = null;
        synchronized(lock) {
            String extractedFile;
            if (new File(context.getFilesDir(), "wol.bmm").exists()) {
                BufferedReader br = null;
                File f = null;

                try {
                    extractedFile = context.getFilesDir() + "/WordsListDecompress.txt";
                    String compressedFile = context.getFilesDir() + "/wol.bmm";
                    int count = SmsBackupHelper.decompressFile(context, compressedFile, extractedFile);
                    if (count == -1) {
                        return;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    dbHelper = new CallBlockDatabase(context);
                    dbHelper.open();

                    String line;
                    while((line = br.readLine()) != null) {
                        if (line.length() > 0) {
                            if (line.startsWith("maxid:")) {
                                String maxRuleUpdatedStr = line.substring(6);
                                // 6 is the length of maxid:. A non-numeric value throws, and the
                                // generic catch ends the import before the preferences are
                                // written; words already inserted are kept.
                                Integer.parseInt(maxRuleUpdatedStr);
                                // the marker line is not counted as a word
                                --maxRuleID;
                            } else {
                                dbHelper.insertNhcWord(line);
                            }

                            // Every non-blank line adds one, and the maxid line cancels its own
                            // increment. A file with three words and a maxid line therefore yields
                            // 3.
                            ++maxRuleID;
                        }
                    }

                    f = new File(extractedFile);
                    f.delete();
                    SharedPreferences option = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = option.edit();
                    editor.putInt("number_contentlist", maxRuleID);
                    editor.putInt("MAXRULEUPDATED", 0);
                    editor.commit();
                    br.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // any other failure only aborts the import
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }

                }
            }

        }
    }

    /**
     * Writes column 0 of each queryBlacklist row as one line into sel.bmm, then compresses it,
     * passing the application context to compressFile.
     */
    public static void exportServerBlackList(Context context) {
        if (!AccountBackupAgent.restored) {
            synchronized(lock) {
                if (deleteFile(context, "sel.bmm")) {
                    CallBlockDatabase dbHelper = null;
                    Cursor cursor = null;
                    PrintWriter writer = null;

                    try {
                        dbHelper = new CallBlockDatabase(context);
                        dbHelper.open();
                        cursor = dbHelper.queryBlacklist();
                        writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "sel.bmm")));
                        if (cursor != null) {
                            while(cursor.moveToNext()) {
                                String keyword = cursor.getString(0);
                                writer.println(keyword);
                            }
                        }

                        // The flush puts the rows into sel.bmm before its path is handed to
                        // compressFile.
                        writer.flush();
                        if ((new File(context.getFilesDir(), "sel.bmm")).exists()) {
                            String inputPath = context.getFilesDir() + "/sel.bmm";
                            SmsBackupHelper.compressFile(context.getApplicationContext(), inputPath, null);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        // any other failure only aborts the export
                    } finally {
                        if (dbHelper != null) {
                            dbHelper.close();
                        }

                        if (writer != null) {
                            writer.close();
                        }

                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }

    }

    /**
     * Inserts each non-blank line of sel.bmm through insertCallRule. Unlike the other restores, it
     * writes no count to the preferences.
     */
    public static void importServerBlackList(Context context) {
        CallBlockDatabase dbHelper = null;
        synchronized(lock) {
            String extractedFile;
            if (new File(context.getFilesDir(), "sel.bmm").exists()) {
                BufferedReader br = null;
                File f = null;

                try {
                    extractedFile = context.getFilesDir() + "/ServerBlackListDecompress.txt";
                    String compressedFile = context.getFilesDir() + "/sel.bmm";
                    int count = SmsBackupHelper.decompressFile(context, compressedFile, extractedFile);
                    if (count == -1) {
                        return;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    dbHelper = new CallBlockDatabase(context);
                    dbHelper.open();

                    String line;
                    while((line = br.readLine()) != null) {
                        if (line.length() > 0) {
                            // Each line is passed as read, with no trimming or duplicate check
                            // here.
                            dbHelper.insertCallRule(line);
                        }
                    }

                    f = new File(extractedFile);
                    f.delete();
                    br.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // any other failure only aborts the import
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }

                }
            }

        }
    }

    /**
     * Restores time-based block rules from tl.bmm, where each rule takes five lines: a day string,
     * a start, an end, a rule id and a block mode. Only complete groups are used, so 12 lines give
     * two rules and the last two lines are ignored.
     */
    public static void restoreTimeList(Context context) {
        int maxRuleID = 0;
        CallBlockDatabase dbHelper = null;
        synchronized(lock) {
            if (!new File(context.getFilesDir(), "tl.bmm").exists()) {
                return;
            }

            BufferedReader br = null;
            File f = null;

            try {
                String nameFileDeCompress = context.getFilesDir() + "/TimeListDecompress.txt";
                String nameFileCompress = context.getFilesDir() + "/tl.bmm";
                int count = SmsBackupHelper.decompressFile(context, nameFileCompress, nameFileDeCompress);
                if (count == -1) {
                    return;
                }

                int time_blockFrom = 0;
                int time_blockTo = 0;
                int blockMode = 0;
                int ruleCount = 0;
                // count is reused: after the -1 check it becomes the line counter, and its
                // remainder mod 5 picks the field.
                count = 0;
                String dayLock = null;
                br = new BufferedReader(new FileReader(nameFileDeCompress));
                dbHelper = new CallBlockDatabase(context);
                dbHelper.open();

                // each rule takes five lines
                String line;
                while((line = br.readLine()) != null) {
                    switch (count % 5) {
                        case 0:
                            dayLock = line;
                            break;
                        case 1:
                            // A non-numeric line throws NumberFormatException. That is not one of
                            // the caught types, so it leaves the method after finally closes the
                            // database.
                            time_blockFrom = Integer.parseInt(line);
                            break;
                        case 2:
                            time_blockTo = Integer.parseInt(line);
                            break;
                        case 3:
                            maxRuleID = Integer.parseInt(line);
                            break;
                        case 4:
                            blockMode = Integer.parseInt(line);
                    }

                    if (count % 5 == 4) {
                        // A rule is inserted only while the table holds fewer than 3, but
                        // ruleCount counts every complete group. Five groups read into an empty
                        // table therefore insert 3 rules and store numberrule 5.
                        if (dbHelper.countTimesBlock() < 3) {
                            dbHelper.insertTimesBlock(dayLock, time_blockFrom, time_blockTo, maxRuleID, blockMode);
                        }

                        ++ruleCount;
                    }

                    ++count;
                }

                f = new File(nameFileDeCompress);
                f.delete();
                SharedPreferences option = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = option.edit();
                editor.putInt("numberrule", ruleCount);
                editor.commit();
                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (dbHelper != null) {
                    dbHelper.close();
                }

            }

        }
    }

    /**
     * Restores the blacklist from bl.bmm. An optional first line, wappushset or wappushnotset,
     * sets the wap_push preference, and the rest is read as triples of number, name and type.
     */
    public static void restoreBlackList(Context context) {
        BufferedReader br = null;
        int countsub = 0;
        synchronized(lock) {
            String extractedFile;
            if (!new File(context.getFilesDir(), "bl.bmm").exists()) {
                return;
            } else {
                File f = null;
                CallBlockDatabase dbHelper = null;
                SharedPreferences option = null;

                try {
                    int count = 0;
                    extractedFile = context.getFilesDir() + "/BlackListDecompress.txt";
                    String savedListFile = context.getFilesDir() + "/bl.bmm";
                    int bytes = SmsBackupHelper.decompressFile(context, savedListFile, extractedFile);
                    if (bytes == -1) {
                        return;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    dbHelper = new CallBlockDatabase(context);
                    dbHelper.open();
                    option = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = option.edit();
                    String number = null;
                    String name = null;
                    int type = 0;
                    // the first line is either the WAP push setting or the start of the first entry
                    String line = br.readLine();
                    if (line != null && line.equals("wappushset")) {
                        editor.putBoolean("wap_push", true);
                    } else if (line != null && line.equals("wappushnotset")) {
                        editor.putBoolean("wap_push", false);
                    } else if (line != null) {
                        name = br.readLine();
                        type = Integer.parseInt(br.readLine());
                        dbHelper.saveBlacklist(line, name, type);
                        ++countsub;
                    }

                    // The wap_push value is committed before the entries are read, so it is kept
                    // even if a later line fails.
                    editor.commit();

                    // remaining entries: number, name, type
                    while((line = br.readLine()) != null) {
                        // count starts at 0 after the first-line handling. With a setting line,
                        // the triples start at the second line; when the first entry was read
                        // above, they start at the fourth.
                        switch (count % 3) {
                            case 0:
                                number = line;
                                break;
                            case 1:
                                name = line;
                                break;
                            case 2:
                                type = Integer.parseInt(line);
                        }

                        if (count % 3 == 2) {
                            dbHelper.saveBlacklist(number, name, type);
                            ++countsub;
                        }

                        ++count;
                    }

                    f = new File(extractedFile);
                    f.delete();
                    // countsub includes the entry read from the first line, so number_blacklist
                    // equals the number of saveBlacklist calls.
                    editor.putInt("number_blacklist", countsub);
                    editor.commit();
                    br.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }

                }
            }

        }
    }

    /**
     * Restores the whitelist from wl.bmm as triples of name, encoded number and type, in that
     * order, which differs from the number-first order of bl.bmm. number_whitelist receives the
     * count of complete triples.
     */
    public static void restoreWhiteList(Context context) {
        BufferedReader br = null;
        int countsub = 0;
        synchronized(lock) {
            String extractedFile;
            if (!new File(context.getFilesDir(), "wl.bmm").exists()) {
                return;
            } else {
                File f = null;
                CallBlockDatabase dbHelper = null;

                try {
                    int count = 0;
                    String name = null;
                    String encodednumber = null;
                    int type = 0;
                    extractedFile = context.getFilesDir() + "/WhiteListDecompress.txt";
                    String savedListFile = context.getFilesDir() + "/wl.bmm";
                    int bytes = SmsBackupHelper.decompressFile(context, savedListFile, extractedFile);
                    if (bytes == -1) {
                        return;
                    }

                    br = new BufferedReader(new FileReader(extractedFile));
                    dbHelper = new CallBlockDatabase(context);
                    dbHelper.open();

                    String line;
                    while((line = br.readLine()) != null) {
                        switch (count % 3) {
                            case 0:
                                name = line;
                                break;
                            case 1:
                                encodednumber = line;
                                break;
                            case 2:
                                type = Integer.parseInt(line);
                        }

                        // An incomplete last triple is never inserted. For 7 lines, two entries
                        // are saved and the seventh line is dropped.
                        if (count % 3 == 2) {
                            dbHelper.insertWhitelist(name, encodednumber, type);
                            ++countsub;
                        }

                        ++count;
                    }

                    f = new File(extractedFile);
                    f.delete();
                    SharedPreferences option = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = option.edit();
                    editor.putInt("number_whitelist", countsub);
                    editor.commit();
                    br.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (dbHelper != null) {
                        dbHelper.close();
                    }

                }
            }

        }
    }

    /**
     * Restores boolean preferences from options.bmm, one key::value pair per line.
     */
    public static void restoreOptions(Context context) {
        synchronized (lock) {
            SharedPreferences option = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = option.edit();
            if ((new File(context.getFilesDir(), "options.bmm")).exists()) {
                try {
                    String extractedFile = context.getFilesDir() + "/OptionsDecompress.txt";
                    String compressedFile = context.getFilesDir() + "/options.bmm";
                    int count = SmsBackupHelper.decompressFile(context, compressedFile, extractedFile);
                    if (count != -1) {
                        BufferedReader br = new BufferedReader(new FileReader(extractedFile));

                        String line;
                        while ((line = br.readLine()) != null) {
                            // Lines are skipped when they do not split into exactly two parts,
                            // have an empty key, or have a value other than true or false. For
                            // example, a::true stores a as true, while a::1 is ignored.
                            ArrayList<String> pair = BmsUtils.splitString(line, "::");
                            if (pair != null && pair.size() == 2) {
                                String key = (String) pair.get(0);
                                String value = (String) pair.get(1);
                                if (key != null && key.length() > 0 && value != null && (value.equals("true") || value.equals("false"))) {
                                    editor.putBoolean(key, Boolean.parseBoolean(value));
                                    // Each accepted pair is committed on its own, so pairs read
                                    // before a failing read stay saved.
                                    editor.commit();
                                }
                            }
                        }

                        File f = new File(extractedFile);
                        f.delete();
                        br.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns true when filename no longer exists in the application's files directory, because it
     * was never there or File.delete removed it. A false result makes the calling export skip its
     * write.
     */
    private static boolean deleteFile(Context context, String filename) {
        File f = new File(context.getApplicationContext().getFilesDir(), filename);
        return !f.exists() || f.delete();
    }
}
