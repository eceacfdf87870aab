/*
 * Callback for a cache removal request. On completion, whatever packageName or succeeded hold, it
 * has the cleaner fold pendingSize into totalSize through onCacheCleared.
 */
package com.braverex.cleaner.junk;

import android.content.pm.IPackageDataObserver;

public final class ClearDataObserver extends IPackageDataObserver.Stub {
	final CacheCleaner cacheCleaner;

	public ClearDataObserver(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void onRemoveCompleted(String packageName, boolean succeeded) {
		this.cacheCleaner.onCacheCleared();
	}
}
