/*
 * RunningAppsManager invokes these once per killed process and once when the kill pass ends.
 */
package com.braverex.cleaner.junk;

public abstract interface KillResultCallback {
	void onItemKilling();

	void onKillFinished();
}
