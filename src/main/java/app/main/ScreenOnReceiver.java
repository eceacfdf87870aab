package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The screen came on: the work waiting for it runs (ScreenOnService). */
final class ScreenOnReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, ScreenOnService.class));
	}
}
