/*
 * Backs up and restores call-blocking lists, spam reports, diary entries and options as files in a
 * Config folder on external storage. An export queries a database or the preferences, writes one
 * text file, and passes it to SmsBackupHelper.compressFile. An import checks that the packed file
 * exists, unpacks it to a temporary text file with SmsBackupHelper.decompressFile, parses the
 * lines back into database inserts or preferences, then deletes the temporary file. Records are
 * framed either by a fixed number of lines (three for the whitelist, five for time blocks) or by a
 * separator inside one line (';', '::', or a multi-character separator), so each writer and its
 * reader must change together. prepareConfigFile prepares the folder before each export, and
 * SmsReceiver.lastStatusCode is the one static value that travels through the report files.
 */
package bms.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.backup.SmsBackupHelper;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import bms.sms.SmsReceiver;
import bms.spam.PrivateDiaryDbHelper;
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

/**
 * Utility class for import and export of options and lists.
 * Files imported or exported are stored in External Storage.
 * Every file is compressed.
 */
public final class ConfigFileSync {

    /**
     * Utility method to check the status of External Storage, create directory if necessary.
     * An existing file with the given name is deleted.
     */
    public static boolean prepareConfigFile(String state, String dirPath, String fileName) {

        // Stays false unless every step succeeds: storage is mounted, the base folder exists or is
        // created, the Config subfolder exists or is created, and any earlier file with this name
        // is gone.
        boolean result = false;

        // Exports to Root
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // mkdirs also creates missing parent folders, so a fresh device with no base folder
            // still passes.
            File fDir = new File(dirPath);
            if (fDir.exists() || fDir.mkdirs()) {
                // Only the local copy is extended, so callers must append "Config/" themselves.
                // dirPath must already end with '/', e.g. ".../0/X/" becomes ".../0/X/Config/".
                dirPath += "Config/";
                fDir = new File(dirPath);
                if (fDir.exists() || fDir.mkdirs()) {
                    File newFile = new File(dirPath + fileName);
                    // A leftover file that exists but cannot be deleted makes the method return
                    // false, which stops the caller's export.
                    if (!newFile.exists() || newFile.delete()) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Writes bl.bmm as one header line for the wap_push option, then three lines per blacklist
     * row, and compresses it after all resources are closed.
     */
    public static void exportBlackList(Context context) {

        SharedPreferences options = PreferenceManager.getDefaultSharedPreferences(context);

        String state = Environment.getExternalStorageState();
        // The trailing slash matters because prepareConfigFile and the FileWriter path below both
        // append to this string directly.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // The export is skipped when the folder cannot be prepared, and in that case nothing is
        // compressed either.
        if (!prepareConfigFile(state, dirPath, "bl.bmm")) {
            return;
        }

        CallBlockDatabase database = null;
        PrintWriter writer = null;
        Cursor cursor = null;
        try {
            database = new CallBlockDatabase(context);
            database.open();
            cursor = database.queryBlacklist();
            writer = new PrintWriter(new FileWriter(dirPath + "Config/bl.bmm"));

            // wap_push defaults to true when it was never set, so a fresh install writes
            // "wappushset".
            if (options.getBoolean("wap_push", true)) {
                writer.println("wappushset");
            } else {
                writer.println("wappushnotset");
            }

            // Each row becomes exactly three lines. A null column comes out as the text "null",
            // because PrintWriter prints null strings that way, so the line count per row stays
            // fixed.
            while (cursor.moveToNext()) {
                writer.println(cursor.getString(0)); // phone number
                writer.println(cursor.getString(1)); // contact name
                // The flag is written as decimal text so that Integer.parseInt can read it back.
                writer.println(Integer.toString(cursor.getInt(2))); // call block flag
            }
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Resources are closed in the finally block so the database and cursor are released
            // even after a caught exception.
            if ( database != null ) {
                database.close();
            }
            if ( writer != null ) {
                // The writer has to be closed before compressFile below, so that all buffered text
                // is in the file when it is read.
                writer.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            // Because this runs in finally, compression also runs after a caught IOException and
            // packs whatever part of the file was written.
            SmsBackupHelper.compressFile(context, dirPath + "Config/bl.bmm", null);
        }
    }

    /**
     * Writes wl.bmm as three lines per whitelist row (number, name, flag) with no header line.
     * importWhiteList depends on that, because it treats the very first line as a number.
     */
    public static void exportWhiteList(Context context) {

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "wl.bmm")) {
            return;
        }

        CallBlockDatabase database = null;
        PrintWriter writer = null;
        Cursor cursor = null;
        try {
            database = new CallBlockDatabase(context);
            database.open();
            cursor = database.queryWhitelist();
            writer = new PrintWriter(new FileWriter(dirPath + "Config/wl.bmm"));
            while (cursor.moveToNext()) {
                writer.println(cursor.getString(0)); // phone number
                writer.println(cursor.getString(1)); // contact name
                writer.println(Integer.toString(cursor.getInt(2))); // call allow flag
            }
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if ( database != null ) { database.close(); }
            if ( cursor != null ) { cursor.close(); }
            // The writer is closed before the next line so the complete text is on disk when
            // compressFile reads it.
            if (writer != null) { writer.close(); }
            SmsBackupHelper.compressFile(context, dirPath + "Config/wl.bmm", null);
        }
    }

    /**
     * Unpacks wl.bmm, rebuilds number/name/flag triples, inserts each one into the whitelist, and
     * records how many were inserted in the "number_whitelist" preference.
     */
    public static void importWhiteList(Context context) {

        int count=0;
        CallBlockDatabase database = null;

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            // dirPath is extended and a missing wl.bmm ends the import quietly only inside this
            // mounted branch.
            dirPath += "Config/";
            File fDir = new File(dirPath + "wl.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "WhiteListDecompress.txt";
            // Any return value other than -1 is taken as a successful unpack into the temporary
            // text file.
            if(SmsBackupHelper.decompressFile(context, dirPath + "wl.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                String number=null, name=null;
                // state1 counts the lines read so far, and state1 % 3 picks the field. For "555",
                // "Ann", "1" the indexes 0, 1, 2 fill number, name and block, and the fourth line
                // starts the next record.
                int block=0, state1 = 0;
                database = new CallBlockDatabase(context);
                database.open();

                while((line = reader.readLine()) != null) {
                    switch(state1%3) {
                        case 0:
                            number = line;
                            break;
                        case 1:
                            name = line;
                            break;
                        case 2:
                            // A flag line that is not an integer throws NumberFormatException,
                            // which none of these catch clauses handles. It propagates to the
                            // caller after finally closes the database.
                            block = Integer.parseInt(line);
                            break;
                    }

                    // A record is inserted only when its third line arrives, so a trailing record
                    // of one or two lines is dropped. For example, 7 lines give 2 inserts.
                    if (state1%3 == 2) {
                        database.insertWhitelist(number, name, block);
                        count++;
                    }
                    state1++;
                }

                // Only the temporary text file is removed; wl.bmm stays for later imports.
                File toDelete = new File(decompress);
                toDelete.delete();

                //Set number whitelist
                SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // The stored value is the number of records this run inserted, not a total read
                // back from the database.
                prefEditor.putInt("number_whitelist", count);
                prefEditor.commit();
                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if ( database != null ) {
                database.close();
            }
        }
    }

    /**
     * Writes wol.bmm with the first column of every word row, one per line, followed by a trailer
     * line "maxid:<n>" taken from the MAXRULEUPDATED preference.
     */
    public static void exportWhiteListRules(Context context) {

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "wol.bmm")) {
            return;
        }

        CallBlockDatabase database = null;
        PrintWriter writer = null;
        Cursor cursor = null;
        try {
            database = new CallBlockDatabase(context);
            database.open();

            cursor = database.queryWords();
            writer = new PrintWriter(new FileWriter(dirPath + "Config/wol.bmm"));
            // A null cursor is tolerated. The trailer is still written, so the file always holds
            // at least the maxid line.
            if(cursor!=null){
                while (cursor.moveToNext()) {
                    writer.println(cursor.getString(0));
                }
            }
            // MAXRULEUPDATED defaults to 0, giving "maxid:0" when it was never set.
            int currentversion = PreferenceManager.getDefaultSharedPreferences(context).getInt("MAXRULEUPDATED", 0);
            writer.println("maxid:"+currentversion);
            writer.flush();
            // The flush on the previous line puts the text into the file before compressFile reads
            // it, even though the writer is only closed later in finally.
            SmsBackupHelper.compressFile(context, dirPath + "Config/wol.bmm", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch(Exception ex){

        } finally {
            if (database != null) {
                database.close();
            }
            if (writer != null) {
                writer.close();
            }
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Unpacks sel.bmm and passes each non-empty line, unchanged, to insertCallRule. No count is
     * kept or stored.
     */
    public static void importServerBlackList(Context context) {
        CallBlockDatabase database = null;

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            // Only when storage is mounted is the path pointed at Config and a missing sel.bmm
            // checked for.
            dirPath += "Config/";
            File fDir = new File(dirPath + "sel.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "ServerBlackListDecompress.txt";
            if(SmsBackupHelper.decompressFile(context, dirPath + "sel.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                database = new CallBlockDatabase(context);
                database.open();

                while((line = reader.readLine()) != null) {
                    // Blank lines are skipped, so trailing newlines or empty separators add no
                    // rules.
                    if(line.length() > 0){
                        database.insertCallRule(line);
                    }
                }

                File toDelete = new File(decompress);
                toDelete.delete();
                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception ex){

        } finally {
            if ( database != null ) {
                database.close();
            }
        }
    }

    /**
     * Writes tl.bmm as five lines per time-block row: number, start day, end day, start hour, end
     * hour.
     */
    public static void exportTimeList(Context context) {

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "tl.bmm")) {
            return;
        }

        CallBlockDatabase database = null;
        PrintWriter writer = null;
        Cursor cursor = null;
        try {
            database = new CallBlockDatabase(context);
            database.open();
            cursor = database.queryTimesBlocks();
            // Each row gives exactly five lines; importTimeList reads them back by position modulo
            // 5.
            writer = new PrintWriter(new FileWriter(dirPath + "Config/tl.bmm"));
            while (cursor.moveToNext()) {
                writer.println(cursor.getString(0)); // phone number
                writer.println(Integer.toString(cursor.getInt(1))); // start day;
                writer.println(Integer.toString(cursor.getInt(2))); // end day
                writer.println(Integer.toString(cursor.getInt(3))); // start hour
                writer.println(Integer.toString(cursor.getInt(4))); // end hour
            }
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if ( database != null ) { database.close(); }
            if ( cursor != null ) { cursor.close(); }
            if (writer != null) { writer.close(); }
            // Compression runs in finally after the writer is closed, so it also runs when the
            // write stopped on a caught exception.
            SmsBackupHelper.compressFile(context, dirPath + "Config/tl.bmm", null);
        }
    }

    /**
     * Unpacks tl.bmm, rebuilds five-line time blocks, inserts each one, and stores the number
     * inserted in the "numberrule" preference.
     */
    public static void importTimeList(Context context) {

        int count=0;
        CallBlockDatabase database = null;

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            dirPath += "Config/";
            File fDir = new File(dirPath + "tl.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "TimeListDecompress.txt";
            if(SmsBackupHelper.decompressFile(context, dirPath + "tl.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                String phoneNumber=null;
                // state1 counts lines, and state1 % 5 selects the field being filled for the
                // current block.
                int startDay=0,endDay = 0, startHour = 0, endHour=0, state1 = 0;
                database = new CallBlockDatabase(context);
                database.open();

                while((line = reader.readLine()) != null) {
                    switch(state1%5) {
                        case 0:
                            phoneNumber = line;
                            break;
                        case 1:
                            // The four numeric fields go through Integer.parseInt. Bad text throws
                            // an unchecked exception that escapes this method after finally closes
                            // the database.
                            startDay = Integer.parseInt(line);
                            break;
                        case 2:
                            endDay = Integer.parseInt(line);
                            break;
                        case 3:
                            startHour = Integer.parseInt(line);
                            break;
                        case 4:
                            endHour = Integer.parseInt(line);
                            break;
                    }

                    // The insert happens on the fifth line of a record. For example, 12 lines give
                    // 2 blocks, and the last 2 lines are ignored.
                    if (state1%5 == 4) {
                        database.insertTimesBlock(phoneNumber, startDay, endDay, startHour, endHour);
                        count++;
                    }
                    state1++;
                }

                File toDelete = new File(decompress);
                toDelete.delete();

                // Store the number of imported time rules
                SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // "numberrule" is overwritten with this run's count, e.g. 2 for the 12-line file
                // above.
                prefEditor.putInt("numberrule", count);
                prefEditor.commit();
                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (database != null) { database.close(); }
        }
    }

    /**
     * The deprecation warning is suppressed because getExternalStorageDirectory is deprecated in
     * newer Android APIs.
     */
    @SuppressWarnings("deprecation")
    public static void exportReportSpam(Context context) {

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "ReportSpam.bmm")) {
            return;
        }

        CallBlockDatabase database = null;
        PrintWriter writer = null;
        Cursor cursor = null;
        try {
            database = new CallBlockDatabase(context);
            database.open();
            cursor = database.queryReports();
            writer = new PrintWriter(new FileWriter(dirPath + "Config/ReportSpam.bmm"));

            // Columns 1 to 4 are joined with ';' in the order type, report type, date, text. The
            // text comes last, so any ';' inside it survives the import, which takes everything
            // after the third ';' as text.
            if(cursor != null && cursor.getCount()>0){
                while (cursor.moveToNext()) {
                    writer.println(cursor.getInt(1) + ";" + cursor.getInt(2) + ";" + cursor.getLong(3) + ";" + cursor.getString(4));
                }
            }

            // The trailer line carries the static SmsReceiver.lastStatusCode, which
            // importReportSpam restores from the "NumberNotPrevent:" prefix.
            writer.println("NumberNotPrevent:"+ SmsReceiver.lastStatusCode);
            writer.flush();
            // Closing here, before compressFile, ensures the whole file is written. The second
            // close in finally has no effect on an already closed PrintWriter.
            writer.close();
            SmsBackupHelper.compressFile(context, dirPath + "Config/ReportSpam.bmm", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception ex){
            ex.printStackTrace();
        } finally {
            if ( database != null ) {
                database.close();
            }
            if ( writer != null ) {
                writer.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Unpacks ReportSpam.bmm, inserts up to 100 report lines of the form
     * type;reportType;date;text, and restores lastStatusCode from the trailer line.
     */
    public static void importReportSpam(Context context) {

        int count = 0;
        // date is declared outside the loop, so a line that lacks the third ';' reuses the
        // previous line's date (0 for the first such line).
        long date = 0;
        CallBlockDatabase database = null;

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            dirPath += "Config/";
            File fDir = new File(dirPath + "ReportSpam.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "ReportSpamDecompress.txt";
            if(SmsBackupHelper.decompressFile(context, dirPath + "ReportSpam.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                database = new CallBlockDatabase(context);
                database.open();

                while((line = reader.readLine()) != null) {
                    // The loop ends as soon as 100 reports have been inserted, so lines after
                    // that, including the trailer, are not read.
                    if(count >= 100){
                        break;
                    }

                    if(line.length()>0){
                        // The trailer is recognised by its prefix. A value that does not parse is
                        // ignored, the previous lastStatusCode is kept, and the line is never
                        // inserted as a report.
                        if(line.startsWith("NumberNotPrevent:")){
                            try {
                                SmsReceiver.lastStatusCode = Integer.parseInt(line.substring("NumberNotPrevent:".length()));
                            } catch (Exception e) {
                            }
                            continue;
                        }

                        // state1 is the scan position in the line. It moves past each ';' as the
                        // fields are cut out.
                        int state1 = 0;
                        int type = 0;
                        int reportType = 0;
                        String text = "";

                        // Worked example: "2;5;1234;hi;there" gives type 2, reportType 5, date
                        // 1234 and text "hi;there".
                        int count1 = line.indexOf(';',state1);
                        if(count1!=-1){
                            // A non-numeric field throws NumberFormatException, which the outer
                            // catch (Exception) swallows, ending the import after earlier inserts
                            // are kept.
                            type = Integer.parseInt(line.substring(state1,count1));
                            state1 = count1+1;
                            int count2 = line.indexOf(';',state1);
                            // With fewer than two ';' nothing is inserted. With exactly two, the
                            // report is inserted with empty text.
                            if(count2!=-1){
                                reportType = Integer.parseInt(line.substring(state1,count2));
                                state1 = count2 + 1;
                                int count3 = line.indexOf(';',state1);
                                if(count3!=-1){
                                    date = Long.parseLong(line.substring(state1, count3));
                                    state1 = count3 + 1;
                                    text = line.substring(state1,line.length());
                                }

                                count++;
                                database.insertReport(type,reportType,date,text);
                            }
                        }
                    }
                }

                if(count>99){
                    database.clearReports();
                }

                File toDelete = new File(decompress);
                toDelete.delete();

                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception ex){

        } finally {
            if ( database != null ) {
                database.close();
            }
        }
    }

    /**
     * Writes every private diary entry on one line, with fields joined by a multi-character
     * separator: type 1 entries carry six fields, and all others carry three.
     */
    public static void exportPrivateList(Context context) {
        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "PrivateList.bmm")) {
            return;
        }

        PrintWriter writer;
        try{
            PrivateDiaryDbHelper db = PrivateDiaryDbHelper.getInstance();
            db.openDatabase();
            ArrayList<SpamEntry2> entries = PrivateDiaryDbHelper.getAllEntries();
            // When there are no entries, no file is written. Because prepareConfigFile already
            // removed the old one, compressFile in finally is then given a path with no file.
            if(entries != null && entries.size()>0){
                // The second argument turns on autoflush, so each println reaches the file without
                // an explicit flush.
                writer = new PrintWriter(new FileWriter(dirPath + "Config/PrivateList.bmm"), true);
                for(SpamEntry2 entry : entries){
                    String line;
                    // Only type 1 keeps count, note and status. Every other type is written with
                    // the literal type "2" and just text and timestamp.
                    if(entry.type == 1){
                        line = "1ấầ" + entry.text + "ấầ" + entry.timestamp + "ấầ" + entry.count + "ấầ" +
                                entry.encodedNote + "ấầ" + entry.status;
                    }else{
                        line = "2ấầ" + entry.text + "ấầ" + entry.timestamp;
                    }

                    writer.println(line);
                }

                writer.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            SmsBackupHelper.compressFile(context, dirPath + "Config/PrivateList.bmm", null);
        }
    }

    /**
     * Restores private diary entries from PrivateList.bmm. It returns true once unpacking
     * succeeds, even when nothing is inserted, and false when the file is missing on mounted
     * storage or any exception occurs.
     */
    public static boolean importPrivateList(Context context) {

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            dirPath += "Config/";
            File fDir = new File(dirPath + "PrivateList.bmm");
            if(!fDir.exists()) {
                return false;
            }
        }

        boolean result;
        try {
            String decompress = dirPath + "PrivateListDecompress.txt";
            result = false;
            if(SmsBackupHelper.decompressFile(context, dirPath + "PrivateList.bmm", decompress) != -1) {
                SpamEntryBuilder entryBuilder;
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                PrivateDiaryDbHelper db = PrivateDiaryDbHelper.getInstance();
                db.openDatabase();
                ArrayList<SpamEntry2> entries = PrivateDiaryDbHelper.getAllEntries();

                // Entries are inserted only when getAllEntries returns null. Any non-null list,
                // even an empty one, skips the insert loop but still counts as success.
                if(entries == null){
                    // These values live outside the loop, so a short line keeps the previous
                    // line's values for its missing fields. For example, a three-field type 2 line
                    // that follows a type 1 line inherits its count, note and status.
                    long preventedCount = 0;
                    long lastSpamTime = 0;
                    String lastSpamContent = "";
                    String setting = "";
                    int type = 0;
                    int callstate = 0;
                    while ((line = reader.readLine()) != null) {
                        if(line.length()>0){
                            ArrayList<String> s = BmsUtils.splitString(line, "ấầ");
                            // j walks the split fields in the order the export writes them, and
                            // each field is read only while j < k, so extra fields are ignored.
                            int j = 0, k = s.size();
                            if(k>0){
                                // A type or number field that does not parse throws. The catch
                                // below turns that into a false result, while entries inserted
                                // before it remain.
                                type = Integer.parseInt(s.get(j++));
                            }

                            if(j < k){
                                lastSpamContent = s.get(j++);
                            }

                            if(j < k){
                                lastSpamTime = Long.parseLong(s.get(j++));
                            }

                            if(j < k){
                                preventedCount = Long.parseLong(s.get(j++));
                            }

                            if(j < k){
                                setting = s.get(j++);
                            }

                            if(j < k){
                                callstate = Integer.parseInt(s.get(j++));
                            }

                            // The builder takes type, text and time, then count, note and status
                            // are set before build, mirroring the six fields of a type 1 export
                            // line.
                            entryBuilder = new SpamEntryBuilder(type, lastSpamContent, lastSpamTime);
                            entryBuilder.count = preventedCount;
                            entryBuilder.encodedNote = setting;
                            entryBuilder.status = callstate;
                            db.insertEntry(entryBuilder.build());
                        }
                    }
                }

                File toDelete = new File(decompress);
                toDelete.delete();

                reader.close();
                // Reached only after unpacking, parsing and deleting the temporary file all
                // finished without an exception.
                result = true;
            }
        } catch (FileNotFoundException e) {
            result = false;
        } catch(IOException e) {
            result = false;
        } catch(Exception ex) {
            result = false;
        }

        return result;
    }

    /**
     * Same line format as exportPrivateList, but reads from SpamDiaryDatabase and writes
     * SpamDiary_1.bmm.
     */
    public static void exportSpamDiary1(Context context) {
        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        if (!prepareConfigFile(state, dirPath, "SpamDiary_1.bmm")) {
            return;
        }

        PrintWriter writer;
        try{
            SpamDiaryDatabase db = SpamDiaryDatabase.getInstance();
            db.openDatabase();
            ArrayList<SpamEntry2> entries = SpamDiaryDatabase.getAllEntries();
            // An empty diary writes no file, and the compression in finally then works on a path
            // whose old file was removed.
            if(entries != null && entries.size()>0){
                writer = new PrintWriter(new FileWriter(dirPath + "Config/SpamDiary_1.bmm"), true);
                for(SpamEntry2 entry : entries){
                    String line;
                    if(entry.type == 1){
                        // Type 1 lines hold six separator-joined fields. Any other type is written
                        // as "2" with text and timestamp only.
                        line = "1ấầ" + entry.text + "ấầ" + entry.timestamp + "ấầ" + entry.count + "ấầ" +
                                entry.encodedNote + "ấầ" + entry.status;
                    }else{
                        line = "2ấầ" + entry.text + "ấầ" + entry.timestamp;
                    }

                    writer.println(line);
                }

                writer.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            SmsBackupHelper.compressFile(context, dirPath + "Config/SpamDiary_1.bmm", null);
        }
    }

    /**
     * Reader for SpamDiary_1.bmm. It follows importPrivateList step by step but inserts into
     * SpamDiaryDatabase, and it returns true once unpacking succeeds.
     */
    public static boolean importSpamDiary1(Context context) {
        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            dirPath += "Config/";
            File fDir = new File(dirPath + "SpamDiary_1.bmm");
            if(!fDir.exists()) {
                return false;
            }
        }

        boolean result;
        try {
            String decompress = dirPath + "SpamDiary_1Decompress.txt";
            result = false;
            if(SmsBackupHelper.decompressFile(context, dirPath + "SpamDiary_1.bmm", decompress) != -1) {
                SpamEntryBuilder entryBuilder;
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                SpamDiaryDatabase db = SpamDiaryDatabase.getInstance();
                db.openDatabase();
                ArrayList<SpamEntry2> entries = SpamDiaryDatabase.getAllEntries();

                // The insert loop runs only when getAllEntries returns null. A non-null result
                // leaves the diary untouched but still returns true.
                if(entries == null){
                    // Declared outside the loop, so fields missing from a shorter line carry over
                    // from the line before.
                    long preventedCount = 0;
                    long lastSpamTime = 0;
                    String lastSpamContent = "";
                    String setting = "";
                    int type = 0;
                    int callstate = 0;
                    while ((line = reader.readLine()) != null) {
                        if(line.length()>0){
                            ArrayList<String> s = BmsUtils.splitString(line, "ấầ");
                            // Fields are consumed by position while j < k, in the same order
                            // exportSpamDiary1 writes them.
                            int j = 0, k = s.size();
                            if(k>0){
                                type = Integer.parseInt(s.get(j++));
                            }

                            if(j < k){
                                lastSpamContent = s.get(j++);
                            }

                            if(j < k){
                                lastSpamTime = Long.parseLong(s.get(j++));
                            }

                            if(j < k){
                                preventedCount = Long.parseLong(s.get(j++));
                            }

                            if(j < k){
                                setting = s.get(j++);
                            }

                            if(j < k){
                                callstate = Integer.parseInt(s.get(j++));
                            }

                            // Each non-empty line gives one inserted entry, and a parse failure
                            // anywhere ends the import with a false result.
                            entryBuilder = new SpamEntryBuilder(type, lastSpamContent, lastSpamTime);
                            entryBuilder.count = preventedCount;
                            entryBuilder.encodedNote = setting;
                            entryBuilder.status = callstate;
                            db.insertEntry(entryBuilder.build());
                        }
                    }
                }

                File toDelete = new File(decompress);
                toDelete.delete();

                reader.close();
                result = true;
            }
        } catch (FileNotFoundException e) {
            result = false;
        } catch(IOException e) {
            result = false;
        } catch(Exception ex) {
            result = false;
        }

        return result;
    }

    /**
     * Imports the ';'-separated SpamDiary.bmm format, in which every line becomes a type 1 entry.
     * It then deletes both the temporary text and SpamDiary.bmm itself, so this file is consumed
     * only once.
     */
    @SuppressLint("NewApi")
    public static void importSpamDiary(Context context) {
        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            dirPath += "Config/";
            File fDir = new File(dirPath + "SpamDiary.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "SpamDiaryDecompress.txt";
            if(SmsBackupHelper.decompressFile(context, dirPath + "SpamDiary.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                SpamDiaryDatabase helper = SpamDiaryDatabase.getInstance();
                helper.openDatabase();
                ArrayList<SpamEntry2> entries = SpamDiaryDatabase.getAllEntries();

                /*
                 * this signals that no entries have been imported so far to the spam diary
                 * */
                if(entries == null) {
                    int callstate = 0;
                    // Values persist across lines, so a line with fewer than five fields inherits
                    // the missing ones from the previous line.
                    long preventedCount = 0, lastSpamTime = 0;
                    String setting = "";
                    String lastSpamContent = "";
                    SpamEntryBuilder entryBuilder;

                    // Import ALL DATA AT ONCE by looking at positions of ';' characters
                    while((line = reader.readLine()) != null) {
                        if(line.length()>0){
                            int count1, count2, count3, count4;
                            // Worked example: "4;ad text;99;n;2" gives count 4, content "ad text",
                            // time 99, setting "n" and status 2. The content ends at the next ';',
                            // so it cannot itself contain one.
                            count1 = line.indexOf(';',0);
                            if(count1!=-1){
                                preventedCount = Long.parseLong(line.substring(0,count1));
                                count2 = line.indexOf(';',count1+1);
                                if(count2!=-1){
                                    lastSpamContent = line.substring(count1+1,count2);
                                    count3 = line.indexOf(';',count2+1);
                                    if(count3!=-1){
                                        lastSpamTime = Long.parseLong(line.substring(count2+1,count3));
                                        count4 = line.indexOf(';',count3+1);
                                        if(count4!=-1){
                                            setting = line.substring(count3+1,count4);
                                            callstate = Integer.parseInt(line.substring(count4+1,line.length()));
                                        }
                                    }
                                }
                            }

                            // The insert sits outside the ';' checks, so a line with no ';' still
                            // adds an entry built entirely from carried-over values.
                            entryBuilder = new SpamEntryBuilder(1, lastSpamContent,
                                    lastSpamTime);
                            entryBuilder.count = preventedCount;
                            entryBuilder.encodedNote = setting;
                            entryBuilder.status = callstate;
                            helper.insertEntry(entryBuilder.build());
                        }
                    }
                }

                File toDelete = new File(decompress);
                toDelete.delete();

                // Unlike the other imports, the packed source file is removed as well, after the
                // temporary file.
                toDelete = new File(dirPath + "SpamDiary.bmm");
                if (toDelete.exists()) {
                    toDelete.delete();
                }

                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        } catch(Exception ex) {
        }
    }

    /**
     * Reads options.bmm as "key::value" lines and stores each one whose value is exactly "true" or
     * "false" as a boolean preference under that key.
     */
    public static void importOptions(Context context) {
        SharedPreferences options = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefFriendsListEditor = options.edit();

        String state = Environment.getExternalStorageState();
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";

        // checking for file existence
        if(Environment.MEDIA_MOUNTED.equals(state)) {	// ROOT
            // Only on mounted storage is the path moved to Config and a missing options.bmm
            // treated as nothing to import.
            dirPath += "Config/";
            File fDir = new File(dirPath + "options.bmm");
            if(!fDir.exists()) {
                return;
            }
        }

        try {
            String decompress = dirPath + "OptionsDecompress.txt";
            if (SmsBackupHelper.decompressFile(context, dirPath + "options.bmm", decompress) != -1) {
                BufferedReader reader = new BufferedReader(new FileReader(decompress));
                String line;
                while ((line = reader.readLine()) != null) {
                    // The split result must have exactly two parts, so a line with extra "::" or
                    // no separator is skipped.
                    ArrayList<String> pref = BmsUtils.splitString(line, "::");

                    if(pref != null && pref.size() == 2) {
                        String key = pref.get(0);
                        String value = pref.get(1);
                        if(key != null && key.length() > 0) {
                            if(value != null) {
                                // Values other than the two boolean words, such as "1" or "TRUE",
                                // are ignored, so only boolean preferences can be restored.
                                if(value.equals("true") || value.equals("false")) {
                                    prefFriendsListEditor.putBoolean(key, Boolean.parseBoolean(value));
                                    // Committing per key saves each accepted option immediately,
                                    // so options read before a later I/O error stay applied.
                                    prefFriendsListEditor.commit();
                                }
                            }
                        }
                    }
                }

                // The temporary text is deleted after the loop; options.bmm itself is kept.
                File toDelete = new File(decompress);
                toDelete.delete();

                reader.close();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch(IOException e2) {
            e2.printStackTrace();
        }
    }
}
