package app.main;

import bms.config.ConfigFileSync;

/**
 * Runs in the background after a whitelist add: it reloads the whitelist when the application
 * object is available, then always exports the whitelist through ConfigFileSync. Block settings
 * are not reloaded here.
 */
final class RefreshWhitelistRunnable
    implements Runnable
{

    RefreshWhitelistRunnable(AddWhitelistNumberListener addwhitelistnumberlistener)
    {
        owner = addwhitelistnumberlistener;
    }

    @Override
    public final void run()
    {
        BkavApplication application = (BkavApplication)owner.activity.getApplicationContext();
        if(application != null)
            BkavApplication.reloadWhitelist(owner.activity.getApplicationContext());
        ConfigFileSync.exportWhiteList(owner.activity);
    }

    final AddWhitelistNumberListener owner;
}
