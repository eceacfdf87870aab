/*
 * Handles clicks on the congratulation screen: the first click appends the formatted subscription
 * end date to the localized premium message and shows it, and later clicks close the screen.
 */
package app.main;

import android.view.View;

final class CongratulationClickListener implements View.OnClickListener {

	final CongratuationActivity activity;
	CongratulationClickListener(CongratuationActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		// The count lives on the activity, so every click after the first finishes it.
		activity.clickCount += 1;
		if (activity.clickCount > 1) activity.finish();
		else {
			String s = LocalizedStrings.premiumFeatureMessages[BkavApplication.languageIndex];
			s += BmsUtils.formatDateMillis(activity.prefs.getLong("date_end", 0));
			activity.messageTextView.setText(s);
		}
	}

}
