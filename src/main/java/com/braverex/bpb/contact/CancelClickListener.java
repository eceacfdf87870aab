/*
 * Cancels whatever dialog is currently stored in the shared static ContactTempActivity.dialog
 * field.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {
	@Override
	public final void onClick(final View v) {
		ContactTempActivity.dialog.cancel();
	}
}
