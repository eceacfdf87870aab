/*
 * Runnable that finishes the stop-scan confirmation screen held by its listener. It is posted 300
 * ms after the user confirms.
 */
package app.scan;

final class FinishActivityRunnable2 implements Runnable {
    final StopScanConfirmClickListener listener;

    FinishActivityRunnable2(StopScanConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.confirmation.finish();
    }
}
