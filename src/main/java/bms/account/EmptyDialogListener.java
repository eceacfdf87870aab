package bms.account;

import android.content.DialogInterface;

/**
 * Positive-button listener for the duplicate-number alert. It does nothing, so the dialog's
 * default dismissal on click is its only effect.
 */
final class EmptyDialogListener implements DialogInterface.OnClickListener {
	final SaveAccountClickListener parent;

	EmptyDialogListener(SaveAccountClickListener savSavSaveClickListener) {
		this.parent = savSavSaveClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
