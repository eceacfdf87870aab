/*
 * Editor-action handler that submits the password when the keyboard's Done action fires.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class KeyboardDoneActionListener implements TextView.OnEditorActionListener {

    final BMSActivity activity;

    private KeyboardDoneActionListener(BMSActivity activity) {
        this.activity = activity;
    }

    KeyboardDoneActionListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the event unconsumed, so default
        // handling still runs.
        if (actionId == 6) {
            activity.submitPassword();
        }
        return false;
    }
}
