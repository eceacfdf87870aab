package bms.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import app.main.AutoProtect;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.lang.ref.WeakReference;

public final class RegAgainHandler extends Handler {

	private final WeakReference activityRef;

	public RegAgainHandler(RegAgainActivity activity) {
        activityRef = new WeakReference(activity);
	}

	public final void handleMessage(Message message) {
		RegAgainActivity activity = (RegAgainActivity) activityRef.get();
		if (activity != null) {
			if (activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			String s;
			SharedPreferences prefss;
			SharedPreferences.Editor prefsee;
			s = message.getData().getString("data");
			prefss = PreferenceManager.getDefaultSharedPreferences(activity
					.getApplicationContext());
			prefsee = prefss.edit();

			// Act on the result code returned by the server

			if (s.equals("0")) {
				activity.showMessage(LocalizedStrings.invalidLicenseMessages[app.main.BkavApplication.languageIndex]);
			} else if ("1".equals(s)) {
				BmsUtils.showToast(activity.getApplicationContext(), LocalizedStrings.registerSuccessMessages[app.main.BkavApplication.languageIndex], 1);

				if (prefss.getString("REG_AGAIN_USERNAME", "").length() != 0)
					prefsee.putString("HavePhoneNumber", prefss.getString(
							"REG_AGAIN_USERNAME", ""));
				prefsee.putString("Have2PhoneNumber", prefss.getString(
						"REG_AGAIN_EMEI", ""));
				prefsee.putString("MD5Pass", prefss.getString(
						"REG_AGAIN_PASSWORD", ""));
				prefsee.putString("BMISEmail", prefss.getString(
						"REG_AGAIN_EMAIL", ""));
				prefsee.putInt("temp_login", 3);
				prefsee.putBoolean("USER_EXISTED_SUCCESS", true);
				prefsee.commit();
				BmsUtils.startPrivacyCheck(activity.getApplicationContext());
				activity.finish();
				AutoProtect.start(activity.getApplicationContext());
			}

			if ("2".equals(s)) {
				BmsUtils.showToast(activity.getApplicationContext(), LocalizedStrings.registerFailedMessages[app.main.BkavApplication.languageIndex], 1);
				activity.finish();
			}

			if ("6".equals(s)) {
				BmsUtils.showToast(activity.getApplicationContext(), LocalizedStrings.accountValidMessages[app.main.BkavApplication.languageIndex], 1);

				if (prefss.getString("REG_AGAIN_USERNAME", "").length() != 0)
					prefsee.putString("HavePhoneNumber", prefss.getString(
							"REG_AGAIN_USERNAME", ""));
				prefsee.putString("Have2PhoneNumber", prefss.getString(
						"REG_AGAIN_EMEI", ""));
				prefsee.putString("MD5Pass", prefss.getString(
						"REG_AGAIN_PASSWORD", ""));
				prefsee.putString("BMISEmail", prefss.getString(
						"REG_AGAIN_EMAIL", ""));
				prefsee.putInt("temp_login", 3);
				prefsee.putBoolean("verifyNumberFailure",false);
				prefsee.putBoolean("USER_EXISTED_SUCCESS", true);
				prefsee.commit();
				AutoProtect.start(activity.getApplicationContext());
				activity.finish();

			}
			
			if("-1".equals(s)){
				String s1 = LocalizedStrings.noticeTitles[app.main.BkavApplication.languageIndex];
				String s2 = LocalizedStrings.accountRegisterFailedMessages[app.main.BkavApplication.languageIndex];
				
				Intent intent = new Intent(activity, RegAgainActivity.class);
				intent.putExtra("bms.main.help_content", s2);
				intent.putExtra("bms.main.help_title", s1);
				activity.startActivity(intent);
			}

			if (s.equals("3") || s.equals("4") || s.equals("5")) {
				BmsUtils.showToast(activity.getApplicationContext(),
						LocalizedStrings.registerFailedMessages[BkavApplication.languageIndex],
						1);
				prefsee.putString("REG_AGAIN_USERNAME", "");
				prefsee.putString("REG_AGAIN_PASSWORD", "");
				prefsee.putString("REG_AGAIN_EMAIL", "");
				prefsee.putString("REG_AGAIN_CUSTOMER_NAME", "");
				prefsee.putString("REG_AGAIN_PHONE", "");
				prefsee.putString("REG_AGAIN_EMEI", "");
				prefsee.putString("REG_AGAIN_REPASSWORD", "");
				prefsee.commit();
				activity.finish();
			}

			// license sai
			if ("9".equals(s)) {
				prefsee.putBoolean("WRONG_COOPERATE_VERSION", true);
				prefsee.putBoolean("experied", true);
				prefsee.putLong("user_begin_expired_liesence", System
						.currentTimeMillis());
				prefsee.commit();

			}

			// thoi gian expired
			if (s.length() > 7) {
				try {
					BmsUtils.startDownloadTask(BkavApplication.getContext());
					prefsee.putBoolean("UseLockRemote", true);
					prefsee.putBoolean("UseWipeRemote", true);
					prefsee.putBoolean("experied", false);
					prefsee.putLong("date_end", Long.parseLong(s));
					prefsee.putLong("OlderDayTime", 0);
					prefsee.commit();
					BmsUtils.startBackgroundTask(activity);
					activity.showMessage(LocalizedStrings.registerSuccessMessages2[app.main.BkavApplication.languageIndex]);
					activity.finish();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
