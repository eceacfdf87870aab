package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.ContactBlackList;

/** Opens the contacts picker for the blacklist; its choice waits in selected_name for contactAddButton. */
final class BlackListThreeClickListener implements View.OnClickListener {
	final BMSActivity activity;

	BlackListThreeClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor.putInt("type_blacklist", 3).commit();
		activity.startActivity(new Intent(activity, ContactBlackList.class));
	}
}
