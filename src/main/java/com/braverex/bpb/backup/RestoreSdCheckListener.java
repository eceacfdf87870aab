/*
 * Ignores every change to the SD radio button; the SD choice is read from the radio group when
 * restore is pressed.
 */
package com.braverex.bpb.backup;

import android.widget.CompoundButton;

final class RestoreSdCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    private final RestoreActivity activity;

    RestoreSdCheckListener(RestoreActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

}
