/*
 * Worker task run after the first time-block rule is switched off. It makes the application reload
 * its block rules, then rewrites the time-rule export.
 */
package bms.spam;

import bms.config.ConfigFileSync;
import app.main.BkavApplication;

final class TimeBlockOffRunnable implements Runnable {
    final TimeBlockSwitchListener listener;

    TimeBlockOffRunnable(TimeBlockSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The application context is cast to BkavApplication. The reload runs before the export.
        BkavApplication parent = (BkavApplication) this.listener.rules.getApplicationContext();
        if (parent != null) {
            parent.reloadBlockRules(this.listener.rules.getApplicationContext());
        }
        ConfigFileSync.exportTimeList(this.listener.rules);
    }
}
