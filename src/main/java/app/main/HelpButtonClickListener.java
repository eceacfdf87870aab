/*
 * Click handler for HelpActivity that shows a progress dialog and stores it on the activity so
 * HelpResultHandler can dismiss it later. It then starts an account existence check whose result
 * is posted to helpHandler.
 */
package app.main;

import android.app.ProgressDialog;
import android.view.View;

import bms.setup.AccountUtility;

final class HelpButtonClickListener implements View.OnClickListener {
	
	final HelpActivity helpActivity;
	
	HelpButtonClickListener (HelpActivity activity) {
		helpActivity = activity;
	}
	
	public final void onClick (View v) {
		helpActivity.progressDialog = new ProgressDialog (helpActivity);
		helpActivity.progressDialog.setMessage (LocalizedStrings.checkingAccountMessages [BkavApplication.languageIndex]);
		helpActivity.progressDialog.show ();
		
		// A stored location of 3 uses the direct check; any other value, including the default 0
		// when nothing is stored, uses startCheckExistUser.
		if (helpActivity.prefs.getInt ("Account's Location", 0) != 3)
			AccountUtility.startCheckExistUser (helpActivity, helpActivity.helpHandler);
		else
			AccountUtility.startCheckExistUserDirect (helpActivity, helpActivity.helpHandler);

	}
}
