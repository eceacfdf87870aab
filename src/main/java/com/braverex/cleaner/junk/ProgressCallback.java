/*
 * Callback receiving a single progress value as a double.
 */
package com.braverex.cleaner.junk;

public abstract interface ProgressCallback {
    public abstract void onProgress(double progress);
}
