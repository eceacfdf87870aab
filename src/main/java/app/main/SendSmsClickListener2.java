/*
 * Handles the OK button of the registration dialog. With the license option chosen, it opens the
 * purchase screen. Otherwise it starts the SMS service with a fixed number and a content code for
 * the chosen period, closes the dialog, shows the purchase message and hides the register view.
 */
package app.main;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import bms.sms.SendSMSService;

final class SendSmsClickListener2 implements View.OnClickListener {
	final ShowRegisterDialogListener parent;
    SendSmsClickListener2(ShowRegisterDialogListener parent) {
        this.parent = parent;
    }
	@Override
	public final void onClick(View v) {			
		if (parent.activity.licenseRadioButton.isChecked()) {
			Intent myIntent = new Intent(parent.activity, BuyBMSActivity.class);             
			parent.activity.startActivity(myIntent);
		}
		else {
			Intent intent = new Intent(parent.activity.getApplicationContext(), SendSMSService.class);
			intent.putExtra("phone number", "9205");
			// If neither period button is checked, the intent is sent without a content extra.
			if (parent.activity.monthRadioButton.isChecked()) {
				intent.putExtra("content", "BK1");	
			}
			else {
				if (parent.activity.yearRadioButton.isChecked()) {
					intent.putExtra("content", "BK12");	
				}
			}
			parent.activity.startService(intent);
			parent.activity.registerDialog.dismiss();	
			Spanned sp = Html.fromHtml(LocalizedStrings.licensePurchaseMessages[BkavApplication.languageIndex]);
			parent.activity.messageTextView.setText(sp);
			parent.activity.registerView.setVisibility(View.GONE);				
		}
	}
}
