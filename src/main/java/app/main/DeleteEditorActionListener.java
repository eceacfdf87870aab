/*
 * Lets the keyboard's editor action start the same delete action as DeleteActionClickListener, but
 * only after checking the activity's alarm input box.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class DeleteEditorActionListener implements TextView.OnEditorActionListener {
    final BMSActivity activity;

    private DeleteEditorActionListener(BMSActivity activity) {
        this.activity = activity;
    }

    DeleteEditorActionListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only editor action id 6 counts, and an empty alarm input is ignored, so nothing runs
        // without typed input.
        if (i == 6 && activity.alarmInput.getText().toString().length() > 0) {
            BMSActivity.runDeleteAction(activity);
        }
        return false;
    }
}
