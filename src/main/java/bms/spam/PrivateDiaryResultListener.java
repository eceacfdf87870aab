/*
 * Callback for the diary's options menu: every selection dismisses the menu, and only result 1
 * goes on to the activity's showConfirmDialog.
 */
package bms.spam;

import app.main.ItemSelectedCallback;

final class PrivateDiaryResultListener implements ItemSelectedCallback {
    final PrivateDiaryActivity activity;

    PrivateDiaryResultListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int result) {
        this.activity.optionsMenu.dismiss();
        if (result == 1) {
            this.activity.showConfirmDialog();
        }
    }
}
