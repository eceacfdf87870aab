/*
 * Starts the activity's search when the keyboard's editor action fires.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class ImeDoneEditorListener implements TextView.OnEditorActionListener {
    final BMSActivity activity;

    private ImeDoneEditorListener(BMSActivity activity) {
        this.activity = activity;
    }

    ImeDoneEditorListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Unlike the other editor listeners, this one does not check for an empty box, so an empty
        // search also runs.
        if (i == 6) {
            BMSActivity.runSearch(activity);
        }
        return false;
    }
}
