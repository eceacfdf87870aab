/*
 * Receives the summed app cache size in KB once queryNextCacheSize's queue is empty.
 */
package com.braverex.cleaner.junk;

public interface SizeCalculatedListener {
	void onSizeCalculated(double d);
}
