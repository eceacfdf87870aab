package bms.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import bms.account.KeyValue;

import com.braverex.android.bms.vt.R;

import java.util.List;

/**
 * The account's password: checked against the one kept (MD5Pass), or online; forgotten, a new one
 * goes to the trusted phone or the e-mail address.
 */
public class LoginActivity extends Activity {
	static ProgressDialog progressDialog;

	final String tag = "LoginActivity:: ";
	final String logTag = tag;
	LoginHandler handler;
	SharedPreferences prefs;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String password = "";
	EditText passwordEdit;
	String phoneNumber = "";
	String generatedCode = "";
	String hashedCode = "";
	CheckBox emailCheckBox;
	CheckBox phoneCheckBox;
	Dialog resetDialog;
	Button changePassButton;
	Button cancelButton;
	AlertDialog alertDialog;

	/** "key:value" lines of a server answer. */
	static List<KeyValue> parseResponse(String response) {
		return bms.account.ChangePassActivity.parseKeyValues(response);
	}

	/** Sends the new password to the e-mail address. */
	static void sendEmailReset(LoginActivity activity) {
		new Thread(new ResetEmailRunnable(activity)).start();
	}

	/** Asks the server to take the new password (its hash). */
	static void sendResetCode(LoginActivity activity, String hash) {
		showProgress(activity, LocalizedStrings.requestMessages[BkavApplication.languageIndex]);
		new ChangePassThread(activity, hash).start();
	}

	private static void showProgress(LoginActivity activity, String message) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		preferences = prefs;
		editor = prefs.edit();
		handler = new LoginHandler(this);
		if (prefs.getString("HavePhoneNumber", "").length() == 0) {
			// the account is the phone's number: it is verified first
			startActivity(new Intent(this, GetPhoneNumber.class));
			finish();
			return;
		}
		((TextView) findViewById(R.id.login_title))
				.setText(LocalizedStrings.enterPasswordMessages[BkavApplication.languageIndex]);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setText(LocalizedStrings.loginButtonLabels[BkavApplication.languageIndex]);
		loginButton.setOnClickListener(new LoginClickListener(this));
		Button forgotButton = (Button) findViewById(R.id.login_forgot);
		forgotButton.setText(LocalizedStrings.forgotPasswordLabels[BkavApplication.languageIndex]);
		forgotButton.setOnClickListener(new ForgetPassListener(this));
		Button skipButton = (Button) findViewById(R.id.login_skip);
		skipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);
		skipButton.setOnClickListener(new SkipLoginListener(this));
	}

	/** No password kept yet: does the account exist on the server? */
	final void checkExistUser() {
		showProgress(this, LocalizedStrings.checkingAccountMessages[BkavApplication.languageIndex]);
		AccountUtility.startCheckExistUser(this, handler);
	}

	final void checkExistUserDirect() {
		showProgress(this, LocalizedStrings.checkingAccountMessages[BkavApplication.languageIndex]);
		AccountUtility.startCheckExistUserDirect(this, handler);
	}

	/** Checks the password online. */
	final void doLogin() {
		showProgress(this, LocalizedStrings.passwordCheckMessages[BkavApplication.languageIndex]);
		new LoginThread(this).start();
	}
}
