/*
 * Background work started after a number rule is saved: it reloads the application's time rules
 * and then exports the time list through ConfigFileSync.
 */
package app.main;

import bms.config.ConfigFileSync;

final class NumberRuleSaveTask implements Runnable {
    final NumberRuleSubmitClickListener listener;

    NumberRuleSaveTask(NumberRuleSubmitClickListener numberRuleSubmitClickListener) {
        this.listener = numberRuleSubmitClickListener;
    }

    @Override
    public final void run() {
        BkavApplication bkavApplication = (BkavApplication) this.listener.activity.getApplicationContext();
        // The reload is skipped if no application object is returned, but the export still runs.
        if (bkavApplication != null) {
            bkavApplication.reloadTimeRules(this.listener.activity.getApplicationContext());
        }
        ConfigFileSync.exportTimeList(this.listener.activity);
    }
}
