/*
 * Closes the remove-confirmation dialog without changing anything when its negative button is
 * pressed.
 */
package app.scan;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final AppItemClickListener parent;

	CancelClickListener(AppItemClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
