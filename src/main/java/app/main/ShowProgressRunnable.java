/*
 * Makes the percentage text visible on the UI thread when ScanProgressCallback.onReset fires.
 */
package app.main;

import android.view.View;

final class ShowProgressRunnable implements Runnable
{
    final ScanProgressCallback owner;

    ShowProgressRunnable(ScanProgressCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.percentText.setVisibility(View.VISIBLE);
    }
}
