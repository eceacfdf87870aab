/*
 * Opens the Privacy screen with "type_show" set to 1, unless privateCountText shows zero. In that
 * case only a localized no-apps message appears and no preference is touched.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.privacy.Privacy;

final class PrivacyTypeOneClickListener implements View.OnClickListener {

	private PrivacyTypeOneClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	PrivacyTypeOneClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		// The count text must parse as an integer; anything else throws NumberFormatException out
		// of this handler.
		final int count = Integer.parseInt(activity.privateCountText
				.getText().toString());
		if (count == 0) {
			activity
					.showMessageDialog(LocalizedStrings.noAppsInGroupMessages[BkavApplication.languageIndex]);
			return;
		}
		activity.prefsEditor.putInt("type_show", 1);
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
			// "type_show" is already queued, so this commit and the one below store it in both
			// branches.
			activity.prefsEditor.commit();
		}
		activity.prefsEditor.commit();
		
		final Intent intent = new Intent(activity, Privacy.class);
		activity.startActivity(intent);
	}

	final BMSActivity activity;
}
