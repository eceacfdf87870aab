/*
 * Checking this option enables bottomButton, clears radioOption1 and sets MODE_ON to 2. Unchecking
 * it disables bottomButton and leaves MODE_ON unchanged.
 */
package app.main;

import android.widget.CompoundButton;

final class OptionTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    private OptionTwoCheckListener() {
    }

    OptionTwoCheckListener(byte b) {
        this();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            BMSActivity.bottomButton.setEnabled(true);
            BMSActivity.radioOption1.setChecked(false);
            BMSActivity.MODE_ON = 2;
        } else {
            BMSActivity.bottomButton.setEnabled(false);
        }
    }
}
