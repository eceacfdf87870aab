/*
 * Shows a localized yes/no prompt about stopping a scan and leaves click handling to two listener
 * classes that receive this activity. onCreate stores true under is_displayed_yn_top_scanning, and
 * onResume finishes the screen whenever that flag reads false at that point.
 */
package app.scan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;

import com.braverex.android.bms.vt.R;

public class StopScanningConfirmation extends Activity {
	TextView titleView;
	Button continueButton;
	Button skipButton;

	SharedPreferences preferences = null;
	SharedPreferences.Editor preferencesEditor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the prompt turn the screen on and appear above a non-secure keyguard.
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.scan_stop_confirmation);
		titleView = (TextView) findViewById(R.id.stop_scan_virus_title);
		continueButton = (Button) findViewById(R.id.continue_stop_scan_malware);
		skipButton = (Button) findViewById(R.id.skip_stop_scan_malware);

		// If the layout lacks any of the three views, the screen closes before the flag is set.
		if (titleView == null || continueButton == null || skipButton == null) {
			finish();
			return;
		}

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		preferencesEditor = preferences.edit();

		// commit writes synchronously, so the flag is stored before onResume reads it.
		preferencesEditor.putBoolean("is_displayed_yn_top_scanning", true)
		.commit();

		continueButton.setText(ScanStrings.yesLabels[BkavApplication.languageIndex]);
		skipButton.setText(ScanStrings.noLabels[BkavApplication.languageIndex]);
		titleView.setText(ScanStrings.stopScanConfirmPrompts[BkavApplication.languageIndex]);
		continueButton.setOnClickListener(new StopScanningClickListener(this));
		skipButton.setOnClickListener(new StopScanConfirmClickListener(this));
	}

	@Override
	protected void onResume() {
		if (preferences == null) {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
		}
		boolean val = preferences.getBoolean("is_displayed_yn_top_scanning",
				false);
		if (val == false) {
			finish();
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
