/*
 * A dialog button listener for the time-block rules screen that does nothing, so pressing the
 * button only dismisses the dialog.
 */
package bms.spam;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	final TimeBlockRules rules;

	EmptyDialogClickListener(TimeBlockRules rules)
	{
		this.rules = rules;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
	}
}
