/*
 * Text watcher for the first key field of KeyRequestActivity. After any edit that leaves exactly
 * four characters, focus moves to key2EditText. The other two callbacks are empty.
 */
package app.main;

import android.text.Editable;
import android.text.TextWatcher;

final class FirstPinDigitWatcher implements TextWatcher {
	
	final KeyRequestActivity activity;
	
	FirstPinDigitWatcher (KeyRequestActivity aActivity) {
		activity = aActivity;
	}

    public final void afterTextChanged (Editable s) {
        if (s.length () == 4) 
            activity.key2EditText.requestFocus ();
    }

    public final void beforeTextChanged (CharSequence s, int start, int before, int after) {}

    public final void onTextChanged (CharSequence s, int start, int before, int after) {}
}
