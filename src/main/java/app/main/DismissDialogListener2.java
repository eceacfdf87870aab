/*
 * Click listener that closes the AlertDialog passed to its constructor; the activity reference is
 * stored alongside it.
 */
package app.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog when clicked.
 */
final class DismissDialogListener2 implements View.OnClickListener
{
    final BMSActivity activity;
    final AlertDialog dialog;

    DismissDialogListener2(BMSActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
