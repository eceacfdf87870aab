/*
 * OK-button listener for the account dialog. It finishes the HelpActivity only when its message
 * equals the account-valid text for the current languageIndex.
 */
package app.main;

import android.content.DialogInterface;

final class HelpDialogOkListener implements android.content.DialogInterface.OnClickListener {
	
	final String msg;
	final HelpActivity activity;
	
	HelpDialogOkListener (HelpActivity aActivity, String message) {
		activity = aActivity;
		msg = message;
	}

	public final void onClick (DialogInterface dialog, int which) {
		if (msg.equals (LocalizedStrings.accountValidMessages [BkavApplication.languageIndex]))
			activity.finish ();			
	}
}
