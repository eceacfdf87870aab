/*
 * Text watcher on the second key field that hands focus to the third field when its length is
 * exactly four. A longer paste or a deletion does not move focus, and only afterTextChanged acts.
 */
package bms.welcome;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class SecondKeyWatcher implements TextWatcher {
    final WelcomeSony sony;
    final EditText nextField;

    SecondKeyWatcher(WelcomeSony sony, EditText nextField) {
        this.sony = sony;
        this.nextField = nextField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Move on to the next key part after four characters
        if (editable.length() == 4) {
            this.nextField.requestFocus();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
