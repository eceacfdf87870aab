/*
 * Pops up over the lock screen to show how many bonus days were granted. The count comes from the
 * "BMS_LICENSE_BY_DAY_LEFT" string extra, and the OK button calls closePopup to finish.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class LicensePopupForBtalkProgram extends Activity {

	TextView contentView;
	Button okButton;

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;

	String daysLeft = null;

	public void closePopup(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			daysLeft = intent.getStringExtra("BMS_LICENSE_BY_DAY_LEFT");
			// finish() only requests closing; onCreate continues through the layout setup below.
			if (daysLeft == null || daysLeft.length() == 0) {
				finish();
			}
		}
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
								| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
								| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.popup_btalk_program);

		contentView = (TextView) findViewById(R.id.popup_content);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

		// Example: daysLeft "7" gives the prefix, then "7", the suffix, a blank line and the
		// thanks text. The extra is inserted as given and never parsed as a number.
		contentView.setText(
				LocalizedStrings.trialBonusPrefixMessages[BkavApplication.languageIndex] 
						+ daysLeft 
						+ LocalizedStrings.daysSuffixes[BkavApplication.languageIndex]
						+ "\n\n"
						+ LocalizedStrings.thankYouMessages2[BkavApplication.languageIndex]);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
