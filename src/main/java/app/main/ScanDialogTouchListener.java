/*
 * Touch handler for the recommendation dialog shown before a scan without network. On finger lift
 * it performs a click, dismisses the dialog and starts the prepared ScanTask.
 */
package app.main;

import android.view.MotionEvent;
import android.view.View;

import app.scan.ScanTask;

final class ScanDialogTouchListener implements View.OnTouchListener {

    final ScanToggleClickListener owner;
    final ScanTask scanStarter;

    ScanDialogTouchListener(ScanToggleClickListener scanToggleClickListener, ScanTask scanTask) {
        owner = scanToggleClickListener;
        scanStarter = scanTask;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = false;
        // Action 1 is ACTION_UP, and only then is the touch consumed; other actions return false.
        if (motionEvent.getAction() == 1) {
            view.performClick();
            owner.activity.scanHelper.dismiss();
            scanStarter.startScan();
            result = true;
        }
        return result;
    }
}
