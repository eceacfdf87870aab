/*
 * Toggles a scan from one button whose label shows the state. If the label equals the localized
 * scan text, it prepares the scan views and makes sure the virus-signature database has entries.
 * It then builds a ScanTask and starts it, first showing a recommendation dialog when there is no
 * network. Any other label opens StopScanningConfirmation instead.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.scan.RecommendDialog;
import app.scan.ScanHelper;
import app.scan.ScanStrings;
import app.scan.ScanTask;
import app.scan.StopScanningConfirmation;

final class ScanToggleClickListener implements View.OnClickListener {

    final BMSActivity activity;

    private ScanToggleClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the activity.
     */
    ScanToggleClickListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        // The label text is the only state checked, and it is compared with the entry for the
        // current language index.
        boolean canStartScanning = activity.scanButton2.getText().toString().equals(LocalizedStrings.scanLabels[BkavApplication.languageIndex]);
        if (canStartScanning) {
            activity.scanBackgroundLayout2.setVisibility(View.VISIBLE);
            activity.memoryLayout.setVisibility(View.GONE);
            activity.scanningInfoLayout.setVisibility(View.VISIBLE);
            activity.descriptionA.setText(LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex]);
            activity.descriptionA.setVisibility(View.GONE);

            // The database is opened only to count signatures and is closed at once. A count of 0
            // makes the activity copy its database before scanning.
            CallBlockDatabase dbHelper = new CallBlockDatabase(activity.getApplicationContext());
            dbHelper.openFileDatabase(activity.getApplicationContext());
            long virusCount = dbHelper.countVirusSignatures();
            dbHelper.close();
            if (virusCount == 0) {
                activity.copyDatabase();
            }
            // The static scan type is set to 2 before the ScanTask is constructed.
            ScanHelper.scanType = 2;
            ScanTask scanTask = new ScanTask(activity, activity.prefsEditor, activity.fileScanningLabel,
                    activity.descriptionA, activity.disinfectLabel, activity.scanButton2,
                    activity.scanProgressBar, activity.memoryLayout, activity.scanBackgroundLayout2,
                    activity.scanningInfoLayout, activity.installedScanRadio);
            // Without network the scan waits for the dialog, where ScanDialogTouchListener starts
            // it on touch; with network it starts at once.
            if (!BmsUtils.isNetworkAvailable(activity.getApplicationContext())) {
                activity.scanHelper = new RecommendDialog(activity, ScanStrings.cloudNetworkHints[BkavApplication.languageIndex],
                        new ScanDialogTouchListener(this, scanTask));
                activity.scanHelper.show();
            }
            else {
                scanTask.startScan();
            }
        }
        else {
            Intent intent = new Intent(activity.getApplicationContext(), StopScanningConfirmation.class);
            activity.startActivity(intent);
        }
    }
}
