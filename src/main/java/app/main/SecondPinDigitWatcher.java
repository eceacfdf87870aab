/*
 * Text watcher for the second key field of KeyRequestActivity. After any edit that leaves exactly
 * four characters, focus moves to key3EditText. The other two callbacks are empty.
 */
package app.main;

import android.text.Editable;
import android.text.TextWatcher;

final class SecondPinDigitWatcher implements TextWatcher {
    
	final KeyRequestActivity activity;
	
	SecondPinDigitWatcher (KeyRequestActivity activity) {
		this.activity = activity;
	}
	
	public final void afterTextChanged (Editable s) {
        if (s.length () == 4) 
            activity.key3EditText.requestFocus ();
    }

    public final void beforeTextChanged (CharSequence s, int start, int before, int after) {}

    public final void onTextChanged (CharSequence s, int start, int before, int after) {}
}
