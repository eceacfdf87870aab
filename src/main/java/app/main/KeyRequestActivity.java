/*
 * Collects a license key typed across three fields. okButtonClick joins the fields, rejects keys
 * under 12 characters, and requires network and a stored phone number. It then shows a progress
 * dialog and starts KeyCheckThread with the key; keyRequestHandler is bound to this activity. Text
 * watchers are attached to the first two fields, and onStop dismisses any progress dialog still
 * showing.
 */
package app.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class KeyRequestActivity extends Activity {

	// ui elements
	TextView titleView;
	Button okButton;
	Button cancelButton;

	EditText key1EditText;
	EditText key2EditText;
	EditText key3EditText;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	public ProgressDialog progressDialog = null;
	KeyRequestResultHandler keyRequestHandler = new KeyRequestResultHandler(
			KeyRequestActivity.this);

	/* ************listener of cancel button *************************************/
	public void cancelButtonClick(View view) {
		finish();
	}

	/* ************listener of OK button *************************************/
	public void okButtonClick(View view) {
		String pinCode1 = key1EditText.getText().toString();
		String pinCode2 = key2EditText.getText().toString();
		String pinCode3 = key3EditText.getText().toString();
		// Example: "1234", "5678" and "9012" join to "123456789012", which has length 12 and
		// passes. Only the total length is checked, not each field or its characters.
		String pinCode = pinCode1 + pinCode2;
		pinCode = pinCode + pinCode3;
		if (pinCode.length() < 12) { // invalid pin code
			BmsUtils.showMessageDialog(this,
					LocalizedStrings.invalidKeyMessages[BkavApplication.languageIndex]);
			return;
		} else {
			// Without network, only the alert is shown and no key check starts.
			if (!BmsUtils.isNetworkAvailable(this)) { // Neu khong co ket noi
														// internet
				BmsUtils.showAlertDialog(KeyRequestActivity.this);
			} else { // co ket noi
				String sPhone = prefs.getString("HavePhoneNumber", "");
				// An empty stored phone number means there is no login, so the key is not sent.
				if (sPhone.length() == 0) {
					BmsUtils.showMessageDialog(this,
							LocalizedStrings.loginRequiredMessages[BkavApplication.languageIndex]);
					return;
				} else {
					progressDialog = new ProgressDialog(
							KeyRequestActivity.this);
					progressDialog.setMessage(LocalizedStrings.verifyingMessages[BkavApplication.languageIndex]);
					progressDialog.show();
					// The check runs on its own thread with the joined key while the dialog is
					// showing.
					KeyCheckThread keyCheckThread = new KeyCheckThread(
							KeyRequestActivity.this, pinCode);
					keyCheckThread.start();
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags dismiss a non-secure keyguard, turn the screen on and keep it on while this
		// activity is shown.
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.key);

		titleView = (TextView) findViewById(R.id.order_key_title);
		titleView.setText(LocalizedStrings.registerButtonLabels[BkavApplication.languageIndex]);

		key1EditText = (EditText) findViewById(R.id.key1);
		key2EditText = (EditText) findViewById(R.id.key2);
		key3EditText = (EditText) findViewById(R.id.key3);

		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);

		// Must be set before okButtonClick reads the phone number; onCreate always precedes any
		// click.
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		// set focus on key1EditText
		key1EditText.requestFocus();

		// define textChangedListener on key1EditText
		key1EditText.addTextChangedListener(new FirstPinDigitWatcher(this));

		// define textChangedListener on key2EditText
		key2EditText.addTextChangedListener(new SecondPinDigitWatcher(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The dialog exists only after a valid submission, hence the null check before dismissing
		// it.
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
		super.onStop();
	}

	
}
