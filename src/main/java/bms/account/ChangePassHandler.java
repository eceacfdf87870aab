package bms.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import bms.sms.SendSMSService;

import java.lang.ref.WeakReference;

final class ChangePassHandler extends Handler {

	private final WeakReference activityRef;

	public ChangePassHandler(ChangePassActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		ChangePassActivity activity = (ChangePassActivity) activityRef.get();
		if (activity != null) {
			if (ChangePassActivity.progressDialog.isShowing())
				ChangePassActivity.progressDialog.dismiss();
			String data = message.getData().getString("data");

			if ("-2".equals(data))
				BmsUtils.openHelp(activity.getApplicationContext());

			if ("-1".equals(data)) {
				BmsUtils
						.showToast(
								activity.getApplicationContext(),
								LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex], 0);
				activity.finish();
			}
			if ("0".equals(data)) {
				BmsUtils.showToast(activity.getApplicationContext(),
						LocalizedStrings.failedMessages[BkavApplication.languageIndex], 1);
			}
			if ("4".equals(data)) {
				String phoneNumber = activity.prefs.getString(
						"Have2PhoneNumber", "");
				String email = activity.prefs.getString("BMISEmail",
						"");
				if (activity.checkBoxOne.isChecked()
						&& phoneNumber.length() > activity.prefs.getString(
								"countrycode", "").length()) {
					activity.prefsEditor.putString("MD5Pass", activity.hashedPassword);
					activity.prefsEditor.commit();
					BmsUtils.saveCredentialsToFile(
							activity, activity.hashedPassword);

					Intent intent = new Intent(activity, SendSMSService.class);
					intent.putExtra(
							"phone number", phoneNumber);
					intent.putExtra(
							"content",
							LocalizedStrings.passwordMailSubjects[BkavApplication.languageIndex] + activity.oldPassword);
					activity.startService(intent);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("Phone Guard");
					builder.setMessage(LocalizedStrings.recoverPasswordMessages[BkavApplication.languageIndex]  + ": " + phoneNumber);
					builder.setPositiveButton("OK", new ChangePassDialogListener(this));
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					
					activity.alertDialog = builder.create();
					activity.alertDialog.show();
				}
				if (activity.checkBoxTwo.isChecked() && email.length() > 0) {
					activity.prefsEditor.putString("MD5Pass", activity.hashedPassword);
					activity.prefsEditor.commit();
					BmsUtils.saveCredentialsToFile(activity,	activity.hashedPassword);
					ChangePassActivity.runChangePassTask(activity);
				}
			}
			if ("10".equals(data)) {
				if (activity.prefs.getInt("Account's Location", 0) != 3)
					BmsUtils.startBackgroundTask(activity.getApplicationContext());
				else
					BmsUtils.startUpdateTask(activity.getApplicationContext());
				activity.prefsEditor.putBoolean("checkExistUserSuccess",
						true);
				activity.prefsEditor.commit();
				activity.finish();
			}
			if ("wrong_cooperate".equals(data)) {
				activity.prefsEditor.putBoolean("WRONG_COOPERATE_VERSION",
						true);
				activity.prefsEditor.putBoolean("experied", true);
				activity.prefsEditor.putLong(
						"user_begin_expired_liesence",
						System.currentTimeMillis());
				activity.prefsEditor.commit();
				activity.finish();
			}
			if ("7".equals(data)) {
				if (!activity.pending) {
					activity.prefsEditor.putString("MD5Pass", activity.hashedPassword);
					activity.prefsEditor.putString("PLAIN_TEXT_PASS", activity.confirmedPassword);
					activity.prefsEditor.commit();
				}
				BmsUtils.showToast(activity.getApplicationContext(),
						LocalizedStrings.passwordChangedMessages[BkavApplication.languageIndex], 1);
				activity.finish();
			}
		}
	}
}
