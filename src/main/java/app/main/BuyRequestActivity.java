package app.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

/**
 * The licence has run out: the ways to buy one (a monthly SMS subscription, or cards).
 */
public class BuyRequestActivity extends Activity {
	Dialog registerDialog;
	RadioButton monthRadioButton;
	RadioButton yearRadioButton;
	RadioButton licenseRadioButton;
	Button sendSmsButton;
	Button cancelButton;
	TextView messageTextView;
	View registerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_request);
		((TextView) findViewById(R.id.buy_request_title))
				.setText(LocalizedStrings.buyOnlineTitles[BkavApplication.languageIndex]);
		messageTextView = (TextView) findViewById(R.id.buy_request_message);
		messageTextView.setText(Html.fromHtml(LocalizedStrings.proExpiredMessages[BkavApplication.languageIndex]));
		registerView = findViewById(R.id.buy_request_register);
		Button registerButton = (Button) registerView;
		registerButton.setText(LocalizedStrings.registerButtonLabels[BkavApplication.languageIndex]);
		registerButton.setOnClickListener(new ShowRegisterDialogListener(this));
		Button closeButton = (Button) findViewById(R.id.buy_request_close);
		closeButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);
		closeButton.setOnClickListener(new FinishActivityListener(this));
	}
}
