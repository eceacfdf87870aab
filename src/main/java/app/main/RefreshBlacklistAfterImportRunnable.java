/*
 * Runs in the background after a blacklist import. When the application object is available, it
 * reloads the blacklist and the block settings. It then always exports the blacklist through
 * ConfigFileSync, using the activity reached through the owning listener.
 */
package app.main;

import bms.config.ConfigFileSync;

final class RefreshBlacklistAfterImportRunnable
    implements Runnable
{

    RefreshBlacklistAfterImportRunnable(ImportBlacklistListener importblacklistlistener)
    {
        owner = importblacklistlistener;
    }

    @Override
    public final void run()
    {
        // getApplicationContext returns the application object, cast here so that the instance
        // reload method can be called.
        BkavApplication application = (BkavApplication)owner.activity.getApplicationContext();
        if(application != null)
        {
            BkavApplication.reloadBlacklist(owner.activity.getApplicationContext());
            application.reloadBlockSettings(owner.activity.getApplicationContext());
        }
        ConfigFileSync.exportBlackList(owner.activity);
    }

    final ImportBlacklistListener owner;
}
