/*
 * Closes the registration dialog that the parent listener created on the purchase request screen
 * when its cancel button is tapped.
 */
package app.main;

import android.view.View;

final class DismissDialogListener4 implements View.OnClickListener {
	final ShowRegisterDialogListener parent;
    DismissDialogListener4(ShowRegisterDialogListener parent) {
        this.parent = parent;
    }
	@Override
	public final void onClick(View v) {
		parent.activity.registerDialog.dismiss();
	}
}
