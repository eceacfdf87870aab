package app.main;

import android.content.DialogInterface;

/**
 * OK handler for the alert shown when no recovery route exists. It does nothing, so the dialog
 * just closes.
 */
final class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    final ResetPassClickListener owner;

    NoOpDialogListener3(ResetPassClickListener resetPassClickListener) {
        owner = resetPassClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
