/*
 * Handles intents that carry a batch of package names on the IntentService worker thread.
 * Depending on the path, it either opens a protection scan screen for each package or matches each
 * package against the stored malware list and reports the outcome. onHandleIntent reads the names
 * and a type code, then sends type 1 to startProtectScans or a PackageScanTask and type 2 to
 * scanPackages, with or without the warning screen; the branch depends on comparing the current
 * screen height with a stored height. scanPackages writes each finding to the malware database,
 * the call-block report table and, at the end, the virus diary, and posts one status bar
 * notification per scanned package through showNotification. The static packageManager and
 * database fields are shared between that static method and the instance methods, and the shared
 * language index is refreshed from preferences before any localized string array is indexed.
 */
package app.scan;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.BpbContactObserver;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * IntentService runs onHandleIntent for one intent at a time on a single worker thread, so the
 * instance fields below carry over from one queued intent to the next rather than being used by
 * concurrent calls.
 */
public class ScanUpdateBackgound extends IntentService {



    /**
     * IntentService needs a no-argument constructor so the system can create it; the string passed
     * up is used to name the worker thread.
     */
    public ScanUpdateBackgound() {
        super("ScanUpdateBackgound");
    }

    /**
     * Default SharedPreferences, loaded lazily on the first intent and kept for later ones.
     */
    SharedPreferences preferences = null;
    /**
     * Value of the sdcardScanCheckBox preference, defaulting to true; it is passed on to
     * PackageScanTask.
     */
    boolean sdcardScanEnabled = true;
    Context context = null;
    /**
     * Names from the pkg_names extra of the current intent.
     */
    String packageNames[] = new String[0];
    /**
     * Type code from the intent: 1 and 2 select a scan path, and any other value does nothing.
     */
    int scanType = 0;
    /**
     * MalwareFileInfo entries collected by scanPackages and written to the virus diary; it is
     * cleared at the start of every intent because the same service instance can handle several
     * queued intents.
     */
    ArrayList<Object> scanResults = new ArrayList<Object>();
    /**
     * Static so the static showNotification can fill it lazily through
     * MalwareDatabase.getInstance.
     */
    static MalwareDatabase database = null;
    /**
     * Package name of the most recent notification posted by showNotification.
     */
    static String lastPackageName = null;
    /**
     * Shared by the static showNotification and the scan methods; scanPackages reassigns it on
     * every call, while showNotification and startProtectScans only fill it when it is null.
     */
    static PackageManager packageManager = null;

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception from routing or scanning is printed and swallowed, so the intent counts as
        // handled either way.
        try {
            //Xoa list scanResults
            if (scanResults != null) {
                scanResults.clear();
            }
            context = getApplicationContext();
            // getStringArrayExtra returns null when the extra is absent or stored with another
            // type, and the check below turns that into an early return.
            packageNames = intent.getStringArrayExtra("pkg_names");
            // A missing type extra gives 0, which matches neither scan path.
            scanType = intent.getIntExtra("type", 0);

            if (packageNames == null || packageNames.length == 0) {
                return;
            }

            if (preferences == null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
            }

            // Read on every intent, so a changed preference applies to the next scan.
            sdcardScanEnabled = preferences.getBoolean("sdcardScanCheckBox",
                    true);

            packageManager = context.getApplicationContext()
                    .getPackageManager();

            context = getApplicationContext();

            preferences = PreferenceManager.getDefaultSharedPreferences(context);

            // Compares the current display height in pixels with a height stored in preferences;
            // 0, the default when the key is absent, turns the comparison off.
            WindowManager w = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            int screenSizeY = metrics.heightPixels;
            int defaultResolution = preferences.getInt(
                    "screen_default_display_metric", 0);
            // Example: a stored 1920 with a current height of 1280 gives true; a stored 1280 with
            // a current 1920, or no stored value, gives false.
            boolean isCustomScreenSize = (defaultResolution != 0)
                    && (defaultResolution > screenSizeY);

            // Normal path: type 1 opens a protection scan screen per package, and type 2 scans in
            // this thread and may open the warning screen.
            if (isCustomScreenSize == false) {
                if (scanType == 1) {
                    startProtectScans(context, packageNames);
                } else if (scanType == 2) {
                    scanPackages(context, packageNames, true);
                }
            } else {
                // Alternate path: type 1 hands the whole array to a PackageScanTask built with
                // this service, and type 2 scans without launching the warning screen.
                if (scanType == 1) {
                    PackageScanTask scanTask = new PackageScanTask(this,
                            context, sdcardScanEnabled);
                    scanTask.execute(packageNames);
                } else if (scanType == 2) {
                    scanPackages(context, packageNames, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Display a notification in the status bar
     *
     * @param context           Context for this notification
     * @param header            The title of the notification
     * @param message           The message of the notification
     * @param returnPackageInfo The package the notification is about
     **/
    public static void showNotification(final Context context,
                                        final String header, final String message, PackageInfo returnPackageInfo) {
        // Set when the package has no malware record, so that a CancelNotificationRunnable thread
        // is started for the posted notification.
        boolean cancelNotify = false;
        lastPackageName = returnPackageInfo.packageName;
        // The default tap target is the scan diary, opened in a new task that clears any existing
        // one.
        Intent intent = new Intent(context, ScanDiary.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces
        // its extras; PendingIntent matching ignores extras, so notifications already showing that
        // use the same target start with the newest extras.
        PendingIntent appIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (returnPackageInfo != null) {
            // Fills the static database field before the static lookup below.
            if (database == null) {
                database = MalwareDatabase.getInstance(context);
            }

            if (packageManager == null) {
                packageManager = context.getApplicationContext()
                        .getPackageManager();
            }
            // The lookup uses the package name only; a match supplies the threat level and short
            // hash that the warning screen receives.
            ScanRecord record = MalwareDatabase
                    .findMalware(returnPackageInfo.packageName);
            if (record != null) {
                int type = record.threatLevel;

                Intent fileIntent0 = new Intent(context,
                        AutoWarningActivity.class);
                fileIntent0.putExtra("type", type);
                fileIntent0
                        .putExtra("application_name",
                                returnPackageInfo.applicationInfo
                                        .loadLabel(packageManager));
                fileIntent0.putExtra("package_name",
                        returnPackageInfo.packageName);
                fileIntent0.putExtra("md5_short",
                        record.md5Short);
                // open the warning screen instead of the diary
                appIntent = PendingIntent.getActivity(context, 0, fileIntent0,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                cancelNotify = true;
            }
        } else {
            cancelNotify = true;
        }
        android.support.v4.app.bb nb = new android.support.v4.app.bb(
                context);
        nb.a(header);
        nb.b(message);
        nb.a(R.drawable.favicon);
        nb.d = appIntent;
        Notification notification = nb.a().b();

        // API level 14 and above use the notify layout, and older levels use notify_old_version.
        // Both get the same icon, title and message and are assigned as contentView, which
        // overrides any view the notification already had.
        if (Build.VERSION.SDK_INT > 13) {
            RemoteViews notificationView = new RemoteViews(
                    context.getPackageName(), R.layout.notify);
            notification.contentView = notificationView;
            notification.contentView.setImageViewResource(
                    R.id.imagenotify, R.drawable.bkavb);
            notification.contentView.setTextViewText(
                    R.id.texttitnotify, "Guardian Antivirus");
            notification.contentView.setTextViewText(
                    R.id.textnotify, message);
        } else {
            RemoteViews notificationView = new RemoteViews(
                    context.getPackageName(), R.layout.notify_old_version);
            notification.contentView = notificationView;
            notification.contentView.setImageViewResource(
                    R.id.imagenotify, R.drawable.bkavb);
            notification.contentView.setTextViewText(
                    R.id.texttitnotify, "Guardian Antivirus");
            notification.contentView.setTextViewText(
                    R.id.textnotify, message);
        }

        notification.flags |= Notification.FLAG_AUTO_CANCEL; // Close notifycation
        notification.contentIntent = appIntent;
        // The ID is the number of seconds since midnight, from 0 to 86399; for example, 14:05:09
        // gives 14*3600 + 5*60 + 9 = 50709. Two notifications posted in the same second share an
        // ID, so the later one replaces the earlier.
        int notifyId = secondsOfDay();
        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.notify(notifyId, notification);

        // This runs for packages without a malware record.
        if (cancelNotify) {
            // auto close notifycation
            Thread t1 = new Thread(new CancelNotificationRunnable(mNM, notifyId));
            t1.start();
        }
        // Overwrites the shared version text before asking BmsUtils to update the widget with
        // ScanDiary as the class.
        BmsUtils.versionName = "Version 3.0.10.57";
        BmsUtils.updateWidget(context, ScanDiary.class);

    }

    /**
     * Computes the local time of day in seconds from Calendar; the starting value is returned
     * unchanged only if reading the calendar throws.
     */
    private static int secondsOfDay() {
        int seconds = 23 * 60 + 31;
        try {
            Calendar c = Calendar.getInstance();
            int hours = c.get(Calendar.HOUR_OF_DAY);
            int minutes = c.get(Calendar.MINUTE);
            seconds = hours * 3600 + minutes * 60
                    + c.get(Calendar.SECOND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Scans each package in this thread against a malware list loaded once from MalwareDatabase.
     * Positives are recorded in the malware and call-block databases, every package that passes
     * the filters gets a notification, and all results go into one virus diary entry.
     * startScanActivity also opens the warning screen and starts the notify service for each
     * positive. The method returns early, skipping the diary, if the list is empty or the database
     * instance is null when a positive is found.
     */
    private void scanPackages(Context context, String[] packages,
                              boolean startScanActivity) {
        try {

            if (ScanUtils.apkFiles != null)
                ScanUtils.apkFiles.clear();

            // The stored language index selects the entry of each LocalizedStrings array used in
            // the notification texts, so it must be set before the loop.
            int language = PreferenceManager
                    .getDefaultSharedPreferences(
                            context.getApplicationContext()).getInt(
                            "language", 0);
            BkavApplication.languageIndex = language;

            packageManager = context.getApplicationContext()
                    .getPackageManager();
            if (packageManager == null || packages == null
                    || packages.length <= 0)
                return;
            ArrayList<ScanRecord> malwareList = null;
            // Stays null if no database instance exists, and then every package keeps threat level
            // 0.
            if (MalwareDatabase.getInstance(context) != null) {
                malwareList = MalwareDatabase.getAllMalware();
            }
            PackageInfo packageInfo = null;
            PackageInfo returnPackageInfo = null;

            for (int i = 0; i < packages.length; i++) {
                // The service's own package is never scanned.
                if (packages[i].equals(getApplicationInfo().packageName)) {
                    continue;
                }

                // A package that is not installed makes getPackageInfo throw
                // NameNotFoundException. The outer catch handles it, so the remaining packages are
                // not scanned and the diary insert is skipped.
                packageInfo = packageManager.getPackageInfo(packages[i],
                        PackageManager.GET_PERMISSIONS);
                returnPackageInfo = packageManager.getPackageInfo(
                        packages[i], PackageManager.GET_SIGNATURES);

                if (packageInfo == null || returnPackageInfo == null)
                    continue;

                // For one specific companion package, the contact observer singleton is registered
                // on a fixed contact content URI, with descendant URIs included.
                if (packageInfo.packageName
                        .equals("bkav.bpb.main")) {
                    BpbContactObserver bpbContactObserver = BpbContactObserver
                            .getInstance(context);

                    if (bpbContactObserver != null) {
                        context.getApplicationContext()
                                .getContentResolver()
                                .registerContentObserver(
                                        Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"),
                                        true, bpbContactObserver);
                    }

                }

                // Linear search of PackageWhitelist.WHITELISTED_PACKAGES by exact package name.
                boolean isWhileListedPackage = false;
                for (int j = 0; j < PackageWhitelist.WHITELISTED_PACKAGES.length; j++) {
                    if (PackageWhitelist.WHITELISTED_PACKAGES[j]
                            .equals(packageInfo.packageName)) {
                        isWhileListedPackage = true;
                        break;
                    }
                }

                // Only packages that are not whitelisted, and for which isInstalledBefore returns
                // false against ScanHelper's latest install time, are scanned; the rest get no
                // notification, record or diary entry.
                if (isWhileListedPackage == false
                        && PackageScanner.isInstalledBefore(packageInfo,
                        ScanHelper.getLatestInstallTime(context)) == false) {
                    // Default result: threat level 0 with the package name as the app name, kept
                    // when no malware record matches.
                    int threatType = 0;
                    String appName = packages[i];
                    ScanResult scanResult = new ScanResult(threatType,
                            appName);

                    if (malwareList != null) {

                        // The first record with an equal package name wins and supplies its threat
                        // level and app name.
                        for (int j = 0; j < malwareList.size(); j++) {
                            String tempMal = ((ScanRecord) malwareList
                                    .get(j)).packageName;
                            if (tempMal.equals(packages[i])) {
                                scanResult = new ScanResult(
                                        ((ScanRecord) malwareList.get(j)).threatLevel,
                                        ((ScanRecord) malwareList.get(j)).appName);
                                break;
                            }
                        }
                    }

                    // A negative threat level drops the package entirely: no notification and no
                    // entry in scanResults.
                    if (scanResult.threatLevel < 0) {
                        continue;
                    }

                    // A positive level is stored as a malware record, optionally shown in the
                    // warning screen, notified and written to the call-block reports; level 0 goes
                    // to the else branch.
                    if (scanResult.threatLevel > 0) {
                        String pkgShortMd5 = ScanHelper
                                .getFileHashPrefix(packageInfo.applicationInfo.sourceDir);
                        // A missing database instance ends the whole method here, so later
                        // packages and the diary insert are skipped.
                        if (MalwareDatabase.getInstance(context) == null)
                            return;
                        MalwareDatabase.insertMalware(new ScanRecord(
                                packageInfo.applicationInfo.loadLabel(
                                        packageManager).toString(),
                                packages[i], scanResult.threatLevel,
                                1,
                                pkgShortMd5));
                        if (startScanActivity) {
                            // NEW_TASK is required to start an activity from a service context;
                            // combined with MULTIPLE_TASK, each positive opens its own warning
                            // task.
                            Intent warningActivity = new Intent(
                                    context.getApplicationContext(),
                                    AutoWarningActivity.class);
                            warningActivity.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // The extras use the same keys that showNotification puts on its
                            // warning intent, so AutoWarningActivity receives the same data by
                            // either route.
                            warningActivity.putExtra(
                                    "type",
                                    scanResult.threatLevel);
                            warningActivity
                                    .putExtra(
                                            "application_name",
                                            packageInfo.applicationInfo
                                                    .loadLabel(packageManager));
                            warningActivity
                                    .putExtra(
                                            "package_name",
                                            packageInfo.packageName);
                            warningActivity
                                    .putExtra(
                                            "md5_short",
                                            pkgShortMd5);
                            context.startActivity(warningActivity);
                            ScanHelper
                                    .startNotifyService(context
                                            .getApplicationContext());
                        }
                        // display hint virus
                        showNotification(
                                context.getApplicationContext(),
                                LocalizedStrings.scanPackagePrefixes[BkavApplication.languageIndex]
                                        + packageInfo.applicationInfo
                                        .loadLabel(packageManager),
                                LocalizedStrings.reportLabels2[BkavApplication.languageIndex]
                                        + " "
                                        + packageInfo.applicationInfo
                                        .loadLabel(packageManager)
                                        + " "
                                        + LocalizedStrings.maliciousSoftwareWarnings[BkavApplication.languageIndex],
                                packageInfo);

                        // Each positive opens and closes its own CallBlockDatabase around a single
                        // insertReport call.
                        CallBlockDatabase callBlockDatabase = new CallBlockDatabase(
                                context.getApplicationContext());
                        callBlockDatabase.open();

                        String digestString = ScanHelper
                                .readFileDigest(packageInfo.applicationInfo.sourceDir);
                        // The report code is the threat level plus 100, and the text joins the
                        // package, version name and file digest with a pipe; for example, level 2
                        // for pkg at version 1.2 gives 102 and "pkg|1.2|digest".
                        callBlockDatabase.insertReport(
                                3,
                                scanResult.threatLevel + 100,
                                new java.util.Date().getTime(), packages[i]
                                        + "|" + packageInfo.versionName
                                        + "|" + digestString);
                        callBlockDatabase.close();

                    } else {
                        // Skip this app's own package
                        if (!packageInfo.packageName
                                .equals(getApplicationInfo().packageName)) {
                            // notify that the package is safe
                            showNotification(
                                    context.getApplicationContext(),
                                    LocalizedStrings.scanPackagePrefixes[BkavApplication.languageIndex]
                                            + packageInfo.applicationInfo
                                            .loadLabel(packageManager),
                                    LocalizedStrings.reportLabels2[BkavApplication.languageIndex]
                                            + " "
                                            + packageInfo.applicationInfo
                                            .loadLabel(packageManager)
                                            + " "
                                            + LocalizedStrings.safeStatusLabels[BkavApplication.languageIndex],
                                    packageInfo);
                        }
                    }

                    // Runs for level 0 and positive levels alike, so the diary lists packages
                    // found clean as well as positives.
                    MalwareFileInfo fileInfo = new MalwareFileInfo(
                            packageInfo.applicationInfo.loadLabel(
                                    packageManager).toString(),
                            scanResult.threatLevel, packageInfo.packageName,
                            ScanHelper
                                    .getFileHashPrefix(packageInfo.applicationInfo.sourceDir));
                    scanResults.add(fileInfo);
                }
            }
            // insert data virus diary to DB

            if (scanResults.size() > 0) {
                // One diary entry per intent, holding the count and the full list with the fixed
                // value 3, written only when the helper instance exists.
                if (VirusDiaryHelper.getInstance(context) != null) {
                    Calendar now = Calendar.getInstance();
                    VirusDiaryHelper.insertDiary(now.getTimeInMillis(),
                            3,
                            scanResults.size(), scanResults);
                }
            }

        } catch (Exception e) {
            // Failures are also written to the app log through BmsUtils.writeLog with this
            // method's tag.
            e.printStackTrace();
            BmsUtils.writeLog("ScanUpdateBackgound::scanUpdatePackage::"
                    + e.toString());
        }
    }

    // This function is used to quick scan apps when they are installed
    private void startProtectScans(Context context, String[] packages) {

        // Refreshes the shared language index from preferences, as scanPackages does.
        int language = PreferenceManager.getDefaultSharedPreferences(
                context.getApplicationContext()).getInt(
                "language", 0);
        BkavApplication.languageIndex = language;

        // Filled only when null, so a value left by an earlier call is reused.
        if (packageManager == null) {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
        }
        if (packageManager == null || packages == null
                || packages.length <= 0)
            return;

        // Unlike scanPackages, this loop does no malware matching itself; it only filters packages
        // and launches a screen for each one that remains.
        for (int i = 0; i < packages.length; i++) {
            if (packages[i].equals(getApplicationInfo().packageName)) {
                continue;
            }

            // the whitelist lookup result is not used here
            for (int j = 0; j < PackageWhitelist.WHITELISTED_PACKAGES.length; j++) {
                PackageWhitelist.WHITELISTED_PACKAGES[j].equals(packages[i]);
            }

            PackageInfo packageInfo = null;
            try {
                // A missing package throws NameNotFoundException, and here only that package is
                // skipped.
                packageInfo = packageManager.getPackageInfo(
                        packages[i], PackageManager.GET_PERMISSIONS);
                long lasUpdate = ScanHelper
                        .getLatestInstallTime(context);
                boolean isLasInstall = PackageScanner.isInstalledBefore(
                        packageInfo, lasUpdate);

                // Packages for which isInstalledBefore returns true against the latest install
                // time are skipped.
                if (isLasInstall)
                    continue;
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }

            // Same companion-package observer registration as in scanPackages, here through the
            // given context's content resolver.
            if (packages[i].equals("bkav.bpb.main")) {
                BpbContactObserver bpbContactObserver = BpbContactObserver
                        .getInstance(context
                                .getApplicationContext());
                if (bpbContactObserver != null) {
                    context.getContentResolver()
                            .registerContentObserver(
                                    Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"),
                                    true, bpbContactObserver);
                }
            }

            // One AutoProtectScanActivity is started per remaining package, each in its own task
            // because of NEW_TASK with MULTIPLE_TASK. The package goes under pkg_names as a single
            // String, not the array this service reads under that key.
            Intent serviceIntent = new Intent(context,
                    AutoProtectScanActivity.class);
            serviceIntent.putExtra("pkg_names", packages[i]);
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.getApplicationContext().startActivity(serviceIntent);
        }
    }
}
