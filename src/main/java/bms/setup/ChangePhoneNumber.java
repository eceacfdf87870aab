package bms.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;


/**
 * Changes the account's number: the new number is verified as the first one was (an SMS to itself,
 * or the server's call), then the account is checked under it (CheckUserTask).
 */
public class ChangePhoneNumber extends Activity {
	static Context appContext;
	static boolean callVerifyFound = false;
	static boolean finishOnClose = false;
	// the new number with its country code ("+84..."), and as the server's call takes it
	static String fullPhoneNumber = "";
	static String verifyNumber = "";

	final String logTag = "ChangePhoneNumber:: ";
	final String[] countryCodes = { "84", "66", "1", "44", "61", "65", "60", "62", "63", "81", "82", "86", "91", "971" };
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog progressDialog;
	AlertDialog alertDialog;
	TelephonyManager telephonyManager;
	Button verifyButton;
	EditText phoneNumberEdit;
	TextView countryCodeView;
	int countryIndex = 0;
	String countryCode = "+84";
	boolean verified = false;
	boolean canShowDialog = true;
	boolean callStarted = false;
	ChangePhoneNumberHandler handler;
	private VerifyCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_phone_number);
		appContext = getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		prefsEditor = prefs.edit();
		handler = new ChangePhoneNumberHandler(this);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		((TextView) findViewById(R.id.change_phone_title))
				.setText(LocalizedStrings.phoneNumberLabels[BkavApplication.languageIndex]);
		countryCodeView = (TextView) findViewById(R.id.change_phone_country_code);
		phoneNumberEdit = (EditText) findViewById(R.id.change_phone_number);
		phoneNumberEdit.setOnEditorActionListener(new PhoneEditorActionListener(this));
		verifyButton = (Button) findViewById(R.id.change_phone_verify);
		verifyButton.setOnClickListener(new VerifyClickListener(this));
		String[] labels = new String[countryCodes.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = "+" + countryCodes[i];
		}
		Spinner countries = (Spinner) findViewById(R.id.change_phone_country);
		countries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels));
		countries.setOnItemSelectedListener(new CountrySelectListener(this));
		updateVerifyUi();
	}

	@Override
	public void onStart() {
		super.onStart();
		countryCodeView.setText(countryCode);
	}

	final void updateVerifyUi() {
		verifyButton.setText(LocalizedStrings.verifyLabels[BkavApplication.languageIndex]);
		verifyButton.setEnabled(!verified);
	}

	/** Sends the verification SMS to the new number and waits for it. */
	static void submitPhoneNumber(ChangePhoneNumber activity) {
		String number = activity.phoneNumberEdit.getText().toString().trim();
		if (number.length() <= 5) {
			return;
		}
		if (number.startsWith("0")) {
			number = number.substring(1);
		}
		fullPhoneNumber = number.startsWith("+") ? number : activity.countryCode + number;
		verifyNumber = fullPhoneNumber.substring(1);
		callVerifyFound = false;
		activity.callStarted = false;
		activity.verified = false;
		activity.prefsEditor.putString("HaveChangePhoneNumber", "").commit();

		String code = GetPhoneNumber.awaitVerificationCode(true);

		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(LocalizedStrings.verifyingMessages[BkavApplication.languageIndex]);
		activity.progressDialog.show();
		try {
			SmsManager.getDefault().sendTextMessage(fullPhoneNumber, null, "BKAV" + verifyNumber + "||" + code,
					PendingIntent.getBroadcast(appContext, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE), null);
		} catch (Exception e) {
			BmsUtils.writeLog(activity.logTag + "submitPhoneNumber: " + e.getLocalizedMessage());
		}
		activity.timer = new VerifyCountDownTimer(activity);
		activity.timer.start();
	}

	@Override
	protected void onDestroy() {
		canShowDialog = false;
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
