/*
 * Edits the customer's name, address, phone and email. onCreate sets every label from
 * LocalizedStrings, indexed by the shared BkavApplication.languageIndex, and fills the fields from
 * the default shared preferences. The update button shows a progress dialog and runs
 * CustomerInfoUploadTask on a new thread, passing it this activity. Cancel simply finishes the
 * activity.
 */
package app.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

public class CustomerProInfoActivity extends Activity{

	/**
	 * Replaced on every update click, so it always refers to the dialog of the latest submission.
	 */
	public ProgressDialog progressDialog = null;
	TextView titleView = null;
	TextView nameInfoView = null;
	TextView addressInfoView = null;
	TextView phoneInfoView = null;
	TextView emailInfoView = null;
	EditText nameEditText = null;
	EditText addressEditText = null;
	EditText phoneEditText = null;
	EditText emailEditText = null;
	Button updateButton = null;
	Button cancelButton = null;

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	/**
	 * Bound to this activity when the instance is constructed, which happens before onCreate.
	 */
	CustomerProInfoHandler updateHandler = new CustomerProInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.update_pro_info);

		titleView = (TextView) findViewById(R.id.title_textView);
		// Every localized array here is indexed by BkavApplication.languageIndex, so that index
		// must be within each array's bounds.
		titleView.setText(LocalizedStrings.editButtonLabels[BkavApplication.languageIndex]);

		nameInfoView = (TextView) findViewById(R.id.name_info_textview);
		nameInfoView.setText(LocalizedStrings.customerNameLabels[BkavApplication.languageIndex]);

		addressInfoView = (TextView) findViewById(R.id.address_info_textview);
		addressInfoView.setText(LocalizedStrings.addressLabels2[BkavApplication.languageIndex]);

		phoneInfoView = (TextView) findViewById(R.id.phone_info_textview);
		phoneInfoView.setText(LocalizedStrings.phoneLabels2[BkavApplication.languageIndex]);

		emailInfoView = (TextView) findViewById(R.id.email_info_textview);
		emailInfoView.setText(LocalizedStrings.emailLabels3[BkavApplication.languageIndex]);

		// Lay du lieu tu Preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Each field shows its saved value, or empty text when that key has never been stored.
		nameEditText = (EditText) findViewById(R.id.editText_name);
		nameEditText.setText(prefs.getString("customerProInfoName", ""));

		addressEditText = (EditText) findViewById(R.id.editText_address);
		addressEditText.setText(prefs.getString("customerProInfoAddress", ""));

		phoneEditText = (EditText) findViewById(R.id.editText_phone);
		phoneEditText.setText(prefs.getString("customerProInfoPhoneNumber", ""));

		emailEditText = (EditText) findViewById(R.id.editText_email);
		emailEditText.setText(prefs.getString("customerProInfoEmail", ""));
		
		updateButton = (Button) findViewById(R.id.button_update);
		// The update button reuses the edit label, which is the same text as the title.
		updateButton.setText(LocalizedStrings.editButtonLabels[BkavApplication.languageIndex]);
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);

	}

	@Override
	protected void onPause() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// All fields share one window, so the name field's token is enough to hide the keyboard.
		// The field is set in onCreate, which always runs before onPause.
		imm.hideSoftInputFromWindow(nameEditText.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/* ************Listeners of update Button*******************************/
	/**
	 * listener of "update customer info"
	 * 
	 * @param v
	 */
	public void updateCustomerProInfoButton(View v) {
		// A new dialog is built on each click; the earlier reference is simply replaced.
		progressDialog = new ProgressDialog(CustomerProInfoActivity.this);
		progressDialog.setMessage(LocalizedStrings.changingMessages[BkavApplication.languageIndex]);
		progressDialog.show();
		// The upload runs off the UI thread, and this activity is the only thing passed to the
		// task.
		Thread updateCustomerProInfoThread = new Thread(
				new CustomerInfoUploadTask(CustomerProInfoActivity.this));
		updateCustomerProInfoThread.start();

	}

	/**
	 * listener of "cancel change user's info" button
	 * 
	 * @param v
	 */
	public void cancelCustomerProInfoButton(View v) {
		// Leaves without writing anything to preferences.
		finish();
	}
}
