/*
 * Responds to a help-screen button by clearing stored user data and then launching GetPhoneNumber
 * so setup starts again.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.setup.GetPhoneNumber;

final class HelpButtonListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpButtonListener(HelpActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {

		BmsUtils.clearUserData(this.activity.getApplicationContext());

		Intent i = new Intent(this.activity.getApplicationContext(), GetPhoneNumber.class);
		this.activity.startActivity(i);
	}
}
