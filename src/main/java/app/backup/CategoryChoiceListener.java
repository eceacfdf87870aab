package app.backup;

import android.content.DialogInterface;

/**
 * Keeps BackupFileDialog.categoryMask in step with the three category checkboxes: item 0 sets or
 * clears bit 1, item 1 bit 2, and item 2 bit 4.
 */
final class CategoryChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final SelectionListener owner1;

	CategoryChoiceListener(SelectionListener selectionListener) {
		owner1 = selectionListener;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which, boolean state) {
		switch (which) {
		case 0:
			if (state) {
				BackupFileDialog.categoryMask |= 1;
			} else {
				// Clearing by AND with the other two bits keeps the mask within 0 to 7; for
				// example, 7 becomes 6 when item 0 is unchecked.
				BackupFileDialog.categoryMask &= 6;
			}
			break;
		case 1:
			if (state) {
				BackupFileDialog.categoryMask |= 2;
			} else {
				BackupFileDialog.categoryMask &= 5;
			}
			break;
		case 2:
			if (state) {
				BackupFileDialog.categoryMask |= 4;
			} else {
				BackupFileDialog.categoryMask &= 3;
			}
			break;
		default:
			break;
		}
	}
}
