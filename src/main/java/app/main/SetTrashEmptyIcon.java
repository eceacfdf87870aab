/*
 * UI-thread step posted by DelayedTrashIconSwitch after its first one-second wait; it sets the
 * battery icon to the trash_empty drawable.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class SetTrashEmptyIcon implements Runnable {
	final DelayedTrashIconSwitch parentThread;
	
	SetTrashEmptyIcon(DelayedTrashIconSwitch trashIconThread) {
		parentThread = trashIconThread;
	}
	
	@Override
	public final void run() {
		parentThread.parentTask.owner.activity.batteryIcon.setImageResource(R.drawable.trash_empty);
	}
}
