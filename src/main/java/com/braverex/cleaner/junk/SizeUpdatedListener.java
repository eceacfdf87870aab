/*
 * Receives CacheCleaner's totalSize in KB after a data clear or a failed storage free.
 */
package com.braverex.cleaner.junk;

public abstract interface SizeUpdatedListener {
	void onSizeUpdated(double d);
}
