/*
 * OK handler for WelcomeSony.showMessage dialogs; its empty onClick leaves the dialog's own
 * dismissal as the only effect.
 */
package bms.welcome;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final WelcomeSony sony;

    DismissListener(WelcomeSony sony) {
        this.sony = sony;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
