/*
 * Shows an existing contact for editing, using the name and number passed in the launching intent
 * as "contact_name" and "contact_number". The number field is locked and the name field gets
 * focus, but the soft keyboard is kept hidden. Each button is given a listener object built with
 * this activity, and the SMS, call and save listeners also get the name and number from the
 * intent. Leaving the screen by the back key always opens ContactPrivateActivity.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class ContactEditContact extends Activity {

	Context context;
	String contactName;
	String contactNumber;
	EditText phoneNumberInput;
	EditText contactNameInput;
	private ContactDatabase dataManager;
	private Button backButton;
	private Button smsButton;
	private Button callButton;
	private Button leftButton;
	private Button rightButton;

	private SafeboxMessageDatabase prefs;

	@Override
	public void onBackPressed() {
		// The screen is finished and ContactPrivateActivity is started explicitly, so back always
		// leads to the private contact list rather than to whatever launched this screen.
		this.finish();
		Intent i = new Intent(this.getApplicationContext(), ContactPrivateActivity.class);
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.contact_new_contact);

		// Loads the AsyncTask class early
		try {
			// A missing class is only logged, so onCreate carries on either way.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		Intent i = getIntent();
		// getStringExtra returns null when an extra is absent, and setText below then shows an
		// empty field.
		String contactName = i.getStringExtra("contact_name");
		String contactNumber = i.getStringExtra("contact_number");
		context = this;

		dataManager = ContactDatabase.getInstance(this);
		prefs = SafeboxMessageDatabase.getInstance(this);

		contactNameInput = (EditText) findViewById(ResourceIds.contact_input_contact_name);
		contactNameInput.setText(contactName);
		contactNameInput.requestFocus();

		phoneNumberInput = (EditText) findViewById(ResourceIds.contact_input_phone_number);
		// Only the name can be changed here, because the number is disabled.
		phoneNumberInput.setEnabled(false);
		phoneNumberInput.setText(contactNumber);

		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The name field asked for focus, which could open the keyboard. Hiding it now, and
		// setting SOFT_INPUT_STATE_HIDDEN for the window, keeps it closed when the screen first
		// appears.
		imm.hideSoftInputFromWindow(phoneNumberInput.getWindowToken(), 0);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new FinishAndOpenPrivateListener(this));

		smsButton = (Button) findViewById(ResourceIds.contact_btn_sms);
		smsButton.setOnClickListener(new OpenMessageListener(this, contactName, contactNumber));

		callButton = (Button) findViewById(ResourceIds.contact_btn_call);
		callButton.setOnClickListener(new OpenCallLogDetailListener(this, contactNumber, contactName));

		leftButton = (Button) findViewById(ResourceIds.left_button);
		rightButton = (Button) findViewById(ResourceIds.right_button);

		// The save listener is built with the name and number as they arrived in the intent, not
		// with the text typed afterwards.
		leftButton.setOnClickListener(new SaveContactListener(this, contactName, contactNumber));

		// The right button's listener gets only the activity and none of the contact values.
		rightButton.setOnClickListener(new FinishEditListener(this));
	}

}
