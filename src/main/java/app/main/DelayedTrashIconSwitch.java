/*
 * Worker-thread task that sleeps one second, posts SetTrashEmptyIcon to the UI thread, then sleeps
 * one more second before the thread ends.
 */
package app.main;

final class DelayedTrashIconSwitch implements Runnable {
	final ShowCleanedResult parentTask;
	
	DelayedTrashIconSwitch(ShowCleanedResult task) {
		parentTask = task;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		parentTask.owner.activity.hostActivity.runOnUiThread(new SetTrashEmptyIcon(this));
		try {
			Thread.sleep(1000);
		} catch (InterruptedException exx) {
			exx.printStackTrace();
		}
	}
}
