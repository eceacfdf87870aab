/*
 * Cancel handler for the reset-password dialog: it dismisses the dialog stored on the login
 * activity, reached through the owning listener.
 */
package app.main;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ResetPassClickListener owner;

    CancelClickListener(ResetPassClickListener resetPassClickListener) {
        owner = resetPassClickListener;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.conflictDialog.dismiss();
    }
}
