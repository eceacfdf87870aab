package com.braverex.bpb.contact;

import android.view.View;

/**
 * Huy y theh xoa sau khi da khoi phuc danh ba ve
 * 
 */
final class DialogCancelListener implements View.OnClickListener {
	DialogCancelListener() {
	}

	/**
	 * Cancels the shared static info dialog, which must already exist when this is clicked.
	 */
	public final void onClick(View view) {
		ContactPrivateActivity.infoDialog.cancel();
	}
}
