/*
 * Worker-thread task that waits one second, then posts ResetTrashIcon to the UI thread to swap the
 * shield icon.
 */
package app.main;

final class DelayedIconReset implements Runnable {
	final ShowScanResult task;

	DelayedIconReset(ShowScanResult task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		task.owner.activity.hostActivity.runOnUiThread(new ResetTrashIcon(this));
	}
}
