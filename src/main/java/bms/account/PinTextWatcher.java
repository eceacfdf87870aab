package bms.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves input focus to the account's third PIN field once the watched text reaches exactly four
 * characters. The before-change and on-change callbacks do nothing.
 */
final class PinTextWatcher implements TextWatcher {
	final Account account;
	
	PinTextWatcher(Account account) {
		this.account = account;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		
		if (s.length() == 4) {
            account.pinEdit3.requestFocus();
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,int count, int after) {
	}


	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
	}
}
