/*
 * Shown when the license has expired; it sets up order and register options from the "Account's
 * Location" preference. isForeground is set in onStart and cleared in onStop, so showDialog pops
 * alerts only while the screen is started. Location 1 gets an order button and a register
 * listener. Location 3 hides ordering and registers through SmsVerifyClickListener. Location 0
 * shows a buy-online retry button, and any other location hides the register button.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class LicenseExpiredActivity extends Activity {

	TextView orderTitleView;
	TextView orderInfoView;
	TextView btalkInviteView;
	Button orderButton;
	Button registerButton;
	ImageButton closeButton;

	//to prevent popup messages when the app is off screen
	static boolean isForeground = false;

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	LicenseResultHandler licenseHandler = new LicenseResultHandler(this);

	/**
	 * Messages passed here while the activity is stopped are dropped, not queued; the OK listener
	 * receives this activity.
	 */
	public final void showDialog(String message) {
		if (isForeground) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Phone Shield Suite");
			builder.setMessage(message);
			builder.setPositiveButton("OK", new NoOpDialogListener2(this));				
			builder.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lisence_expired_layout);

		orderTitleView = (TextView) findViewById(R.id.order_title);
		orderInfoView = (TextView) findViewById(R.id.order_info_textview);
		btalkInviteView = (TextView) findViewById(R.id.btalk_invite);
		
		orderButton = (Button) findViewById(R.id.order_button);
		registerButton = (Button) findViewById(R.id.register_button);
		
		closeButton = (ImageButton) findViewById(R.id.close_mess);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		
		orderTitleView.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
		registerButton.setText(LocalizedStrings.registerButtonLabels[BkavApplication.languageIndex]);

		String btalkLicenseInviteContent = LocalizedStrings.installBtalkLicenseMessages[BkavApplication.languageIndex];
		// The invite text is rendered as HTML, and the whole view is clickable.
		btalkInviteView.setText(Html.fromHtml(btalkLicenseInviteContent));
		btalkInviteView.setOnClickListener(new BtalkInviteListener(this));

		// A non-zero location other than 1 or 3 leaves the order button with its layout text and
		// no listener. An absent key reads as 0 here.
		if (prefs.getInt("Account's Location", 0) != 0) {
			if (prefs.getInt("Account's Location", 0) == 1) {
				orderButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
				orderButton.setOnClickListener(new BuyButtonClickListener(this));
			} else if (prefs.getInt("Account's Location", 0) == 3) {
				orderButton.setVisibility(View.GONE);
			}
		} else {
			orderButton.setText(LocalizedStrings.buyOnlineLabels[BkavApplication.languageIndex]);
			orderButton.setOnClickListener(new RetryButtonClickListener(this));
		}

		// The default here is -1 rather than 0, but any value other than 1 or 3 reaches the final
		// branch. An absent key therefore behaves like location 0 in both blocks.
		int location = prefs.getInt("Account's Location", -1);
		if (location == 1) {
			orderInfoView.setText(Html.fromHtml(LocalizedStrings.orderNoteMessages[BkavApplication.languageIndex] 
							+ "<br>" + LocalizedStrings.orderCardMessages[BkavApplication.languageIndex]));
			registerButton.setOnClickListener(new LicenseRegisterClickListener(LicenseExpiredActivity.this));
		} else if (location == 3) { // Thai Land
			orderInfoView.setText(Html.fromHtml(LocalizedStrings.registerLicenseMessages[BkavApplication.languageIndex]));
			registerButton.setOnClickListener(new SmsVerifyClickListener(LicenseExpiredActivity.this));
		} else {
			orderInfoView.setText(Html.fromHtml(LocalizedStrings.licenseNotes[BkavApplication.languageIndex] 
							+ "<br><br>" + LocalizedStrings.buyOnlineMessages[BkavApplication.languageIndex]));
			registerButton.setVisibility(View.GONE);
		}

		closeButton.setOnClickListener(new CloseButtonClickListener(
				LicenseExpiredActivity.this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}
}
