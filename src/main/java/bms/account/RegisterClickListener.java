package bms.account;

import android.app.ProgressDialog;
import android.view.View;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

final class RegisterClickListener implements View.OnClickListener {
	final Account account;

	RegisterClickListener(Account account) {
		this.account = account;
	}

	@Override
	public final void onClick(View v) {
		String s = account.keyEdit1.getText().toString()
				+ account.keyEdit2.getText().toString();
		String key = s + account.keyEdit3.getText().toString();
		if (key.length() < 12)
            account
					.showToast(LocalizedStrings.shortKeyMessages[BkavApplication.language]);
        else if (!BmsUtils.isNetworkAvailable(account))
            BmsUtils.showAlertDialog(account);
        else if (Account.prefs.getString("HavePhoneNumber", "").length() == 0) {
            account
					.showToast(LocalizedStrings.missingPhoneNumberMessages[BkavApplication.language]);
        } else {
			account.progressDialog = new ProgressDialog(account);
			account.progressDialog.setMessage(LocalizedStrings.authenticatingMessages[BkavApplication.language]);
			account.progressDialog.show();
			new RegisterThread2(this, key).start();
		}
	}
}
