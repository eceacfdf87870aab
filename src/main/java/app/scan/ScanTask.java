/*
 * Runs a manual malware scan over installed packages and the files under the storage directories,
 * and drives the scan screen while it runs. startScan resets the shared counters in ScanHelper,
 * clears the malware tables and starts a thread running ScanRunner, which calls scanFiles and/or
 * scanApps; these post progressUpdater and countUpdater to the ScanHandler to update views. Views,
 * context and preferences are kept in static fields that the runnables and handler read, so the
 * constructor must run before startScan. Both scan methods hold the static lock and wait on it
 * after a detection or while a pause preference is set, resuming only when the lock is notified or
 * the thread is interrupted.
 */
package app.scan;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Stack;

public final class ScanTask {

    /**
     * Assigned by startScan; the scan loops pause for the warning screen only while it is
     * non-null.
     */
    public static Thread scanThread = null;

    /**
     * Replaced by each constructor; both scan methods hold it for their whole loop and wait on it,
     * so pausing and resuming a scan go through this object.
     */
    public static Object lock = null;

    /**
     * Estimated item count for a files-and-apps scan, read from TOTAL_NUMBER_SCAN; 1000 when
     * missing or zero.
     */
    int totalScanCount = 0;

    int installedCount = 0;

    /**
     * Estimated file count for a files-only scan; when unsaved it becomes totalScanCount minus
     * installedCount.
     */
    int totalFileCount = 0;

    /**
     * 1 is files and apps, 2 is apps only, 3 is files only, matching ScanRunner's switch; loaded
     * from OptionsScan in startScan.
     */
    int scanOption;

    /**
     * Bar maximum chosen by ScanRunner for the option; ProgressRunnable sets the bar to it once
     * the scan is finished.
     */
    int maxProgress = 0;

    public static volatile ProgressBar progressBar = null;

    public static volatile TextView statusView = null;

    public static volatile TextView titleView = null;

    public static volatile TextView countView = null;

    static Context context = null;

    SharedPreferences.Editor editor;

    /**
     * Default shared preferences, reloaded by the constructor, showNotification and startScan.
     */
    static SharedPreferences prefs;

    Button actionButton;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * ScanTask, so posted view updates run on that thread.
     */
    ScanHandler handler = new ScanHandler(this);

    /**
     * Cleared by startScan and set by ScanRunner after scanning; ProgressRunnable uses it to fill
     * the bar.
     */
    boolean finished;

    /**
     * Written by the scan thread before each progress post and read by ProgressRunnable on the
     * handler's thread.
     */
    static String currentLabel;

    /**
     * Raised to 2 by ScanHandler when detections exceed errors; scheduleReminder sets an alarm
     * only while it is above 0.
     */
    public static int scanStatus = 0;

    // layout
    static RelativeLayout scanLayout = null;

    static RelativeLayout startLayout = null;

    static RelativeLayout doneLayout = null;

    static RadioButton optionButton = null;

    // Backup Data
    static BackupManager backupManager = null;

    /**
     * Stores the context and views in the static fields and loads the saved estimates. For
     * example, with nothing saved and 120 installed packages, totalScanCount becomes 1000 and
     * totalFileCount becomes 880.
     */
    public ScanTask(Context context, SharedPreferences.Editor editor, TextView status, TextView count, TextView titleView,
            Button actionButton, ProgressBar progressBar, RelativeLayout scanLayout, RelativeLayout startLayout,
            RelativeLayout doneLayout, RadioButton optionButton) {
        ScanTask.context = context;
        this.editor = editor;
        ScanTask.statusView = status;
        ScanTask.countView = count;
        ScanTask.titleView = titleView;
        this.actionButton = actionButton;
        ScanTask.progressBar = progressBar;
        ScanTask.scanLayout = scanLayout;
        ScanTask.startLayout = startLayout;
        ScanTask.doneLayout = doneLayout;
        ScanTask.optionButton = optionButton;

        prefs = PreferenceManager.getDefaultSharedPreferences(ScanTask.context);

        totalScanCount = prefs.getInt("TOTAL_NUMBER_SCAN", 1000);

        totalFileCount = prefs.getInt("TOTAL_NUMBER_FILES", 0);

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        installedCount = packages.size();

        // getInt's default of 1000 covers a missing key; this check also replaces a saved 0.
        if (totalScanCount == 0)
            totalScanCount = 1000;

        // A saved TOTAL_NUMBER_FILES of 0 is treated the same as an unsaved one.
        if (totalFileCount == 0)
            totalFileCount = totalScanCount - installedCount;

        lock = new Object();

    }

