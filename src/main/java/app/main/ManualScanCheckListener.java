/*
 * When its checkbox becomes checked, stores "OptionsScan" as 3 and opens the ScanManualOption
 * screen unless a scan thread is alive. It then always unchecks fullScanRadio; unchecking the box
 * does nothing.
 */
package app.main;

import android.content.Intent;
import android.widget.CompoundButton;

import app.scan.ScanManualOption;
import app.scan.ScanTask;

public final class ManualScanCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BMSActivity activity;

    public ManualScanCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        if (isChecked) {
            activity.prefsEditor.putInt("OptionsScan", 3);
            activity.prefsEditor.commit();
            boolean isScanning = ScanTask.scanThread != null && ScanTask.scanThread.isAlive();
            if (!isScanning) {
                Intent intent = new Intent(activity.getApplicationContext(), ScanManualOption.class);
                // Request code 9999 identifies this launch when its result comes back to the
                // activity.
                activity.startActivityForResult(intent, 9999);
            }
            activity.fullScanRadio.setChecked(false);
        }
    }
}
