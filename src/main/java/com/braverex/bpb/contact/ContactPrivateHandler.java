/*
 * UI-thread handler for the private contact list. arg1 1991 builds and shows a non-cancelable
 * confirm dialog in the shared infoDialog, with ConfirmDeleteListener on OK and
 * CancelDialogListener on cancel. Any other arg1 resets the restore and delete buttons and
 * switches between the empty description and the grid, picking the bottom bar or the add/edit bar
 * from editMode. arg1 1993 runs that refresh, then clears the list and starts a fresh
 * ContactLoadTask from page zero.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class ContactPrivateHandler extends Handler {
	final ContactPrivateActivity activity;

	ContactPrivateHandler(ContactPrivateActivity paramContactPrivateActivity) {
		this.activity = paramContactPrivateActivity;
	}

	public final void handleMessage(Message paramMessage) {
		if (paramMessage.arg1 == 1991) {
			View layoutInflater = View
					.inflate(ContactPrivateActivity.appContext,
							LayoutIds.dialog_info, null);
			TextView title = (TextView) layoutInflater
					.findViewById(ResourceIds.dialog_info_title);
			TextView message = (TextView) layoutInflater
					.findViewById(ResourceIds.dialog_info_message);
			Button okButton = (Button) layoutInflater
					.findViewById(ResourceIds.dialog_info_btnok);
			Button cancelBtn = (Button) layoutInflater
					.findViewById(ResourceIds.dialog_info_btn_cancle);
			title.setText(ContactPrivateActivity.appResources
					.getString(StringResources.contact_dialog_contact_added));
			message.setText(ContactPrivateActivity.appResources
					.getString(StringResources.contact_dialog_contact_added_delete));
			ContactPrivateActivity.infoDialog = new Dialog(
					ContactPrivateActivity.appContext);
			// A transparent window background lets only the inflated layout show.
			ContactPrivateActivity.infoDialog.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);
			ContactPrivateActivity.infoDialog.setContentView(layoutInflater);
			int width = this.activity.getResources().getDisplayMetrics().widthPixels;
			ContactPrivateActivity.infoDialog.getWindow().setGravity(16);
			// 13/14 of the screen width: a 720 px screen gives 13*720/14 = 668 px after integer
			// division.
			ContactPrivateActivity.infoDialog.getWindow().setLayout(
					13 * width / 14, LayoutParams.WRAP_CONTENT);

			// Not cancelable, so the dialog closes only through its two buttons.
			ContactPrivateActivity.infoDialog.setCancelable(false);

			ContactPrivateActivity.infoDialog.show();
			// Both listeners act on the static infoDialog, which was assigned above before they
			// are attached.
			okButton.setOnClickListener(new ConfirmDeleteListener(this));
			cancelBtn.setOnClickListener(new CancelDialogListener(this));
		} else {
			// After each refresh both action buttons start disabled and the restore label is
			// reset.
			this.activity.restoreButton.setEnabled(false);
			this.activity.deleteButton.setEnabled(false);
			this.activity.restoreButton.setText(this.activity.getResources()
					.getString(StringResources.button_restore));
			// An empty adapter also leaves edit mode and hides the bottom bar, since there is
			// nothing left to select.
			if (this.activity.contactAdapter.isEmpty()) {
				this.activity.descriptionLayout.setVisibility(View.VISIBLE);
				this.activity.contactGrid.setVisibility(View.GONE);
				if (this.activity.editMode == 1) {
					this.activity.editMode = 0;
					this.activity.bottomButtonBar.setVisibility(View.GONE);
				}
				this.activity.addEditBar.setVisibility(View.VISIBLE);
			} else {
				if (this.activity.editMode == 1) {
					this.activity.bottomButtonBar.setVisibility(View.VISIBLE);
					this.activity.addEditBar.setVisibility(View.GONE);
				} else {
					this.activity.bottomButtonBar.setVisibility(View.GONE);
					this.activity.addEditBar.setVisibility(View.VISIBLE);
				}
				this.activity.descriptionLayout.setVisibility(View.GONE);
				this.activity.contactGrid.setVisibility(View.VISIBLE);
			}
			// Redraws the rows after either branch above.
			this.activity.contactAdapter.notifyDataSetChanged();
		}
		// This check follows the if/else above, so 1993 first gets the refresh and then the
		// reload.
		if (paramMessage.arg1 == 1993) {
			this.activity.contactList.clear();
			// Paging counters are reset so the load task starts from the first page.
			this.activity.pageIndex = 0;
			this.activity.rowCount = 0;
			this.activity.loadTask = new ContactLoadTask(this.activity,
					this.activity);
			// The task is given three null Long parameters.
			Long Long = null;
			this.activity.loadTask.execute(new Long[] { Long, Long,
					Long });
		}
	}
}
