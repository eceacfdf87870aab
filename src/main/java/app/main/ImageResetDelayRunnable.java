/*
 * Waits one second on the thread that runs it, then posts SetTrashEmptyImageRunnable to the
 * activity's UI thread; an interrupt cuts the wait short, but the post still happens.
 */
package app.main;

final class ImageResetDelayRunnable implements Runnable
{
    final ScanResultRunnable owner;

    ImageResetDelayRunnable(ScanResultRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        owner.owner.activity.hostActivity.runOnUiThread(new SetTrashEmptyImageRunnable(this));
    }
}
