/*
 * Builds the auto-protect result screen once the progress layout's fade-out ends, branching on the
 * scan result's threat level. Level 0 shows a safe report, records a diary entry unless the
 * scanned app is this app, and closes after five seconds. Level -1 closes at once. Any other level
 * fills the malware report, wires its buttons and logs the detection to several stores. Package
 * info and the APK path come from the task's scan thread, and views and the threat name are
 * written back onto the activity.
 */
package app.scan;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class ScanAnimationEndListener implements Animation.AnimationListener {
    final AutoProtectScanTask task;
    final ScanResult result;

    ScanAnimationEndListener(AutoProtectScanTask task, ScanResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The faded-out animation layout is hidden in every branch, including -1.
        task.activity.animationLayout.setVisibility(View.GONE);
        if (result.threatLevel == 0) {
            AutoProtectScanActivity activity = task.activity;
            // The shared scan message is set even for a safe result. It joins the localized
            // malicious-app and infected labels, chosen by the shared language index, with a fixed
            // blue name.
            AutoProtectScanActivity.scanMessage = ScanStrings.maliciousAppLabels[BkavApplication.languageIndex] +
                    ", " +
                    ScanStrings.infectedLowerLabels[BkavApplication.languageIndex] +
                    " <font color=\"#0000FF\">MB.Cloud.RS</font>";
            activity.appNameView.setTextColor(Color.BLUE);
            // Shows the package label, then the localized safe label on a second line, in blue.
            activity.appNameView.setText(activity.packageInfo.applicationInfo.loadLabel(activity.getPackageManager()) + "\n" + ScanStrings.safeLabels[BkavApplication.languageIndex]);
            activity.safeSkipButton.setOnClickListener(new AutoProtectBackClickListener(activity));
            // Of the three layouts, only the safe report is left visible.
            activity.progressLayout.setVisibility(View.GONE);
            activity.malwareInfoLayout.setVisibility(View.GONE);
            activity.safeReportLayout.setVisibility(View.VISIBLE);
            activity.safeReportLayout.invalidate();

            ArrayList filesToReport = new ArrayList();
            // When the scanned package is this app itself, it is left out, the list stays empty
            // and the diary write is skipped.
            if (!result.packageName.equals(task.activity.getApplicationInfo().packageName)) {
                filesToReport.add(new MalwareFileInfo(task.scanThread.packageInfo.applicationInfo.loadLabel(task.activity.getPackageManager()).toString(),
                        result.threatLevel, result.packageName, ScanHelper.readFileDigest(task.scanThread.packageInfo.applicationInfo.sourceDir)));
            }

            if (filesToReport.size() > 0) {
                // If the diary helper can't be obtained, the method returns here and the delayed
                // finish below is not posted.
                if (VirusDiaryHelper.getInstance(BkavApplication.getContext()) == null) {
                    return;
                }
                // The diary row holds the current time, the fixed code 3, the entry count and the
                // list. The diary database file is backed up after that.
                VirusDiaryHelper.insertDiary(Calendar.getInstance()
                        .getTimeInMillis(), 3, filesToReport.size(), filesToReport);
                DataSaver.backupDatabase(task.activity.getApplicationContext(), "virus_diary.db");
            }

            // Finishes the activity 5000 ms later through the runnable, which reaches it via this
            // listener's task.
            new Handler().postDelayed(new AutoProtectDelayedFinishRunnable(this), 5000);
        } else if (result.threatLevel == -1) {
            task.activity.finish();
        } else {
            task.scanThread.packageInfo.applicationInfo.loadLabel(task.activity.getPackageManager()).toString();
            // The digest of the installed APK file is read once and reused for the threat name and
            // for the malware record.
            String fileDigest = ScanHelper.readFileDigest(task.scanThread.packageInfo.applicationInfo.sourceDir);
            /* Malware detected path */
            AutoProtectScanActivity activity = task.activity;
            ScanResult scanResult = result;
            activity.titleView = (TextView)activity.findViewById(R.id.report_malware_detail);
            activity.detailView = (TextView)activity.findViewById(R.id.auto_need_license_type);
            activity.statusView = (TextView)activity.findViewById(R.id.caution_if_nothave_pro);

            activity.reportButton = (Button)activity.findViewById(R.id.uninstall_malware);
            activity.skipButton = (Button)activity.findViewById(R.id.skip_uninstall_malware);

            // The report UI is filled only when these views are found. The notification and
            // database writes below run either way.
            if ((activity.titleTextView != null) && (activity.titleView != null) && (activity.reportButton != null) && (activity.skipButton != null)) {
                activity.titleTextView.setText(LocalizedStrings.autoProtectTitles[BkavApplication.languageIndex]);
                activity.appNameView.setText(activity.packageInfo.applicationInfo.loadLabel(activity.getPackageManager()));

                String packageName = scanResult.packageName;
                int threatLevel = scanResult.threatLevel;

                // Level 14 names the threat through AdwareScanner from the package name and
                // digest. Other levels build it from level and digest. The name is stored on
                // activity.text, where the info listener reads it later.
                if (threatLevel == 14) {
                    activity.text = AdwareScanner.qualifiedName(packageName, fileDigest, activity);
                } else {
                    activity.text = ScanState.buildThreatName(threatLevel, fileDigest);
                }
                activity.titleView.setText(Html.fromHtml(ScanStrings.maliciousAppLabels[BkavApplication.languageIndex] +
                                ", " +
                                ScanStrings.infectedLowerLabels[BkavApplication.languageIndex] +
                                " <font color=\"#0000FF\">" + activity.text + "</font>")
                );

                activity.reportButton.setText(ScanStrings.disinfectLabels[BkavApplication.languageIndex]);
                activity.skipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);
                // When experied is set, every threat except level 11 shows the license notice and
                // the removal note in parentheses. Level 11 hides both, which matches the
                // uninstall listener removing level 11 threats even on an expired license.
                if ((activity.prefs.getBoolean("experied", false)) && (threatLevel != 11)) {
                    activity.statusView.setVisibility(View.VISIBLE);
                    activity.statusView.setText(Html.fromHtml(ScanStrings.noProLicensePrefixes[BkavApplication.languageIndex] +
                                    ScanStrings.uninstallSolutionTexts[BkavApplication.languageIndex] +
                                    ScanStrings.allAboveSoftwaresTexts[BkavApplication.languageIndex] +
                                    "<b>" + ScanStrings.bkavRecommendsTexts[BkavApplication.languageIndex] + "</b>" +
                                    ScanStrings.youShouldUseTexts[BkavApplication.languageIndex] +
                                    ScanStrings.licensedSoftwareProtectedTexts[BkavApplication.languageIndex])
                    );
                    activity.detailView.setVisibility(View.VISIBLE);
                    activity.detailView.setText("(" + ScanStrings.licenseForRemovalNotes[BkavApplication.languageIndex] + ")");
                } else {
                    activity.detailView.setVisibility(View.GONE);
                    activity.statusView.setVisibility(View.GONE);
                }
                // The uninstall and info listeners capture the package name and level now rather
                // than reading them from the activity later.
                activity.skipButton.setOnClickListener(new AutoProtectCloseClickListener(activity));
                activity.reportButton.setOnClickListener(new AutoProtectUninstallClickListener(activity, packageName, threatLevel));
                activity.appNameView.setOnClickListener(new AutoProtectInfoClickListener(activity, packageName, scanResult));

                // Leaves only the malware layout visible.
                activity.progressLayout.setVisibility(View.GONE);
                activity.safeReportLayout.setVisibility(View.GONE);
                activity.malwareInfoLayout.setVisibility(View.VISIBLE);
                activity.malwareInfoLayout.invalidate();
            }

            ScanHelper.startNotifyService(task.activity.getApplicationContext());
            // Every record is written only when the malware database instance exists. First comes
            // a malware record with the fixed value 1, then a report row whose level is offset by
            // 100 (level 5 becomes 105), holding package, version name and digest joined by |. A
            // diary entry follows as in the safe branch.
            if (MalwareDatabase.getInstance(task.activity.getApplicationContext()) != null) {
                MalwareDatabase.insertMalware(new ScanRecord(task.scanThread.packageInfo.applicationInfo
                        .loadLabel(task.activity.getPackageManager()).toString(), result.packageName, result.threatLevel,
                        1, fileDigest));
                // The report database is opened and closed around this single insert.
                CallBlockDatabase newItem = new CallBlockDatabase(task.activity.getApplicationContext());
                newItem.open();
                newItem.insertReport(3, result.threatLevel + 100, new Date().getTime(),
                        result.packageName + "|" + task.scanThread.packageInfo.versionName + "|" + fileDigest);
                newItem.close();
                ArrayList files = new ArrayList();
                if (!scanResult.packageName.equals(task.activity.getApplicationInfo().packageName)) {
                    files.add(new MalwareFileInfo(task.scanThread.packageInfo.applicationInfo.loadLabel(task.activity.getPackageManager()).toString(),
                            result.threatLevel, result.packageName, ScanHelper.readFileDigest(task.scanThread.packageInfo.applicationInfo.sourceDir)));
                }

                // Unlike the safe branch, a missing diary helper here only skips the diary write;
                // it does not leave the method.
                if (files.size() > 0 && VirusDiaryHelper.getInstance(task.activity.getApplicationContext()) != null) {
                    VirusDiaryHelper.insertDiary(Calendar.getInstance().getTimeInMillis(), 3, files.size(), files);
                    DataSaver.backupDatabase(task.activity.getApplicationContext(), "virus_diary.db");
                }
            }
        }
    }

    /**
     * Nothing is needed on repeat or start.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
