package bms.setup;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import app.main.NetworkTimerProcesser;

import java.lang.ref.WeakReference;

/**
 * The account check under the new number (CheckUserTask): tells the user how it went.
 */
final class ChangePhoneNumberHandler extends Handler {
	private final WeakReference<ChangePhoneNumber> activityRef;

	ChangePhoneNumberHandler(ChangePhoneNumber activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		ChangePhoneNumber activity = activityRef.get();
		if (activity == null) {
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		String data = msg.getData().getString("data");
		String message;
		if ("3".equals(data)) {
			message = LocalizedStrings.accountValidMessages[BkavApplication.languageIndex];
			NetworkTimerProcesser.sendNotice(activity.prefs.getString("verifyFirstNumber", ""),
					activity.prefs.getString("HavePhoneNumber", ""), BmsUtils.getDeviceId2(activity));
		} else if ("-1".equals(data)) {
			message = LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex];
		} else if ("-2".equals(data)) {
			activity.finish();
			return;
		} else {
			message = LocalizedStrings.failedMessages[BkavApplication.languageIndex];
			ChangePhoneNumber.finishOnClose = true;
		}
		BmsUtils.changingPhoneNumber = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Phone Guard Suite");
		builder.setMessage(message);
		builder.setPositiveButton("OK", new FinishDialogClickListener(activity, message));
		activity.alertDialog = builder.show();
	}
}
