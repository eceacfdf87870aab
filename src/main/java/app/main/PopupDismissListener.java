package app.main;

import android.content.DialogInterface;

/**
 * Actions to be done when a popup is closed.
 */
final class PopupDismissListener implements DialogInterface.OnDismissListener
{
    final BMSActivity activity;

    PopupDismissListener(BMSActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Every dismissal, however the popup was closed, opens the alert dialog.
     */
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        BmsUtils.showAlertDialog(activity);
    }
}
