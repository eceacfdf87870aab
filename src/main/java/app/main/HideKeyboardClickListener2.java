/*
 * Runs the activity's search and then hides the soft keyboard bound to the search box, in that
 * order, on each click.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener2 implements View.OnClickListener {
    final BMSActivity activity;

    private HideKeyboardClickListener2(BMSActivity activity) {
        this.activity = activity;
    }

    HideKeyboardClickListener2(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        // The search runs before the keyboard is dismissed, using whatever the search box holds at
        // click time.
        BMSActivity.runSearch(activity);
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 2);
    }
}
