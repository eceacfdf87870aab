/*
 * Click listener that dismisses the dialog it was built with when any view it is attached to is
 * clicked.
 */
package app.main;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener3 implements android.view.View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
