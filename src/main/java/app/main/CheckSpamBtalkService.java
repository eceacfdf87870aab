package app.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The spam checker that the BTalk messenger binds to (bms.main.ISpamCheckerService).
 */
public class CheckSpamBtalkService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new SpamFilterCallback(this);
	}
}
