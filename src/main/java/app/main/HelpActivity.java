/*
 * Shows a help screen whose title and HTML body come from intent extras. The exact body text
 * chooses the extra button. For the number-registered message it becomes a verify button and back
 * is blocked. For the account-check-failed message it becomes a retry button, and the screen
 * closes on resume once "checkExistUserSuccess" is true. For any other text the button is hidden.
 */
package app.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class HelpActivity extends Activity {

	TextView titleView;
	TextView contentView;
	Button checkAgainButton;

	String helpTitle;
	String helpContent;

	private ImageButton closeButton;

	public ProgressDialog progressDialog = null;
	/**
	 * Bound to this activity when the instance is constructed.
	 */
	public HelpResultHandler helpHandler = new HelpResultHandler(this);
	
	static  long pendingId = -1;

	// manage preferences
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		prefsEditor = prefs.edit();
		
		this.setContentView(R.layout.help_layout_conflict);
		checkAgainButton = (Button) this.findViewById(R.id.check_again);

		Intent i = this.getIntent();
		// This extra must be present, because onCreate, onKeyDown and onResume all call equals on
		// it.
		helpContent = i.getStringExtra("bms.main.help_content");
		// Comparison uses the current language's exact string, so callers must pass that same
		// localized text for a button branch to apply.
		if (helpContent.equals(LocalizedStrings.numberRegisteredMessage[BkavApplication.languageIndex])) {
			//in case of nexus account conflict
			checkAgainButton.setText(LocalizedStrings.verifyLabels[BkavApplication.languageIndex]);
			checkAgainButton.setOnClickListener(new HelpButtonListener(this));
		} else if (helpContent.equals(LocalizedStrings.accountCheckFailedMessages[BkavApplication.languageIndex])) {
			//on case of failed check account
			checkAgainButton.setText(LocalizedStrings.tryAgainLabels[BkavApplication.languageIndex]);
			checkAgainButton.setOnClickListener(new HelpButtonClickListener(this));
		} else {
			checkAgainButton.setVisibility(View.GONE);
		}

		helpTitle = i.getStringExtra("bms.main.help_title");
		titleView = (TextView) findViewById(R.id.help_title);
		contentView = (TextView) findViewById(R.id.help_textview);

		titleView.setText(helpTitle);
		// The title is set as plain text, while the content is parsed as HTML.
		contentView.setText(Html.fromHtml(helpContent));

		closeButton = (ImageButton) findViewById(R.id.close_mess);
		closeButton.setOnClickListener(new HelpCloseListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning before finish and super leaves this screen open when back is pressed. For
			// other content, finish runs and super still handles the key.
			if (helpContent.equals(LocalizedStrings.numberRegisteredMessage[BkavApplication.languageIndex]))	return false; // disallow back up button				
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Checked on every resume, so if the retry flow stores success while this screen is
		// covered, returning to it closes it.
		if (helpContent.equals(LocalizedStrings.accountCheckFailedMessages[BkavApplication.languageIndex])) {
			//on case of failed check account
			boolean successCheckAccount = prefs.getBoolean("checkExistUserSuccess", false);
			if (successCheckAccount) { // Account check succeeded.
				finish();
			}
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
