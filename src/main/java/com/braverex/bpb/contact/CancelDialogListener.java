/*
 * Closes the shared info dialog held statically by ContactPrivateActivity when its cancel button
 * is pressed, and does nothing else.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {

	final ContactPrivateHandler handler;

	CancelDialogListener(ContactPrivateHandler paramContactPrivateHandler){

		handler = paramContactPrivateHandler;
	}
	@Override
	public void onClick(View paramView) {

		ContactPrivateActivity.infoDialog.cancel();
	}

}
