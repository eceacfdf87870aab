/*
 * Updates the contact screen from messages sent to this handler. When arg1 is 1991 it shows a
 * non-cancelable dialog: OK saves the activity's pending numbers and cancel closes the dialog. Any
 * other value disables the delete and restore buttons and switches between the empty description
 * and the contact grid, and between the two button bars. When arg1 is 1993 the list is also
 * cleared and reloaded.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.R;

final class ContactTempHandler extends Handler {

	final ContactTempActivity activity;

	ContactTempHandler(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.arg1 == 1991) {
			// load custom layout
			final View layout = View.inflate(ContactTempActivity.context,
					R.layout.dialog_info, null);

			final TextView title = (TextView) layout
					.findViewById(R.id.dialog_info_title);
			final TextView message = (TextView) layout
					.findViewById(R.id.dialog_info_message);
			final Button btnOk = (Button) layout
					.findViewById(R.id.dialog_info_btnok);
			final Button btnCancel = (Button) layout
					.findViewById(R.id.dialog_info_btn_cancle);

			// set text into the title
			title
					.setText(ContactTempActivity.resources
							.getString(R.string.contact_dialog_contact_added));
			message
					.setText(ContactTempActivity.resources
							.getString(R.string.contact_dialog_contact_added_delete));

			// initialize dialog content view
			ContactTempActivity.dialog = new Dialog(
					ContactTempActivity.context);

			ContactTempActivity.dialog.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);

			ContactTempActivity.dialog.setContentView(layout);

			// The dialog width is 13/14 of the screen width with integer division. For example,
			// 1080 px gives 1080 * 13 / 14 = 1002 px.
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			ContactTempActivity.dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
			ContactTempActivity.dialog.getWindow().setLayout(
					width * 13 / 14, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Back presses and outside taps cannot close this dialog; only its two buttons, which
			// both cancel it, can.
			ContactTempActivity.dialog.setCancelable(false);
			ContactTempActivity.dialog.show();

			// Both listeners cancel ContactTempActivity.dialog, so that field must still hold this
			// dialog when a button is pressed.
			btnOk.setOnClickListener(new AddedDialogOkListener(this));

			btnCancel.setOnClickListener(new AddedDialogCancelListener(this));
		} else {
			// Every message other than 1991, including 1993, lands here. The buttons are disabled
			// no matter how many rows are still checked.
			activity.restoreButton.setEnabled(false);
			activity.deleteButton.setEnabled(false);
			activity.restoreButton.setText(activity.getResources().getString(
					R.string.button_restore));
			// An empty list also turns edit mode off and hides the bottom bar, because there is
			// nothing to select.
			if (activity.contactAdapter.isEmpty()) {
				activity.descriptionLayout.setVisibility(View.VISIBLE);
				activity.contactGrid.setVisibility(View.GONE);
				if (activity.editState == 1) {
					activity.editState = 0;
					activity.bottomButtonBar.setVisibility(View.GONE);
				}
				activity.addEditBar.setVisibility(View.VISIBLE);
			} else {
				if (activity.editState == 1) {
					activity.bottomButtonBar.setVisibility(View.VISIBLE);
					activity.addEditBar.setVisibility(View.GONE);
				} else {
					activity.bottomButtonBar.setVisibility(View.GONE);
					activity.addEditBar.setVisibility(View.VISIBLE);
				}
				activity.descriptionLayout.setVisibility(View.GONE);
				activity.contactGrid.setVisibility(View.VISIBLE);
			}
			activity.contactAdapter.notifyDataSetChanged();
		}
		// This check is separate from the branch above, so a 1993 message first refreshes the
		// views there and then reloads from offset zero.
		if (msg.arg1 == 1993) {
			activity.contactItems.clear();
			activity.loadedCount = 0;
			activity.loadOffset = 0;
			activity.loadTask = new ContactLoadTask2(activity, ContactTempActivity.context);
			activity.loadTask.execute(null, null, null);
		}
	}
}
