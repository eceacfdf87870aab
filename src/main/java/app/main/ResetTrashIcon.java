/*
 * UI-thread step posted by DelayedIconReset one second after ShowScanResult; it sets the shield
 * icon to the trash_empty drawable.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class ResetTrashIcon implements Runnable {
	final DelayedIconReset parentTask;

	ResetTrashIcon(DelayedIconReset task) {
		parentTask = task;
	}

	@Override
	public final void run() {
		parentTask.task.owner.activity.shieldIcon.setImageResource(R.drawable.trash_empty);
	}
}
