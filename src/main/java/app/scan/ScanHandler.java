/*
 * Receives the end-of-scan message on the handler's thread and turns the finished scan into
 * screens, a widget update, diary rows and a notification. It holds the ScanTask only weakly and
 * does nothing once the task has been collected. Every message switches to the scan layout, but
 * only a data value of 0, which ScanRunner sends when scanning ends, does more. It reads the
 * counts and result list that ScanHelper filled during the scan. Any exception is printed and
 * swallowed.
 */
package app.scan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.lang.ref.WeakReference;
import java.util.Calendar;

final class ScanHandler extends Handler {

    /**
     * A weak reference does not keep the ScanTask reachable; handleMessage checks it for null
     * before use.
     */
    private final WeakReference<ScanTask> scanTaskRef;

    public ScanHandler(ScanTask scanTask) {
        scanTaskRef = new WeakReference<>(scanTask);
    }

    @Override
    public final void handleMessage(Message msg) {
        final ScanTask scanTask = scanTaskRef.get();
        try {
            if (scanTask != null) {
                // Bundle.getInt returns 0 for a missing key, so a message without "data" is
                // handled as scan-complete.
                int msgData = msg.getData().getInt("data");

                // These layout changes run for every message while the task exists, before the
                // switch looks at the data value.
                ScanTask.startLayout.setVisibility(View.GONE);
                ScanTask.scanLayout.setVisibility(View.VISIBLE);
                ScanTask.doneLayout.setVisibility(View.GONE);
                ScanTask.optionButton.setChecked(false);
                switch (msgData) {
                case 0:
                    scanTask.actionButton.setText(LocalizedStrings.scanLabels[BkavApplication.languageIndex]);
                    // The continue report is shown when detections exceed errors: 3 infected and 1
                    // error gives 2 > 0, while 2 infected and 2 errors falls through to the OK
                    // report.
                    if (ScanHelper.infectedCount - ScanHelper.errorCount > 0) {
                        String statusMessage = LocalizedStrings.totalFilesScannedLabels[BkavApplication.languageIndex] + " "
                                + Integer.toString(ScanHelper.scannedCount);

                        statusMessage += "\n" + LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex] + " "
                                + Integer.toString(ScanHelper.infectedCount);
                        statusMessage += "\n\n" + LocalizedStrings.clickContinueHints[BkavApplication.languageIndex];
                        BmsUtils.versionName = LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex];
                        BmsUtils.updateWidget(ScanTask.context, ScanDiary.class);

                        // show warning screen
                        if (ScanTask.scanStatus < 2) {
                            // Raises scanStatus to at least 2 without lowering a higher value, so
                            // scheduleReminder below sets its alarm.
                            ScanTask.scanStatus = 2;
                        }
                        // The activity is started from the application context, which needs
                        // FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
                        Intent warning = new Intent(ScanTask.context.getApplicationContext(), ScanGeneralReportContinue.class);
                        warning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
                        warning.putExtra("general_report", statusMessage);
                        warning.putExtra("manual_scan", 1);
                        ScanTask.context.getApplicationContext().startActivity(warning);
                        scanTask.scheduleReminder(ScanTask.context);
                    } else {
                        String statusMessage = LocalizedStrings.totalFilesScannedLabels[BkavApplication.languageIndex] + " "
                                + Integer.toString(ScanHelper.scannedCount);

                        statusMessage += "\n" + LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex] + " "
                                + Integer.toString(ScanHelper.infectedCount);

                        BmsUtils.versionName = LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex];
                        BmsUtils.updateWidget(ScanTask.context, ScanDiary.class);

                        // show report screen
                        Intent warning = new Intent(ScanTask.context.getApplicationContext(), ScanGeneralReportOK.class);
                        warning.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
                        warning.putExtra("general_report", statusMessage);
                        ScanTask.context.getApplicationContext().startActivity(warning);
                        // Here scanStatus was not raised, so scheduleReminder arms its alarm only
                        // if an earlier scan already left scanStatus above 0.
                        scanTask.scheduleReminder(ScanTask.context);
                    }

                    // Either branch ends by recording one diary row stamped with the current time,
                    // type 2, the number of results and the result list.
                    if (ScanTask.prefs != null && ScanTask.prefs.getBoolean("experied", false)
                            && ScanTask.prefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false) == false) {
                        // If the diary helper cannot be obtained, break leaves the switch, which
                        // also skips the notification and backup below.
                        if (VirusDiaryHelper.getInstance(ScanTask.context) == null)
                            break;
                        if (ScanHelper.results.size() > 3) {
                            int half = (ScanHelper.results.size() - 1) / 2;
                            for (int index = 0; index <= half; index++) {
                                ((MalwareFileInfo) (ScanHelper.results.get(index))).path = ((MalwareFileInfo) (ScanHelper.results
                                        .get(index))).path;
                            }

                            VirusDiaryHelper.insertDiary(Calendar.getInstance().getTimeInMillis(), 2, ScanHelper.results.size(),
                                    ScanHelper.results);
                        } else {
                            VirusDiaryHelper.insertDiary(Calendar.getInstance().getTimeInMillis(), 2, ScanHelper.results.size(),
                                    ScanHelper.results);
                        }
                    } else {
                        if (VirusDiaryHelper.getInstance(ScanTask.context) == null)
                            break;
                        VirusDiaryHelper.insertDiary(Calendar.getInstance().getTimeInMillis(), 2, ScanHelper.results.size(),
                                ScanHelper.results);
                    }

                    // The notification text depends on infectedCount alone, unlike the report
                    // choice above, which subtracts errorCount.
                    if (ScanHelper.infectedCount == 0) {

                        scanTask.showNotification(ScanTask.context, LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex],
                                LocalizedStrings.phoneSafeMessages[BkavApplication.languageIndex], ScanDiary.class);
                    } else {
                        scanTask.showNotification(ScanTask.context,
                                LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex],
                                LocalizedStrings.detectionMessages[BkavApplication.languageIndex], ScanDiary.class);
                        // The database backup runs on a new thread rather than on the handler's
                        // thread, and only when something was detected.
                        Thread backupRunnable = new Thread(new DiaryRunnable(this));
                        backupRunnable.start();
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
