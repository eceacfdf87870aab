/*
 * Callback for a data removal request. On completion, whatever packageName or succeeded hold, it
 * calls onPackageDataCleared, which reports through sizeListener rather than onScanResults.
 */
package com.braverex.cleaner.junk;

import android.content.pm.IPackageDataObserver;

public final class ClearDataObserverAlt extends IPackageDataObserver.Stub {
	final CacheCleaner cacheCleaner;

	public ClearDataObserverAlt(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void onRemoveCompleted(String packageName, boolean succeeded) {
		this.cacheCleaner.onPackageDataCleared();
	}
}
