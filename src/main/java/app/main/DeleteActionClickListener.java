/*
 * Forwards a click on its view straight to BMSActivity.runDeleteAction for the activity it was
 * built with, with no input check of its own.
 */
package app.main;

import android.view.View;

final class DeleteActionClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private DeleteActionClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    DeleteActionClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        BMSActivity.runDeleteAction(activity);
    }
}
