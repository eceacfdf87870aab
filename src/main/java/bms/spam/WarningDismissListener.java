/*
 * OK-button handler for the whitelist warning shown by SpamCheckClickListener; its onClick body is
 * empty, so the dialog simply closes.
 */
package bms.spam;

import android.content.DialogInterface;

final class WarningDismissListener implements DialogInterface.OnClickListener {
    final SpamCheckClickListener parent;

    WarningDismissListener(SpamCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
