/*
 * Runnable that finishes the scan activity it reaches through the listener's task. It is posted
 * five seconds after a safe result is shown.
 */
package app.scan;

final class AutoProtectDelayedFinishRunnable implements Runnable {
    final ScanAnimationEndListener listener;

    AutoProtectDelayedFinishRunnable(ScanAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.task.activity.finish();
    }
}
