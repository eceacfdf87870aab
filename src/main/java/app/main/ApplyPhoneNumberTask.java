/*
 * Runnable that reads the stored phone number from the default shared preferences and passes it
 * through AppUtils.postPhone. When that returns a non-empty string, it saves the string's bytes
 * under "APP_ID" in PrefsStore and calls AppUtils.clearOnUninstall.
 */
package app.main;

import android.content.Context;
import android.preference.PreferenceManager;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;

final class ApplyPhoneNumberTask implements Runnable {
	ApplyPhoneNumberTask(final Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// A missing preference yields the empty string, and that empty string is still handed to
		// postPhone.
		String phone = PreferenceManager.getDefaultSharedPreferences(
				context.getApplicationContext()).getString("HavePhoneNumber",
				"");
		phone = AppUtils.postPhone(phone);
		if (phone != null && phone.length() != 0) {
			PrefsStore.getInstance(context.getApplicationContext()).putBytes(
					"APP_ID", phone.getBytes());
			AppUtils.clearOnUninstall(context.getApplicationContext());
		}
	}

	final Context	context;
}
