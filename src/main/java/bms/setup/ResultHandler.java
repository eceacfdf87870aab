package bms.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.main.AutoProtect;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.HelpActivity;
import app.main.LocalizedStrings;
import app.main.NetworkTimerProcesser;

import bms.sms.SendSMSService;

import com.braverex.mobile.bms.batman.AntiTheft;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler {

	private final WeakReference activityRef;
	
	public ResultHandler(AccountSetup activity) {
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		AccountSetup activity = (AccountSetup) activityRef.get();
		try {
			if (activity != null) {
				if (activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}

				String status = msg.getData().getString("data");
				
				if((-2 + "").equals(status)){
					BmsUtils.openHelp(activity.context);
				}
				if ((-1 + "").equals(status)) {
					Toast.makeText(activity.context, LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex], Toast.LENGTH_SHORT).show();
					String title = LocalizedStrings.noticeTitles[BkavApplication.languageIndex];
					String message = LocalizedStrings.accountCheckFailedMessages[BkavApplication.languageIndex];
					Context context = activity.context;
					Intent intent = new Intent(context, HelpActivity.class);
					intent.putExtra("bms.main.help_content", message);
					intent.putExtra("bms.main.help_title", title);
					context.startActivity(intent);
				} else if ((0 + "").equals(status)) {
					Toast.makeText(activity.context, LocalizedStrings.failedMessages[BkavApplication.languageIndex], Toast.LENGTH_LONG)
							.show();
				} else if ((1 + "").equals(status)) {
					Toast.makeText(activity.context, LocalizedStrings.loginSuccessMessages[BkavApplication.languageIndex], Toast.LENGTH_SHORT)
							.show();
					
					String password = "bkis" + activity.password + "bkavtulu";
					String md5Password = BmsUtils.md5(password.getBytes());
					activity.prefsEditor.putString("MD5Pass", md5Password);
					activity.prefsEditor.putInt("LoginOk", 1);
					
					if (activity.prefs.getBoolean("xac_thuc_chua_co_pass", false)) {
						activity.prefsEditor.putInt("LoginOk", 1);
						activity.prefsEditor.putBoolean("xac_thuc_chua_co_pass", false);
						activity.prefsEditor.commit();

						if (activity.mode == 1) {
							activity.showThiefSettings();
						} else if (activity.mode == 2) {
							activity.showMainLayout();
						}
					}

					activity.prefsEditor.commit();

					BmsUtils.saveCredentialsToFile(activity.context, md5Password);
					
					AntiTheft.startAntiTheft(
							activity.context,
							"com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS",
							new Bundle(),
							"LoginUltil"
						);
				} else if ((2 + "").equals(status)) {
					Toast.makeText(activity.context, LocalizedStrings.wrongPasswordMessages[BkavApplication.languageIndex], Toast.LENGTH_LONG).show();
				} else if ((3 + "").equals(status)) {
					if (activity.phoneNumber.length() != 0) {
						activity.prefsEditor.putString("HavePhoneNumber", activity.phoneNumber);
					}
					activity.prefsEditor.putBoolean("User_dang_ky_voi_so_khac", false);
					activity.prefsEditor.putBoolean("verifyNumberFailure", false);
					activity.prefsEditor.putBoolean("USER_EXISTED_SUCCESS", true);
					activity.prefsEditor.putLong("OlderDayTime", 0);
					activity.prefsEditor.commit();
					
					if (activity.prefs.getInt("Account's Location", 0) != 3) {
						BmsUtils.startBackgroundTask(activity.context);
					} else {
						BmsUtils.startUpdateTask(activity.context);
					}
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
					dialog.setTitle("Bkav Mobile Security");
					dialog.setMessage(LocalizedStrings.accountValidMessages[BkavApplication.languageIndex]);
					dialog.setPositiveButton("OK", new RegisterSuccessClickListener(this));
					dialog.setIcon(android.R.drawable.ic_dialog_alert);
					dialog.show();

					AutoProtect.start(activity.context.getApplicationContext());

					// upload file
					if (GetPhoneNumber.verifiedTwice) {
						TelephonyManager tm = ((TelephonyManager) activity.context
								.getSystemService(Context.TELEPHONY_SERVICE));
						NetworkTimerProcesser.sendRecord(activity.phoneNumber, tm
								.getDeviceId(), 4);
					}
					
					BmsUtils.startPrivacyCheck(
							activity.context.getApplicationContext()
							);
				} else if ((4 + "").equals(status)) {
					String phone = activity.prefs.getString("Have2PhoneNumber", "");
					String email = activity.prefs.getString("BMISEmail", "");
					if (activity.phoneCheck.isChecked()
							&& phone.length() > activity.prefs.getString("countrycode", "").length()) {
						activity.prefsEditor.putString("MD5Pass", activity.newPassHash);
						activity.prefsEditor.commit();
						BmsUtils.saveCredentialsToFile(activity.context, activity.newPassHash);
						Intent smsSend = new Intent(activity.context, SendSMSService.class);
						smsSend.putExtra("phone number", phone);
						smsSend.putExtra("content", LocalizedStrings.passwordMailSubjects[BkavApplication.languageIndex] + activity.newPassword);
						activity.context.startService(smsSend);

						AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
						dialog.setTitle("Bkav Mobile Security");
						String message = LocalizedStrings.recoverPasswordMessages[BkavApplication.languageIndex] + ": " + phone;
						dialog.setMessage(message);
						dialog.setPositiveButton("OK", new SmsSentClickListener(this));
						dialog.setIcon(android.R.drawable.ic_dialog_alert);
						activity.alertDialog = dialog.create();
						activity.alertDialog.show();

					}
					if (activity.emailCheck.isChecked() && email.length() > 0) {
						activity.prefsEditor.putString("MD5Pass", activity.newPassHash);
						activity.prefsEditor.commit();
						BmsUtils.saveCredentialsToFile(activity.context, activity.newPassHash);
						Thread t = new Thread(new ChangePasswordTask(activity));
						t.start();
					}
				} else if ((5 + "").equals(status)) {
					if (activity.mode == 1) {
						activity.showThiefSettings();
					}
				} else if ((6 + "").equals(status)) {
					activity.prefsEditor.putBoolean("account conflict", true);
					activity.prefsEditor.putBoolean("experied", true);
					activity.prefsEditor.putLong("user_begin_expired_liesence", System
							.currentTimeMillis());
					activity.prefsEditor.putBoolean("User_dang_ky_voi_so_khac", true);
					activity.prefsEditor.commit();
				} else if ((7 + "").equals(status)) {
					BmsUtils.showToast(activity.context, LocalizedStrings.passwordChangedMessages[BkavApplication.languageIndex],
							Toast.LENGTH_LONG);
				} else if ((10 + "").equals(status)) {
					if (activity.prefs.getInt("Account's Location", 0) != 3) {
						BmsUtils.startBackgroundTask(activity.context);
					} else {
						BmsUtils.startUpdateTask(activity.context);
					}
				} else if ("wrong_cooperate".equals(status)) {
					activity.prefsEditor.putBoolean("WRONG_COOPERATE_VERSION", true);
					activity.prefsEditor.putBoolean("experied", true);
					activity.prefsEditor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
					activity.prefsEditor.commit();

				}else if ("wrong_pass".equals(status)) {
					BmsUtils.showToast(activity.context, LocalizedStrings.wrongPasswordMessages[BkavApplication.languageIndex], Toast.LENGTH_LONG);
				}
			}
		} catch (Exception e) {
		}
	}
}
