/*
 * Background thread that starts one PendingFileWorker per path in the plan, each on its own
 * thread, after reassigning the owning manager's prefs to the default shared preferences.
 */
package app.backup;

import android.preference.PreferenceManager;

final class BackupStarter extends Thread {
    final BackupPlan plan;

    BackupStarter(BackupPlan plan) {
        this.plan = plan;
    }

    @Override
    public final void run() {
        if (this.plan.paths.size() > 0) {
            for (int i = 0; i < this.plan.paths.size(); i++) {
                BackupPlan p = this.plan;
                BackupManager3 manager =this.plan.owner.manager;

                manager.prefs = PreferenceManager.getDefaultSharedPreferences(manager.context);
                (new PendingFileWorker(manager, (String) p.paths.get(i))).start();
            }
        }
    }
}
