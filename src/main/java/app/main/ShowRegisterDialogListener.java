/*
 * Builds and shows the registration dialog when its view is clicked. The dialog and its controls
 * are stored on the purchase request activity, so the dialog's own listeners can reach them
 * through this object. Every label comes from the localized string tables at the current language
 * index. The OK button gets SendSmsClickListener2 and the cancel button gets
 * DismissDialogListener4, and both are given this listener as their parent.
 */
package app.main;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

final class ShowRegisterDialogListener implements View.OnClickListener {
	final BuyRequestActivity activity;
    ShowRegisterDialogListener(BuyRequestActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View v) {
		// Each click creates a new dialog and replaces the one the activity refers to.
		activity.registerDialog = new Dialog(activity, R.style.Theme_Dialog_Transparent);
		activity.registerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.registerDialog.setContentView(R.layout.viettel_register_layout);
		TextView tv = (TextView) activity.registerDialog.findViewById(R.id.textview_content);
		// These fields must be set before the OK listener runs, because it reads their checked
		// state from the activity.
		activity.monthRadioButton = (RadioButton) activity.registerDialog.findViewById(R.id.radioButton_month);
		activity.monthRadioButton.setText(LocalizedStrings.licenseByMonth[BkavApplication.languageIndex]);
		activity.yearRadioButton = (RadioButton) activity.registerDialog.findViewById(R.id.radioButton_year);
		activity.yearRadioButton.setText(LocalizedStrings.licenseByYear[BkavApplication.languageIndex]);
		// The yearly option is hidden, so only the month and license choices can be picked here.
		activity.yearRadioButton.setVisibility(View.GONE);
		activity.licenseRadioButton = (RadioButton) activity.registerDialog.findViewById(R.id.radioButton_license);
		activity.licenseRadioButton.setText(LocalizedStrings.purchaseCardsCashLabel[BkavApplication.languageIndex]);		
		activity.sendSmsButton = (Button) activity.registerDialog.findViewById(R.id.send_SMS_button);
		activity.sendSmsButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);		
		activity.sendSmsButton.setOnClickListener(new SendSmsClickListener2(this));
		activity.cancelButton = (Button) activity.registerDialog.findViewById(R.id.cancel_button);
		activity.cancelButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);		
		activity.cancelButton.setOnClickListener(new DismissDialogListener4(this));
		tv.setText(LocalizedStrings.selectCardPurchaseOption[BkavApplication.languageIndex]);
		activity.registerDialog.show();
	}
}