    /**
     * Does nothing while scanStatus is 0; otherwise sets a one-shot RTC_WAKEUP alarm 15 minutes
     * (1000*60*15 ms) from now that broadcasts to AlarmReceiverMalwareWarning. Because request
     * code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, a new call replaces
     * the pending alarm instead of adding another.
     */
    public static void scheduleReminder(Context context) {
        if (scanStatus > 0) {
            GregorianCalendar gCal = new GregorianCalendar();
            // create alarm manager

            Long time = gCal.getTimeInMillis();
            time += 1000 * 60 * 15;

            Intent intentVirusAlarm = new Intent(context, AlarmReceiverMalwareWarning.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time,
                    PendingIntent.getBroadcast(context, 1, intentVirusAlarm, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Posts an ongoing notification whose tap opens activity class c, with a custom RemoteViews
     * layout: the newer layout above API 13 and the older one otherwise. The title argument is
     * passed only to the bb object; the custom view shows a fixed title string and the text
     * argument. The fixed id means each call replaces the previous notification.
     */
    public static void showNotification(Context context, final String title, final String text, final Class<?> c) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, c),
                PendingIntent.FLAG_UPDATE_CURRENT);
        android.support.v4.app.bb mBuilder = new android.support.v4.app.bb(context).a(title).a(R.drawable.favicon);
        mBuilder.d = pendingIntent;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = mBuilder.b();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT > 13) {
            contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
        } else {
            contentView = new RemoteViews(context.getPackageName(), R.layout.notify_old_version);
        }
        contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
        contentView.setTextViewText(R.id.texttitnotify, "Phone Shield");
        contentView.setTextViewText(R.id.textnotify, text);
        n.contentView = contentView;
        n.flags = Notification.FLAG_ONGOING_EVENT;
        // The priority field is set only on API 16 and later.
        if (Build.VERSION.SDK_INT >= 16)
            n.priority = Notification.PRIORITY_MIN;

        mNotificationManager.notify(1411, n);
    }

