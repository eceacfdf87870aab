package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.ViewList;

final class ViewListOpenListener implements View.OnClickListener {
    final BMSActivity activity;

    private ViewListOpenListener(BMSActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedParameters")
    ViewListOpenListener(BMSActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        //Starting spam view activity
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
        }
        activity.prefsEditor.putInt("type_show", 3);
        // Committed before the activity starts, so ViewList can read type_show 3.
        activity.prefsEditor.commit();
        Intent i = new Intent(activity, ViewList.class);
        activity.startActivity(i);
    }
}
