/*
 * Button listener that does nothing on click; the alert dialog dismisses itself when its button is
 * pressed.
 */
package bms.setup;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {

    final ForgetPassListener owner;

    NoopDialogListener(ForgetPassListener forgetPassListener) {
        owner = forgetPassListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }

}
