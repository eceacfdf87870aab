/*
 * Closes the reset-password dialog that ForgetPassListener built, reaching it through the shared
 * LoginActivity when Cancel is tapped.
 */
package bms.setup;

import android.view.View;

final class CancelResetListener implements View.OnClickListener {

    final ForgetPassListener owner;

    CancelResetListener(ForgetPassListener forgetPassListener) {
        owner = forgetPassListener;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.resetDialog.dismiss();
    }

}
