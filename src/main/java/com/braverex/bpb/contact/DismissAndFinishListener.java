/*
 * Button handler of the no-SMS dialog: finishes the ContactFromSMS screen held by the load task,
 * then dismisses the dialog it was given.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {

	final Dialog dialog;
	final ConversationLoadTask task;

	DismissAndFinishListener(ConversationLoadTask paramConversationLoadTask,
			Dialog paramDialog) {
		this.task = paramConversationLoadTask;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {

		this.task.smsActivity.finish();
		this.dialog.dismiss();
	}

}
