/*
 * A form for adding a new contact, pre-filled from the optional intent extras "number" and "name".
 * It uses the same contact_new_contact layout as the edit screen but hides that layout's SMS/call
 * button bar. Unlike the edit screen, both fields stay editable. The left button saves through
 * SaveContactClickListener, while the right, back and homepage buttons close or navigate. A
 * ContactNewHandler bound to this activity is created with the instance.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class ContactNewContact extends Activity {

	ContactDatabase dataManager;
	private Button backButton;
	private Button leftButton;
	private Button rightButton;

	Context context;
	EditText phoneNumberInput;
	EditText contactNameInput;

	Intent intent;

	/**
	 * These empty defaults are replaced in onCreate by getStringExtra, which gives null for a
	 * missing extra, so the null checks below are needed.
	 */
	String number = "";
	String name = "";

	/**
	 * The handler is created when the field is initialised, which happens before onCreate runs.
	 */
	Handler handler = new ContactNewHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.contact_new_contact);

		Intent i = getIntent();
		number = i.getStringExtra("number");
		name = i.getStringExtra("name");

		context = this;

		dataManager = ContactDatabase.getInstance(this);

		RelativeLayout smsCallLayout = (RelativeLayout) findViewById(ResourceIds.button_bar_sms_call);
		// With GONE, the bar takes no space, so the SMS and call buttons shared with the edit
		// layout vanish from this screen.
		smsCallLayout.setVisibility(View.GONE);

		phoneNumberInput = (EditText) findViewById(ResourceIds.contact_input_phone_number);

		// When no number was passed, the field keeps whatever the layout gives it.
		if (number != null)
			phoneNumberInput.setText(number);

		contactNameInput = (EditText) findViewById(ResourceIds.contact_input_contact_name);

		if (name != null)
			contactNameInput.setText(name);

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new CancelNewContactListener(this));

		Button homepageButton = (Button) findViewById(ResourceIds.homepage);

		if (homepageButton != null) {
			homepageButton.setOnClickListener(new HomepageNewContactListener(this));
		}

		leftButton = (Button) findViewById(ResourceIds.left_button);
		rightButton = (Button) findViewById(ResourceIds.right_button);

		leftButton.setOnClickListener(new SaveContactClickListener(this));
		rightButton.setOnClickListener(new CloseNewContactListener(this));
	}

	@Override
	public void onBackPressed() {
		// finish is called first, and the default back handling then runs as well.
		this.finish();
		super.onBackPressed();
	}
}
