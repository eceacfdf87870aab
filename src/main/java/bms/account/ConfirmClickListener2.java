/*
 * Validates the password step of the account form when its confirm button is clicked, then moves
 * the form on to the personal-info step. It reads the fields of the shared Account activity and
 * writes Account's static username, password and confirmPassword, which later steps read.
 */
package bms.account;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.BmsUtils;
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

		Account.username = account.phoneNumberEdit.getText().toString();
		Account.password = account.passwordEdit.getText()
				.toString();

		// The checks run in this order and stop at the first failure, each showing a toast with
		// duration 1 (Toast.LENGTH_LONG). For example, "abc12" passes the empty check but fails
		// the length check, since 5 < 6.
		if (Account.password.length() == 0) {
            BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.emptyPasswordMessages[BkavApplication.languageIndex], 1);
        } else if (Account.password.length() < 6) {
            BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.shortPasswordMessages[BkavApplication.languageIndex], 1);
        } else if (Account.isCommonPassword(Account.password)) {
            BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.invalidPasswordMessages[BkavApplication.languageIndex], 1);
        } else {
			// The confirmation field is read only after the password itself has passed all three
			// checks.
			Account.confirmPassword = account.repasswordEdit
					.getText().toString();
			if (Account.confirmPassword.length() == 0) {
                BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.emptyConfirmPasswordMessages[BkavApplication.languageIndex], 1);
            } else if (!Account.password.equals(Account.confirmPassword)) {
                BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.passwordMismatchMessages[BkavApplication.languageIndex], 1);
            } else {
				// On a match, the password panel is hidden, the title text and email panel switch,
				// and rememberedFlag is set before focus moves.
				SmsReceiver.lastSender = Account.password;
				account.passwordLayout.setVisibility(View.GONE);
				statusView.setText(LocalizedStrings.personalInfoTitles[BkavApplication.languageIndex]);
				account.emailLayout.setVisibility(View.VISIBLE);
				Account.rememberedFlag = true;
				// The keyboard is forced visible only if the name field actually took focus.
				if (account.nameEdit.requestFocus())
                    account.getWindow()
							.setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}
}
