/*
 * Persists the check box state as "except_block_contact" with an immediate commit;
 * ExceptBlockPanelClickListener reads this key back and treats a missing value as true.
 */
package app.main;

import android.widget.CompoundButton;

final class ExceptBlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private ExceptBlockCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    ExceptBlockCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("except_block_contact", isChecked);
        activity.prefsEditor.commit();
    }
}
