package bms.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import bms.sms.DeliveryBroadcastReceiver;
import bms.sms.SendingBroadcastReceiver;

import com.braverex.android.bms.vt.R;

import java.security.SecureRandom;

/**
 * Verifies the phone's own number: an SMS "BKAV&lt;number&gt;||&lt;code&gt;" goes to the number typed;
 * when it comes back (SmsReceiver, SmsObserver), the number is the account's. The server's call
 * (CallVerifyTask) is the other way; then the account is checked (AccountUtility).
 */
public class GetPhoneNumber extends Activity {
	// the number was verified a second time
	public static boolean verifiedTwice = false;
	static boolean cancelPressed = false;
	static boolean callVerifyDone = false;
	static boolean secondSmsSent = false;
	public static boolean sendingFlag = false;
	static int sendAttempt = 0;
	static long lastTimeGetPhoneNumber = 0;
	// the number with its country code, without it, and as it was typed
	static String phoneNumber = "";
	static String secondNumber = "";
	static String originalNumber = "";
	public static BroadcastReceiver sentReceiver = new SendingBroadcastReceiver();
	public static BroadcastReceiver deliveredReceiver = new DeliveryBroadcastReceiver();

	final String tag = "GetPhoneNumber:: ";
	GetPhoneNumberHandler handler;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	ProgressDialog progressDialog;
	AlertDialog alertDialog;
	TelephonyManager telephonyManager;
	Button verifyButton;
	EditText phoneNumberEdit;
	boolean verified = false;
	boolean showConfirmDialog = true;
	boolean callVerifyStarted = false;
	boolean sendSmsFailed = false;
	private VerificationTimer timer;

	/** Takes back the account saved on the SD card when the phone has none. */
	public static void refresh(Context context) {
		if (PreferenceManager.getDefaultSharedPreferences(context).getString("HavePhoneNumber", "").length() == 0) {
			BmsUtils.loadCredentialsFromFile(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_phone_number);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		handler = new GetPhoneNumberHandler(this);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		((TextView) findViewById(R.id.get_phone_title))
				.setText(LocalizedStrings.phoneNumberLabels[BkavApplication.languageIndex]);
		phoneNumberEdit = (EditText) findViewById(R.id.get_phone_number);
		verifyButton = (Button) findViewById(R.id.get_phone_verify);
		verifyButton.setText(LocalizedStrings.verifyLabels[BkavApplication.languageIndex]);
		verifyButton.setOnClickListener(new PhoneNumberButtonListener(this));
	}

	final void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Phone Guard Suite");
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		alertDialog = builder.show();
	}

	/**
	 * A new six-digit code that the verification SMS must bring back (SmsReceiver reads it from
	 * BmsUtils.emailAddress while userActivated); changing tells it whose number the SMS proves.
	 */
	static String awaitVerificationCode(boolean changing) {
		SecureRandom random = new SecureRandom();
		String code = "";
		for (int i = 0; i < 6; i++) {
			code += random.nextInt(10);
		}
		BmsUtils.emailAddress = code;
		BmsUtils.userActivated = true;
		BmsUtils.changingPhoneNumber = changing;
		return code;
	}

	/** Sends the verification SMS to the number typed and waits for it. */
	final void startVerification() {
		originalNumber = phoneNumberEdit.getText().toString().trim();
		if (originalNumber.length() <= 5) {
			showMessage(LocalizedStrings.missingPhoneNumberMessages[BkavApplication.languageIndex]);
			return;
		}
		if (!BmsUtils.isNetworkAvailable(this)) {
			// the account is checked on the server once the number is verified: the network is asked for first
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(LocalizedStrings.noInternetMessages2[BkavApplication.languageIndex]);
			builder.setPositiveButton(LocalizedStrings.wifiTexts[BkavApplication.languageIndex],
					new OpenWifiSettingsListener(this));
			builder.setNeutralButton(LocalizedStrings.mobileNetworkTexts[BkavApplication.languageIndex],
					new OpenWirelessSettingsListener(this));
			builder.setNegativeButton(LocalizedStrings.noLabels[BkavApplication.languageIndex],
					new CancelNumberListener(this));
			builder.setOnCancelListener(new IgnoreCancelListener(this));
			alertDialog = builder.show();
			return;
		}
		String country = telephonyManager.getNetworkCountryIso();
		String countryCode = preferences.getString(country == null || country.length() == 0 ? "vn" : country, "");
		String local = originalNumber.startsWith("0") ? originalNumber.substring(1) : originalNumber;
		phoneNumber = originalNumber.startsWith("+") ? originalNumber : countryCode + local;
		secondNumber = phoneNumber.startsWith("+") ? phoneNumber.substring(1) : phoneNumber;
		secondSmsSent = false;
		sendAttempt = 0;
		verified = false;
		callVerifyStarted = false;
		callVerifyDone = false;

		String code = awaitVerificationCode(false);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(LocalizedStrings.verifyingMessages[BkavApplication.languageIndex]);
		progressDialog.show();

		Context appContext = getApplicationContext();
		PendingIntent sentIntent = PendingIntent.getBroadcast(appContext, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(appContext, 0, new Intent("SMS_DELIVERED"),
				PendingIntent.FLAG_IMMUTABLE);
		appContext.registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"), Context.RECEIVER_EXPORTED);
		appContext.registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"), Context.RECEIVER_EXPORTED);
		SendingBroadcastReceiver.lastResultCode = 0;
		new Thread(new SmsSendTask(this, SmsManager.getDefault(), "BKAV" + secondNumber + "||" + code, sentIntent,
				deliveredIntent, phoneNumber)).start();
		timer = new VerificationTimer(this);
		timer.start();
	}

	/** Stops waiting for the verification. */
	final void stopVerification() {
		if (timer != null) {
			timer.cancel();
		}
		try {
			getApplicationContext().unregisterReceiver(sentReceiver);
			getApplicationContext().unregisterReceiver(deliveredReceiver);
		} catch (IllegalArgumentException e) {
			// not registered
		}
	}

	@Override
	protected void onDestroy() {
		showConfirmDialog = false;
		super.onDestroy();
	}
}
