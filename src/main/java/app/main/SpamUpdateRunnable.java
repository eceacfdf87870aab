/*
 * Exports the private list with the callback's service as context; it runs on a new thread after
 * each private-diary save.
 */
package app.main;

import bms.config.ConfigFileSync;

final class SpamUpdateRunnable implements Runnable {
	final SpamFilterCallback parent;
    SpamUpdateRunnable(SpamFilterCallback parent) {
        this.parent = parent;
    }
    @Override
	public final void run() {
        ConfigFileSync.exportPrivateList(parent.service);
    }
}
