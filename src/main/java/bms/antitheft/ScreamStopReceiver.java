package bms.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The stop-scream command from the trusted phone or the web.
 */
final class ScreamStopReceiver extends BroadcastReceiver {
	final ScreamOut activity;

	ScreamStopReceiver(ScreamOut activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
