package app.scan;

import android.content.Context;
import android.database.Cursor;

import app.main.BmsUtils;
import app.main.CallBlockDatabase;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

/**
 * Scans files against the virus samples of the signature database (bmbsvrdb, table virus): the
 * MD5s of four 20-byte samples of the file (BmsUtils.readFileSamples).
 */
public final class ScanUtils {
    // APK files met by the scan under way
    public static ArrayList<String> apkFiles = new ArrayList<>();
    // signatures met by the scan under way
    public static HashSet<String> signatureHashes = new HashSet<>();

    private ScanUtils() {
    }

    /** Threat level 9 when the file matches a virus sample, else 0. */
    public static ScanResult scanFile(Context context, String path) {
        File file = new File(path);
        if (path.toLowerCase().endsWith(".apk")) {
            apkFiles.add(path);
        }
        if (!file.isFile() || file.length() < 20) {
            return new ScanResult(0, path);
        }
        CallBlockDatabase database = new CallBlockDatabase(context).openFileDatabase(context);
        try {
            if (database.database == null) {
                return new ScanResult(0, path);
            }
            AppInfoHolder samples = BmsUtils.readFileSamples(new RandomAccessFile(file, "r"), file.getName());
            if (samples == null) {
                return new ScanResult(0, path);
            }
            Cursor cursor = database.database.query("virus", new String[] { "name" },
                    "hashTop = ? AND hashMiddle1 = ? AND hashMiddle2 = ? AND hashEnd = ?",
                    new String[] { samples.summary, samples.label, samples.value, samples.detail }, null, null, null);
            boolean infected = cursor.getCount() > 0;
            cursor.close();
            return new ScanResult(infected ? 9 : 0, path);
        } catch (IOException e) {
            ScanHelper.errorCount++;
            return new ScanResult(-2, path);
        } finally {
            database.close();
        }
    }

    /** Scans every file of the storage directories; threats go to ScanHelper.results. */
    public static void scanSdCard(Context context) throws IOException {
        Stack<File> stack = new Stack<>();
        for (String dir : SDCardBroadcastReceiver.getStorageDirectories()) {
            stack.push(new File(dir));
        }
        while (!stack.isEmpty()) {
            File current = stack.pop();
            File[] children = current.listFiles();
            if (children != null) {
                for (File child : children) {
                    stack.push(child);
                }
                continue;
            }
            if (!current.isFile()) {
                continue;
            }
            ScanHelper.scannedCount++;
            ScanResult result = scanFile(context, current.getAbsolutePath());
            if (result.threatLevel > 0) {
                ScanHelper.infectedCount++;
                MalwareFileInfo info = new MalwareFileInfo(current.getAbsolutePath(), result.threatLevel,
                        current.getName(), ScanHelper.getFileHashPrefix(current.getAbsolutePath()));
                ScanHelper.results.add(info);
                if (MalwareDatabase.getInstance(context) != null) {
                    MalwareDatabase.insertMalwareFile(info);
                }
            }
        }
    }
}
