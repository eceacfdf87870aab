package bms.account;

import android.app.ProgressDialog;
import android.view.View;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

/**
 * On the register click, joins the three PIN fields into one key, checks it, and starts
 * RegisterThread2 with that key behind a progress dialog.
 */
final class RegisterClickListener implements View.OnClickListener {
	final Account account;

	RegisterClickListener(Account account) {
		this.account = account;
	}

	@Override
	public final void onClick(View v) {
		String s = account.pinEdit1.getText().toString()
				+ account.pinEdit2.getText().toString();
		String key = s + account.pinEdit3.getText().toString();
		// The checks run in order: a key shorter than 12 characters, no network (an alert dialog),
		// then no stored phone number. For example, "1234", "5678" and "901" give 11 characters
		// and stop at the first toast.
		if (key.length() < 12)
            BmsUtils.showToast(account.getApplicationContext(),
					LocalizedStrings.shortKeyMessages[BkavApplication.languageIndex], 1);
        else if (!BmsUtils.isNetworkAvailable(account))
            BmsUtils.showAlertDialog(account);
        else if (Account.prefs.getString("HavePhoneNumber", "").length() == 0) {
            BmsUtils.showToast(account.getApplicationContext(),
					LocalizedStrings.missingPhoneNumberMessages[BkavApplication.languageIndex], 1);
        } else {
			// The progress dialog is kept in account.progressDialog and shown before the thread
			// starts.
			account.progressDialog = new ProgressDialog(account);
			account.progressDialog.setMessage(LocalizedStrings.authenticatingMessages[BkavApplication.languageIndex]);
			account.progressDialog.show();
			new RegisterThread2(this, key).start();
		}
	}
}
