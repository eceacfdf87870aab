/*
 * Closes the whitelist screen: it hides whitelistLayout, shows spamLayout2 in its place and
 * dismisses the soft keyboard bound to the code input box.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HidePanelShowListClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private HidePanelShowListClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    HidePanelShowListClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.whitelistLayout.setVisibility(View.GONE);
        activity.spamLayout2.setVisibility(View.VISIBLE);
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.codeInput.getWindowToken(), 2);
    }
}
