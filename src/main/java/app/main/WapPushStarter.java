package app.main;

import bms.config.ConfigFileSync;

final class WapPushStarter implements Runnable {
    final WapPushToggleListener parent;

    WapPushStarter(WapPushToggleListener parent) {
        this.parent = parent;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public final void run() {
        ConfigFileSync.exportBlackList(parent.activity.getApplicationContext());
    }
}
