package bms.account;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import bms.sms.SmsReceiver;

final class ConfirmClickListener2 implements View.OnClickListener {
	final Account account;
	final TextView statusView;

	ConfirmClickListener2(Account account, TextView text) {
		this.account = account;
		this.statusView = text;
	}

	@Override
	public final void onClick(View v) {

		Account.username = account.usernameEdit.getText().toString();
		Account.password = account.passwordEdit.getText()
				.toString();

		if (Account.password.length() == 0) {
            account.showToast(LocalizedStrings.emptyPasswordMessages[BkavApplication.language]);
        } else if (Account.password.length() < 6) {
            account.showToast(LocalizedStrings.shortPasswordMessages[BkavApplication.language]);
        } else if (Account.isInvalidPassword(Account.password)) {
            account.showToast(LocalizedStrings.invalidPasswordMessages[BkavApplication.language]);
        } else {
			Account.confirmPassword = account.confirmPasswordEdit
					.getText().toString();
			if (Account.confirmPassword.length() == 0) {
                account.showToast(LocalizedStrings.emptyConfirmPasswordMessages[BkavApplication.language]);
            } else if (!Account.password.equals(Account.confirmPassword)) {
                account.showToast(LocalizedStrings.passwordMismatchMessages[BkavApplication.language]);
            } else {
				SmsReceiver.lastSender = Account.password;
				account.registerLayout.setVisibility(View.GONE);
				statusView.setText(LocalizedStrings.personalInfoTitles[BkavApplication.language]);
				account.personalInfoLayout.setVisibility(View.VISIBLE);
				Account.personalInfoVisible = true;
				if (account.accountNameEdit.requestFocus())
                    account.getWindow()
							.setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}
}
