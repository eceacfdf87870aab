/*
 * Lets the keyboard's editor action start the same scan action as ScanActionClickListener, but
 * only after checking the activity's code input box.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class ScanEditorActionListener implements TextView.OnEditorActionListener {
    final BMSActivity activity;

    private ScanEditorActionListener(BMSActivity activity) {
        this.activity = activity;
    }

    ScanEditorActionListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only editor action id 6 counts, and an empty code input is ignored, so nothing runs
        // without typed input.
        if (i == 6 && activity.codeInput.getText().toString().length() > 0) {
            BMSActivity.runScanAction(activity);
        }
        return false;
    }
}
