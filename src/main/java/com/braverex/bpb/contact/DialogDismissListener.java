/*
 * Button handler that dismisses, when clicked, the dialog it was constructed with.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final ContactPrivateActivity activity;
	final Dialog dialog;
	DialogDismissListener(ContactPrivateActivity contactPrivateActivity, Dialog d) {
		activity = contactPrivateActivity;
		dialog = d;
	}
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