    /**
     * Scans every installed package while holding the lock and returns how many were reported as
     * threats. Each package adds to scannedCount; packages that isInstalledBefore accepts for the
     * latest install time only get their signature hashes computed before the loop moves on. For
     * the others it checks the stop value and the pause preference, runs scanPackage, and on a
     * threat records it in ScanHelper.results and the malware table, then may show the warning,
     * log a report and wait. An exception for one package is printed and the loop continues.
     */
    @TargetApi(9)
    final int scanApps() {
        synchronized (lock) {
            // Start with an empty array
            if (ScanUtils.apkFiles != null) {
                ScanUtils.apkFiles.clear();
            }

            // Instantiate PackageManager
            PackageManager packageManager = context.getPackageManager();

            int numberOfViruses = 0;

            ArrayList<ScanRecord> virusRecords = null;

            MalwareDatabase malwareDatabase = MalwareDatabase.getInstance(context);

            // If the malware database cannot be opened, virusRecords stays null and is passed to
            // scanPackage as it is.
            if (malwareDatabase != null) {
                virusRecords = MalwareDatabase.getAllMalware();
            }

            List<PackageInfo> packageList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

            long installTime = ScanHelper.getLatestInstallTime(context);

            for (PackageInfo packageInfo : packageList) {
                try {
                    // Fetched again with GET_SIGNATURES because the list was loaded with
                    // GET_PERMISSIONS only; a package removed in the meantime throws
                    // NameNotFoundException, which the outer catch prints, and that package is not
                    // counted.
                    PackageInfo installedPackageInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_SIGNATURES);

                    // Update scanned count
                    ScanHelper.scannedCount++;

                    // Ignore packages installed before latest scan
                    if (PackageScanner.isInstalledBefore(packageInfo, installTime)) {
                        // Scan signatures
                        if (installedPackageInfo.signatures != null && installedPackageInfo.signatures.length > 0) {
                            String[] hashes = new String[installedPackageInfo.signatures.length];

                            for (int i = 0; i < installedPackageInfo.signatures.length; i++) {
                                String currentSig = new String(installedPackageInfo.signatures[i].toChars());
                                hashes[i] = ScanHelper.sha1Hex(currentSig);
                            }
                        }

                        continue;
                    } else {
                        // A value of -1 in Scanning stops the scan: break leaves the package loop
                        // and the method returns the count so far.
                        if (prefs.getInt("Scanning", 0) == -1) {
                            break;
                        }
                        // While this preference is true, the thread waits on the lock before
                        // scanning the package and checks the stop value again once woken; the
                        // nested synchronized is reentrant, and wait releases the lock until it is
                        // notified.
                        boolean isUTSPause = prefs.getBoolean("is_displayed_yn_top_scanning", false);
                        if (isUTSPause && lock != null) {
                            synchronized (lock) {
                                try {
                                    lock.wait();
                                    if (prefs.getInt("Scanning", 0) == -1) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    boolean isSystemAppScanned = prefs.getBoolean("sdcardScanCheckBox",
                            true);

                    ScanResult scanResult = PackageScanner.scanPackage(context, packageInfo, installedPackageInfo, virusRecords);

                    // Report threat only if found
                    if (scanResult.threatLevel > 0) {
                        numberOfViruses++;
                        ScanHelper.infectedCount++;
                        // countUpdater reads infectedCount on the handler's thread, so the
                        // increment comes first.
                        handler.post(countUpdater);
                        MalwareFileInfo mfi = new MalwareFileInfo(packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                                scanResult.threatLevel, packageInfo.packageName,
                                ScanHelper.getFileHashPrefix(packageInfo.applicationInfo.sourceDir));
                        // Among package results only threat level 11 sets flag 1, while file
                        // results always get flag 1.
                        if (scanResult.threatLevel == 11) {
                            mfi.flag = 1;
                        }
                        ScanHelper.results.add(mfi);
                        // Without the malware database the package stays in results but gets no
                        // table row, warning or report, and the status label is not updated for
                        // it.
                        if (MalwareDatabase.getInstance(context) == null) {
                            continue;
                        }
                        ScanRecord scanRecord = new ScanRecord(packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                                packageInfo.packageName, scanResult.threatLevel, 1,
                                ScanHelper.getFileHashPrefix(packageInfo.applicationInfo.sourceDir));
                        MalwareDatabase.insertMalware(scanRecord);
                        // The warning and pause happen only while scanDone is false and a scan
                        // thread exists; otherwise the detection is only recorded.
                        if (!ScanHelper.scanDone) {
                            if (scanThread != null) {
                                // Pause in case a threat is found
                                String apkPath = packageInfo.applicationInfo.sourceDir;

                                Intent warning = new Intent(context.getApplicationContext(), ManualScanWarningActivity.class);

                                warning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);

                                warning.putExtra("type", scanResult.threatLevel);
                                warning.putExtra("application_name", packageInfo.applicationInfo.loadLabel(packageManager));
                                warning.putExtra("apk_path", apkPath);
                                context.getApplicationContext().startActivity(warning);

                                // start service notify
                                ScanHelper.startNotifyService(context.getApplicationContext());

                                CallBlockDatabase callblockDataSource = new CallBlockDatabase(context);
                                callblockDataSource.open();
                                // The report text joins package name, version name and file digest
                                // with "|", and its type is 200 plus the threat level, for example
                                // 205 for level 5.
                                String fileHash = ScanHelper.readFileDigest(apkPath);
                                callblockDataSource.insertReport(3, 200 + scanResult.threatLevel, (new Date()).getTime(),
                                        packageInfo.packageName + "|" + packageInfo.versionName + "|" + fileHash);
                                callblockDataSource.close();
                                // The thread waits here holding the lock and resumes only when
                                // another thread notifies it; an interrupt goes to the outer
                                // catch, and the loop moves to the next package without updating
                                // the label.
                                lock.wait();
                            }
                        }
                    }

                    try {
                        String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();

                        // Labels longer than 15 characters keep only their last 15 characters
                        // after "..."; a 20-character name loses its first 5.
                        if (label.length() <= 15)
                            currentLabel = LocalizedStrings.scanningPackageMessages[BkavApplication.languageIndex] + label;
                        else {
                            currentLabel = LocalizedStrings.scanningPackageMessages[BkavApplication.languageIndex] + "..."
                                    + label.substring(label.length() - 15, label.length());
                        }
                        handler.post(progressUpdater);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return numberOfViruses;
        }
    }

    /**
     * Walks the storage directories depth-first with an explicit stack, scans each entry that is
     * not a directory, and returns the number of threats found. Directories are expanded by
     * pushing their entries, and files listed in IgnoreAppsDatabase under "File" count as clean.
     * On a detection it records the file, may show the warning and wait on the lock, then writes a
     * report. An exception that reaches the outer catches ends the walk and returns the count
     * found so far.
     */
    public final int scanFiles() {
        int numberOfViruses = 0;

        // create a stack working list
        Stack<String> workingStack = new Stack<String>();

        // get storage directories
        String[] sdcards = SDCardBroadcastReceiver.getStorageDirectories();
        // All storage roots are pushed before the loop starts, so the root pushed last is scanned
        // first.
        int count = sdcards.length;

        for (int i = 0; i < count; i++) {
            workingStack.push(sdcards[i]);
        }

        // Start with a new empty signature list
        ScanUtils.signatureHashes.clear();

        // Loop while working directory stack is not empty
        synchronized (lock) {
            // The lock is held for the whole walk, and each wait() below releases it until it is
            // notified.
            while (!workingStack.isEmpty()) {
                try {
                    String currentFileName = workingStack.pop();

                    File currentFile = new File(currentFileName);

                    // Checked for every popped entry, directories included, so a stop takes effect
                    // before the next entry.
                    if (prefs.getInt("Scanning", 0) == -1) {
                        break;
                    }

                    boolean isUTSPause = prefs.getBoolean("is_displayed_yn_top_scanning", false);
                    if (isUTSPause && lock != null) {
                        synchronized (lock) {
                            try {
                                lock.wait();
                                if (prefs.getInt("Scanning", 0) == -1) {
                                    // This break sits inside the synchronized block but still
                                    // leaves the while loop.
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // isDirectory is false for a path that does not exist, so such entries also go
                    // down the file branch.
                    if (currentFile.isDirectory() == false) {
                        // Scan found file
                        ScanResult scanResult;

                        IgnoreAppsDatabase.getInstance(context);

                        // Ignored files get a result with threat level 0 without being scanned.
                        if (IgnoreAppsDatabase.containsEntry("File", currentFile.getAbsolutePath(), 1)) {
                            scanResult = new ScanResult(0, currentFile.getAbsolutePath());
                        } else {
                            scanResult = ScanUtils.scanFile(context, currentFile.getAbsolutePath());
                        }

                        // Pause/show warning in case a threat is found
                        if (scanResult.threatLevel > 0) {
                            numberOfViruses++;
                            ScanHelper.infectedCount++;
                            handler.post(countUpdater);

                            String fileHashOnCloud = ScanHelper.readFileDigest(currentFile.getAbsolutePath());

                            String name;
                            // The name prefix stored with the result depends on the threat level;
                            // a level not listed here, such as 7, falls back to "MB.APK.".
                            if (scanResult.threatLevel == 9) {
                                name = "MB.PE.";
                            } else if (scanResult.threatLevel == 13) {
                                name = "MB.SC.";
                            } else if (scanResult.threatLevel == 10) {
                                name = "MB.Repack.";
                            } else if (scanResult.threatLevel == 12) {
                                name = "MB.FakeApp.";
                            } else if (scanResult.threatLevel == 15) {
                                name = "MB.JunkCode.";
                            } else if (scanResult.threatLevel == 6) {
                                name = "RS.Cloud.";
                            } else if (scanResult.threatLevel == 3) {
                                name = "MB.EavesDrop.";
                            } else if (scanResult.threatLevel == 5) {
                                name = "MB.SMS.";
                            } else if (scanResult.threatLevel == 14) {
                                name = "MB.Adware.";
                            } else {
                                name = "MB.APK.";
                            }

                            MalwareFileInfo mfi = new MalwareFileInfo(currentFile.getAbsolutePath(), scanResult.threatLevel,
                                    name, ScanHelper.getFileHashPrefix(currentFile.getAbsolutePath()));
                            mfi.flag = 1;
                            ScanHelper.results.add(mfi);
                            if (MalwareDatabase.getInstance(context) != null) {
                                MalwareDatabase.insertMalwareFile(mfi);
                            }
                            if (!ScanHelper.scanDone) {
                                if (scanThread != null) {
                                    // Start warning activity
                                    try {
                                        Intent warning = new Intent(context.getApplicationContext(), ManualScanWarningActivity.class);
                                        warning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);

                                        warning.putExtra("type", scanResult.threatLevel);
                                        warning.putExtra("apk_path", currentFile.getAbsolutePath());
                                        // The display name keeps the first 10 characters of the
                                        // parent path, then "...", then the file name; the parent
                                        // /storage/emulated/0/Download gives "/storage/e...".
                                        // Shorter parents are kept whole and still get "...".
                                        if (currentFile.getParent().length() > 10) {
                                            warning.putExtra("application_name", currentFile.getParent().substring(0, 10) + "..."
                                                    + currentFile.getName());
                                        } else {
                                            warning.putExtra("application_name", currentFile.getParent() + "..." + currentFile.getName());
                                        }
                                        context.getApplicationContext().startActivity(warning);

                                        // start service notify
                                        ScanHelper.startNotifyService(context.getApplicationContext());
                                        lock.wait();
                                    } catch (InterruptedException ie) {
                                        ie.printStackTrace();
                                        // An interrupt while waiting skips the report for this
                                        // file and moves to the next stack entry; the file stays
                                        // in results and in the malware table.
                                        continue;
                                    }
                                }
                            }

                            // The report is written after any warning wait, with type 200 plus the
                            // threat level and text made of the file name, "||" and the digest
                            // read earlier.
                            CallBlockDatabase callblockDataSource = new CallBlockDatabase(context);
                            callblockDataSource.open();
                            callblockDataSource.insertReport(3, 200 + scanResult.threatLevel, (new Date()).getTime(),
                                    currentFile.getName() + "||" + fileHashOnCloud);
                            callblockDataSource.close();
                        }
                    } else {
                        // Push files and folders to stack
                        String[] files = currentFile.list();

                        // list() returns null for a directory it cannot read, and that directory
                        // is then skipped.
                        if (files != null) {
                            for (String file : files) {
                                workingStack.push(currentFile.getAbsolutePath() + File.separator + file);
                            }
                        }
                        // Directories return to the loop here, so only files change the status
                        // text.
                        continue;
                    }

                    try {
                        // File names longer than 15 characters are cut to their last 15 characters
                        // after "...", as in scanApps, but here a failure ends the walk.
                        if (currentFile.getName().length() <= 15)
                            currentLabel = LocalizedStrings.scanningFileMessages[BkavApplication.languageIndex] + currentFile.getName();
                        else {
                            currentLabel = LocalizedStrings.scanningFileMessages[BkavApplication.languageIndex] + "..."
                                    + currentFile.getName().substring(currentFile.getName().length() - 15, currentFile.getName().length());
                        }
                        handler.post(progressUpdater);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } catch (RuntimeException e) {
                    // Both runtime and checked exceptions end the walk.
                    e.printStackTrace();

                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        return numberOfViruses;
    }

    /**
     * Resets all shared scan state, empties the malware tables and launches ScanRunner on a new
     * thread, so each scan starts from zero counts and a fresh result list. Scanning is set to 0,
     * the value the scan loops treat as running, before the thread starts.
     */
    public final void startScan() {
        BmsUtils.versionName = LocalizedStrings.scanningMessages[BkavApplication.languageIndex];
        BmsUtils.updateWidget(context, BMSActivity.class);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key defaults to 1, which is files and apps.
        scanOption = prefs.getInt("OptionsScan", 1);

        actionButton.setText(LocalizedStrings.stopLabels[BkavApplication.languageIndex]);

        editor.putInt("Scanning", 0);
        editor.commit();

        handler.post(countUpdater);

        // Reset scan-related variables
        ScanHelper.scannedCount = 0;
        ScanHelper.errorCount = 0;
        ScanHelper.infectedCount = 0;
        ScanHelper.results.clear();
        ScanHelper.scanDone = false;

        ScanResult.statusClean = 0;

        ScanHelper.pendingResults = new ArrayList<>();

        // Clear virus database
        MalwareDatabase.getInstance(context);
        // Both the package and file malware tables are emptied, so the rows that scanApps and
        // scanFiles insert belong only to this run.
        MalwareDatabase.deleteAllMalware();
        MalwareDatabase.deleteAllMalwareFiles();

        finished = false;

        // Start scanning in a background thread
        scanThread = new Thread(new ScanRunner(this));
        long current = System.currentTimeMillis();
        long expiredBegin = prefs.getLong("user_begin_expired_liesence", 0);
        // Set only when the saved start time is more than 30 days (2592000000 ms) after now; the
        // alarm first fires 14 days (1209600000 ms) from now and then repeats daily. With the
        // default of 0 the difference is negative, so nothing is scheduled.
        if (expiredBegin - current > 2592000000L) {
            long lisenceRecommend = 1209600000L + current;
            prefs.edit().putLong("nextTimeScanForLisenceRecommend", lisenceRecommend).commit();
            try {
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, ScanAlarmReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
                // Cancelling the matching PendingIntent first removes any earlier alarm of this
                // kind before the new repeating one is set.
                mgr.cancel(pi);
                mgr.setRepeating(AlarmManager.RTC_WAKEUP, lisenceRecommend, AlarmManager.INTERVAL_DAY, pi);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (scanThread != null)
            scanThread.start();
    }

    /**
     * Field initializers run before the constructor body, so both runnables exist before any scan
     * posts them.
     */
    final Runnable progressUpdater = new ProgressRunnable(this);

    private Runnable countUpdater = new CountRunnable(this);
}
