/*
 * Closes the blacklist screen: it hides blacklistLayout, shows spamLayout2 in its place and
 * dismisses the soft keyboard bound to the blacklist edit box.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HidePanelKeyboardClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private HidePanelKeyboardClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    HidePanelKeyboardClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.blacklistLayout.setVisibility(View.GONE);
        activity.spamLayout2.setVisibility(View.VISIBLE);
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.blacklistEditBox.getWindowToken(), 2);
    }
}
