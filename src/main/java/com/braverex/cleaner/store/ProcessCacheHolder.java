/*
 * Creates the shared ProcessCacheDb lazily, when this holder class first initializes.
 */
package com.braverex.cleaner.store;

import app.main.BkavApplication;

final class ProcessCacheHolder {
	
	public static final ProcessCacheDb instance = new ProcessCacheDb(
		BkavApplication.getInstance());
	
}
