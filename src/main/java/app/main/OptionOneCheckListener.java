/*
 * Treats radioOption1 and radioOption2 as an exclusive pair. Checking this one enables helpButton,
 * unchecks the other and sets the static MODE_ON to 1; unchecking only disables helpButton.
 */
package app.main;

import android.widget.CompoundButton;

final class OptionOneCheckListener implements CompoundButton.OnCheckedChangeListener {
    private OptionOneCheckListener() {
    }

    OptionOneCheckListener(byte b) {
        this();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            BMSActivity.helpButton.setEnabled(true);
            BMSActivity.radioOption2.setChecked(false);
            BMSActivity.MODE_ON = 1;
        } else {
            BMSActivity.helpButton.setEnabled(false);
        }
    }
}
