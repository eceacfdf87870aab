package bms.setup;

import android.content.Context;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

final class VerifyCountDownTimer extends CountDownTimer
{

	VerifyCountDownTimer(ChangePhoneNumber activity)
	{
		super(120000L, 500L);
		smsChecked = false;//false la chua kiem tra
		smsFound = false;
		this.activity = activity;
	}

	public void onFinish()
	{
		try
		{
			activity.verifyButton.setEnabled(true);
			activity.updateVerifyUi();

			activity.progressDialog.dismiss();

			String infoTmp;
			if((infoTmp = activity.telephonyManager.getDeviceId()) == null)
				infoTmp = "";

			BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("CountDownTimer::onFinish()::ok = ").append(activity.verified).append("; infoTmp = ").append(infoTmp).toString());

			if (!activity.verified && (infoTmp == null || infoTmp.length() == 0))
			{
				final android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(activity);
				alertbox.setTitle("Nova Phone Guard");
				String msg = LocalizedStrings.verificationFailedMessages[BkavApplication.languageIndex];
				alertbox.setMessage(msg);
				alertbox.setPositiveButton("Close", new EnableButtonListener(this));
				alertbox.setIcon(android.R.drawable.ic_dialog_alert);
				alertbox.show();
			} else if (activity.verified || !activity.canShowDialog)
			{
			} else
			{
				android.app.AlertDialog.Builder alertbox2 = new android.app.AlertDialog.Builder(activity);
				alertbox2.setTitle("Nova Phone Guard");
				String msg = LocalizedStrings.authFailedMessages[BkavApplication.languageIndex];
				alertbox2.setMessage(msg);
				alertbox2.setPositiveButton("OK", new DismissFinishListener(this));
				alertbox2.setIcon(android.R.drawable.ic_dialog_alert);

				activity.alertDialog = alertbox2.create();
				activity.alertDialog.show();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("CountDownTimer::onFinish()::Exception = ").append(ex.getLocalizedMessage()).toString());
		}
	}

	public void onTick(long l)
	{
		try
		{
			if (l < 5000)
			{
				if (!smsChecked)
				{
					smsFound = bms.sms.SmsUtils.readChangedPhoneNumberFromInbox(activity.getApplicationContext());
					smsChecked = true;
					BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("onTick(): Kiem tra tin nhan xac thuc trong inbox").toString());
				}
			}

			if (l < 80000)
				if (BmsUtils.userActivated)
					if (!activity.callStarted && !ChangePhoneNumber.callVerifyFound)
					{
						BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("onTick(): Goi dien xac thuc").toString());

						activity.callStarted = true;
						new Thread(new CallVerifyRunnable(activity, ChangePhoneNumber.verifyNumber)).start();
					}

			android.content.SharedPreferences.Editor editor = activity.prefs.edit();
			if (
				((activity.prefs.getString("HaveChangePhoneNumber", "").length() > 0 && !activity.verified) && !activity.prefs.getBoolean("verifyChangeNumberFailure", false))
				)
			{
				activity.progressDialog.dismiss();
				BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("onTick(): Xac thuc thanh cong - Tat dialog").toString());
				activity.verified = true;

				TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
				String networkCode = telephonyManager.getNetworkCountryIso();
				editor.putString("countrycode", activity.prefs.getString(networkCode, ""));

				telephonyManager.getSimSerialNumber();
				telephonyManager.getSubscriberId();

				activity.updateVerifyUi();
				if (activity.canShowDialog)
				{
					final android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(activity);
					alertbox.setTitle("Nova Phone Guard");
					alertbox.setMessage(LocalizedStrings.verificationSuccessMessages[BkavApplication.languageIndex]);
					alertbox.setPositiveButton("OK", new CheckExistUserListener(this));
					alertbox.setIcon(android.R.drawable.ic_dialog_alert);
					alertbox.show();
				} else
				{
					activity.finish();
				}
			}
		}
		catch(Exception e)
		{
			BmsUtils.writeLog((new StringBuilder()).append(activity.logTag).append("onTick():: Exception: ").append(e.getLocalizedMessage()).toString());
		}
	}

	final ChangePhoneNumber activity;
	boolean smsChecked;
	boolean smsFound;
}
