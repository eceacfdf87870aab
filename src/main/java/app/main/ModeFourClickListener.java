/*
 * Stores 4 in the activity's selectedDay field, then opens the activity's managed dialog with id
 * 4, so the two values stay equal.
 */
package app.main;

import android.view.View;

final class ModeFourClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ModeFourClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ModeFourClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.selectedDay = 4;
        activity.showDialog(4);
    }
}
