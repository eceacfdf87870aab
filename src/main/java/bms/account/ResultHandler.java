package bms.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.lang.ref.WeakReference;

/**
 * Receives the codes posted by the background threads and updates the RegAgainController on the UI
 * thread. It holds the controller weakly, so messages that arrive after the controller is
 * collected are dropped. Each message first dismisses the progress dialog if it is showing, then
 * acts on its "data" code.
 */
final class ResultHandler extends Handler {
	private final WeakReference activityRef;

	public ResultHandler(RegAgainController activityRef) {
		this.activityRef = new WeakReference(activityRef);
	}

	@Override
	public final void handleMessage(Message msg) {
		RegAgainController context = (RegAgainController) this.activityRef.get();
		if (context != null) {

			if (context.progressDialog.isShowing()) {
                context.progressDialog.dismiss();
            }

			String data = msg.getData().getString("data");
			
			// Every branch compares the same string, so at most one runs; null or unknown data
			// only dismisses the dialog.
			if ("-2".equals(data)) {
                BmsUtils.openHelp(context.context);
            }

			if ("-1".equals(data)) {
                BmsUtils.showToast(context.context,
						LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex],
						Toast.LENGTH_SHORT);
            }
			if ("0".equals(data)) {
                BmsUtils.showToast(context.context,
						LocalizedStrings.failedMessages[BkavApplication.languageIndex],
						Toast.LENGTH_LONG);
            }
			// Code "1" shows username as the title, saves it under "Have2PhoneNumber", and
			// broadcasts it in the extra "bms_number".
			if ("1".equals(data)) {
				context.titleView.setText(context.username);
				context.prefsEditor.putString(
						"Have2PhoneNumber", context.username);
				context.prefsEditor.commit();
				Intent intent = new Intent(
						"bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
				intent.putExtra("bms_number", context.username);
				context.context.sendBroadcast(intent);
				BmsUtils.showToast(context.context,
						LocalizedStrings.trustedPhoneChangedMessages[BkavApplication.languageIndex],
						Toast.LENGTH_SHORT);
			}
			// Code "2" shows username in messageView and saves it under "BMISEmail".
			if ("2".equals(data)) {
				context.messageView.setText(context.username);
				context.prefsEditor
						.putString("BMISEmail", context.username);
				context.prefsEditor.commit();
				BmsUtils.showToast(context.context,
						LocalizedStrings.emailChangedMessages[BkavApplication.languageIndex],
						Toast.LENGTH_SHORT);
			}
			// Code "3" stores secondaryText under "MD5Pass" and shows the password-changed toast.
			if ("3".equals(data)) {
				context.prefsEditor.putString("MD5Pass",
						context.secondaryText);
				context.prefsEditor.commit();
				BmsUtils.showToast(context.context,
						LocalizedStrings.passwordChangedMessages[BkavApplication.languageIndex],
						Toast.LENGTH_SHORT);
			}
		}
	}
}
