/*
 * JunkScanner.cleanSelected calls this once per removed item, then once at the end.
 */
package com.braverex.cleaner.junk;

public abstract interface CleanObserver {
    public abstract void onItemCleaned();

    public abstract void onFinished();
}
