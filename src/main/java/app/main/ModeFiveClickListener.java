/*
 * Stores 5 in the activity's selectedDay field, then opens the activity's managed dialog with id
 * 5, so the two values stay equal.
 */
package app.main;

import android.view.View;

final class ModeFiveClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ModeFiveClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ModeFiveClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.selectedDay = 5;
        activity.showDialog(5);
    }
}
