/*
 * Exit button handler for BlackList that marks the LoginOk preference as 3 when it holds any
 * nonzero value, then finishes the activity.
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final BlackList activity;

	ExitClickListener(BlackList activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		// Any nonzero value, negative ones included, becomes 3; a zero is left unwritten.
		if (localSharedPreferences.getInt("LoginOk", 0) != 0) {
			localEditor.putInt("LoginOk", 3);
			localEditor.commit();
		}
		this.activity.finish();
	}
}
