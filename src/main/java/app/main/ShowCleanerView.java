/*
 * UI-thread step posted by ScanListener.onScanComplete; it only makes the second percent label
 * visible.
 */
package app.main;

import android.widget.TextView;

final class ShowCleanerView implements Runnable {
    final ScanListener owner;

    ShowCleanerView(ScanListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	owner.activity.percentTextB.setVisibility(TextView.VISIBLE);
    }
}
