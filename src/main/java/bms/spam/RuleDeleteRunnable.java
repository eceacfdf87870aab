/*
 * Worker task run after a rule is deleted. It makes the application reload its block rules, then
 * rewrites the time-rule export from the rules activity.
 */
package bms.spam;

import bms.config.ConfigFileSync;
import app.main.BkavApplication;

final class RuleDeleteRunnable implements Runnable {
    final RuleDeleteConfirmListener listener;

    RuleDeleteRunnable(RuleDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The application context is cast to BkavApplication. The reload runs before the export.
        BkavApplication parent = (BkavApplication) this.listener.listener.rules.getApplicationContext();
        if (parent != null) {
            parent.reloadBlockRules(this.listener.listener.rules.getApplicationContext());
        }
        ConfigFileSync.exportTimeList(this.listener.listener.rules);
    }
}
