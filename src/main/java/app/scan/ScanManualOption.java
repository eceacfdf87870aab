/*
 * Lets the user choose the scan area, either the SD card or the installed apps, with radio buttons
 * whose listeners write the choice through one shared preferences editor. The window turns the
 * screen on and shows over the keyguard. Opening the screen sets the OptionsScan preference to 3.
 */
package app.scan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class ScanManualOption extends Activity {
	TextView title;
	RadioButton sdcardRadio, installedAppsRadio;
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Lets the prompt appear on a locked, sleeping device and keeps the screen lit while it is
		// open.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		setContentView(R.layout.scan_manual_option);

		title = (TextView) findViewById(R.id.scan_manual_malware_title);
		sdcardRadio = (RadioButton) findViewById(R.id.radio_scan_sdcard);
		installedAppsRadio = (RadioButton) findViewById(R.id.radio_scan_installed_apps);
		okButton = (Button) findViewById(R.id.scan_manual_option_OK);

		// If any of these views is missing, the screen closes at once.
		if (title == null || sdcardRadio == null || installedAppsRadio == null)
		{
			this.finish();
			return;			
		}

		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		title.setText(ScanStrings.chooseScanAreaPrompts[BkavApplication.languageIndex]);

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		// OptionsScan defaults to 1 when unset, which also closes the screen. finish does not end
		// onCreate, so the labels, the listeners and the write of 3 below still happen.
		if (myPrefs.getInt("OptionsScan", 1) == 1) {
			this.finish();
		}

		sdcardRadio.setText(ScanStrings.scanSdCardLabels[BkavApplication.languageIndex]);
		installedAppsRadio
				.setText(ScanStrings.scanInstalledAppsLabels[BkavApplication.languageIndex]);

		// Written on every open, before the user picks anything.
		prefsEditor.putInt("OptionsScan", 3);
		prefsEditor.commit();

		// Both radio listeners share prefsEditor, so whatever they put goes through the same
		// editor.
		ScanModeTwoListener myRadioButtonListenerTwo = new ScanModeTwoListener(this, prefsEditor);
		ScanModeThreeListener myRadioButtonListenerThree = new ScanModeThreeListener(this, prefsEditor);
		ScanOkClickListener okClickListener = new ScanOkClickListener(this);

		installedAppsRadio.setOnCheckedChangeListener(myRadioButtonListenerTwo);
		sdcardRadio.setOnCheckedChangeListener(myRadioButtonListenerThree);
		okButton.setOnClickListener(okClickListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
