/*
 * Closes the alarm input screen: it hides the soft keyboard bound to alarmInput, hides the main
 * panel and shows spamLayout2 in its place.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideInputPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private HideInputPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    HideInputPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.alarmInput.getWindowToken(), 2);
        // mainPanel is reached through the BMSActivity class rather than this activity instance,
        // unlike spamLayout2 on the next line.
        BMSActivity.mainPanel.setVisibility(View.GONE);
        activity.spamLayout2.setVisibility(View.VISIBLE);
    }
}
