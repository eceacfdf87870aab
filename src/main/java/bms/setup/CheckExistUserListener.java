package bms.setup;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

/**
 * "OK" once the new number is verified: checks the account under it.
 */
final class CheckExistUserListener implements DialogInterface.OnClickListener {
	final VerifyCountDownTimer timer;

	CheckExistUserListener(VerifyCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ChangePhoneNumber activity = timer.activity;
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(LocalizedStrings.checkingAccountMessages[BkavApplication.languageIndex]);
		activity.progressDialog.show();
		new Thread(new CheckUserTask(activity.prefs, activity, activity.handler,
				activity.prefsEditor)).start();
	}
}
