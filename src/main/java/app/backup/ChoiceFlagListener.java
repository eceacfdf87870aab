/*
 * Keeps the three checkbox states of a multi-choice dialog in the low bits of the static
 * BackupManager3.mode, setting a bit on check and masking it off on uncheck.
 */
package app.backup;

import android.content.DialogInterface;

final class ChoiceFlagListener implements DialogInterface.OnMultiChoiceClickListener {
    final ChoiceOwner owner;

    ChoiceFlagListener(ChoiceOwner owner) {
        this.owner = owner;
    }

    // Item 0, 1 and 2 toggle bit 1, 2 and 4 of the mode
    @Override
    public final void onClick(DialogInterface dialog, int holder, boolean isChecked) {
        // Positions other than 0 to 2 leave mode unchanged.
        switch (holder) {
            case 0:
                if (isChecked) {
                    BackupManager3.mode |= 1;
                } else {
                    // The masks keep only the other two low bits, so mode 13 (8 + 4 + 1) with item
                    // 0 unchecked becomes 13 & 6 = 4.
                    BackupManager3.mode &= 6;
                }
                break;
            case 1:
                if (isChecked) {
                    BackupManager3.mode |= 2;
                } else {
                    BackupManager3.mode &= 5;
                }
                break;
            case 2:
                if (isChecked) {
                    BackupManager3.mode |= 4;
                } else {
                    BackupManager3.mode &= 3;
                }
                break;
        }
    }
}
