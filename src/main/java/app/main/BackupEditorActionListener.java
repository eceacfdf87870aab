/*
 * Lets the keyboard's editor action start the same backup action as BackupActionClickListener, but
 * only after checking the activity's blacklist box.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class BackupEditorActionListener implements TextView.OnEditorActionListener {
    final BMSActivity activity;

    private BackupEditorActionListener(BMSActivity activity) {
        this.activity = activity;
    }

    BackupEditorActionListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only editor action id 6 counts, and an empty blacklist box is ignored, so nothing runs
        // without typed input.
        if (i == 6 && activity.blacklistEditBox.getText().toString().length() > 0) {
            BMSActivity.runBackupAction(activity);
        }
        return false;
    }
}
