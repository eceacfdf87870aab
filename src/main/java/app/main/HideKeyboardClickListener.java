/*
 * Click handler that submits the entered password through the activity, then hides the soft
 * keyboard attached to passwordInput's window.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {

    final BMSActivity activity;

    private HideKeyboardClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the activity.
     */
    HideKeyboardClickListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.submitPassword();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 2);
    }
}
