package app.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

/**
 * The licence key was accepted: thanks, then the premium features and the licence's end date.
 */
public class CongratuationActivity extends Activity {
	SharedPreferences prefs;
	int clickCount = 0;
	TextView messageTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congratulation);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		messageTextView = (TextView) findViewById(R.id.congratulation_text);
		messageTextView.setText(LocalizedStrings.registerSuccessMessages2[BkavApplication.languageIndex]);
		Button okButton = (Button) findViewById(R.id.congratulation_ok);
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		okButton.setOnClickListener(new CongratulationClickListener(this));
	}
}
