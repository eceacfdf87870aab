package bms.account;

import android.app.AlertDialog;
import android.view.View;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

/**
 * Saves the account name from the personal-info step and starts registration. It stops if the name
 * is empty or if the stored primary number already contains the second number.
 */
final class SaveAccountClickListener implements View.OnClickListener {
	final Account account;

	SaveAccountClickListener(Account account) {
		this.account = account;
	}

	@Override
	public final void onClick(View v) {
		Account.username = account.phoneNumberEdit.getText().toString();
		Account.phoneNumber2 = account.phoneNumber2Edit.getText().toString();
		Account.accountName = account.nameEdit.getText().toString();
		if (Account.accountName.length() == 0) {
            BmsUtils.showToast(account.getApplicationContext(), LocalizedStrings.emptyAccountNameMessages[BkavApplication.languageIndex], 1);
        } else {
			// The name is committed before the second-number check, so it stays saved even when
			// that check stops registration.
			account.prefsEditor.putString("Account's name", Account.accountName);
			account.prefsEditor.commit();
			Account.email = account.emailEdit.getText().toString();

			 try{
				 if (Account.phoneNumber2.length()!= 0) {
					 String HavePhoneNumber = Account.prefs.getString("HavePhoneNumber", "");
					// The second number is normalised with the country code before the contains
					// test. A match shows an alert and returns, and any exception here also
					// returns without starting registration.
					if (HavePhoneNumber.contains(BmsUtils.normalizePhoneNumberWithCountry(account.getApplicationContext(),Account.phoneNumber2))) {
						AlertDialog.Builder builder = new AlertDialog.Builder(account);
						builder.setTitle("Acme Phone Guard");
						builder.setMessage(LocalizedStrings.samePhoneNumberMessages[BkavApplication.languageIndex]);
						builder.setPositiveButton("OK", new EmptyDialogListener(this));
						builder.show();
						return;
					}
				 }
			 }catch (Exception e){
				 return;
			 }
			Account.startRegistration(account);
		}
	}
}
