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

final class RegisterHandler extends Handler {
	private final WeakReference activityRef;

	public RegisterHandler(Account activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		Account account = (Account) activityRef.get();
		if (account != null) {
			if (account.progressDialog.isShowing())
				account.progressDialog.dismiss();
			String data = message.getData().getString("data");
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(account.getApplicationContext());
			SharedPreferences.Editor prefEditor = prefs
					.edit();

			if (data.equals("0"))
				Account.showMessage(account, 
						LocalizedStrings.invalidLicenseMessages[BkavApplication.languageIndex]);

			if ("1".equals(data)) {
				BmsUtils.showToast(account.getApplicationContext(),
						LocalizedStrings.registerSuccessMessages[BkavApplication.languageIndex],
						1);
				if (Account.username.length() != 0)
					prefEditor.putString("HavePhoneNumber", Account.username);
				prefEditor.putString("Have2PhoneNumber", Account.phoneNumber2);

				Account.prefilledPassword = Account.password;
				String salt = "bkis";
				String prefixed = salt + Account.password;
				String salted = prefixed + "bkavtulu";
				prefEditor.putString("MD5Pass",
						BmsUtils.md5(salted.getBytes()));
				prefEditor.putString("BMISEmail", Account.email);
				prefEditor.putInt("temp_login", 3);
				prefEditor.putBoolean("USER_EXISTED_SUCCESS", true);
				prefEditor.commit();
				Intent intent = new Intent(
						"bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
				intent.putExtra("bms_number", Account.phoneNumber2);
				account.sendBroadcast(intent);
				BmsUtils.startPrivacyCheck(account.getApplicationContext());
				account.finish();
				AutoProtect.start(account.getApplicationContext());
			}
			if ("2".equals(data)) {
				BmsUtils.showToast(account.getApplicationContext(),
						LocalizedStrings.registerFailedMessages[BkavApplication.languageIndex], 1);
				account.finish();
			}

			if ("6".equals(data)) {
				BmsUtils.showToast(account.getApplicationContext(),
						LocalizedStrings.accountValidMessages[BkavApplication.languageIndex], 1);
				account.pinEdit1.setText("");
				prefEditor.putBoolean("verifyNumberFailure", false);
				prefEditor.putBoolean("USER_EXISTED_SUCCESS", true);
				prefEditor.commit();
				AutoProtect.start(account.getApplicationContext());
				account.finish();
			}

			if ("-1".equals(data)) {
				prefEditor.putString("REG_AGAIN_USERNAME", Account.username);
				prefEditor.putString("REG_AGAIN_CUSTOMER_NAME", Account.accountName);
				prefEditor.putString("REG_AGAIN_EMAIL", Account.email);
				prefEditor.putString("REG_AGAIN_EMEI", Account.phoneNumber2);
				prefEditor.putString("REG_AGAIN_PHONE", Account.username);
				prefEditor.commit();
				Account.showMessage(
						account,
						LocalizedStrings.accountRegisterFailedMessages[BkavApplication.languageIndex]);

				account.finish();
			}

			if ("9".equals(data)) {
				prefEditor.putBoolean("WRONG_COOPERATE_VERSION", true);
				prefEditor.putBoolean("experied", true);
				prefEditor.putLong("user_begin_expired_liesence",
						System.currentTimeMillis());
				prefEditor.commit();
			}

			// A long answer carries the licence end date
			if (data.length() > 7) {
				try {
					BmsUtils.startDownloadTask(BkavApplication.getInstance());
					prefEditor.putBoolean("UseLockRemote", true);
					prefEditor.putBoolean("UseWipeRemote", true);
					prefEditor.putBoolean("experied", false);
					prefEditor.putLong("date_end",
							Long.parseLong(data));
					prefEditor.putLong("OlderDayTime", 0L);
					prefEditor.commit();
					BmsUtils.startBackgroundTask(account);
					Account.showMessage(account, 
							LocalizedStrings.registerSuccessMessages2[BkavApplication.languageIndex]);

					account.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
