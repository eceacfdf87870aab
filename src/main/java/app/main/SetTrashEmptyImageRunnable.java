/*
 * Runs on the UI thread after the one-second delay and reaches the activity through
 * ImageResetDelayRunnable, ScanResultRunnable and ScanProgressCallback to set trash_empty.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class SetTrashEmptyImageRunnable implements Runnable
{
    final ImageResetDelayRunnable owner;

    SetTrashEmptyImageRunnable(ImageResetDelayRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.owner.owner.activity.trashIcon.setImageResource(R.drawable.trash_empty);
    }
}
