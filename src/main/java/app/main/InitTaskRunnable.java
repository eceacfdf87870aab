package app.main;

import com.braverex.bpb.main.AppUtils;

/**
 * Runs the helper task with the application context.
 */
final class InitTaskRunnable implements Runnable
{
    final BMSActivity activity;

    InitTaskRunnable(BMSActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Passes the application context, not the activity itself.
     */
    @Override
    public final void run()
    {
        AppUtils.clearOnUninstall(activity.getApplicationContext());
    }
}
