/*
 * Callbacks a scanner reports to. JunkScanner calls onCountUpdated after each item it records and
 * onSummary once cleaning ends.
 */
package com.braverex.cleaner.junk;

import java.util.ArrayList;

public abstract interface ScanListener {

    public abstract void onReset();

    public abstract void onTotalChanged(double totalSize);

    public abstract void onListsChanged(double totalSize, double prefCleanSize, ArrayList logs, ArrayList dirs, ArrayList thumbnails, ArrayList apks);

    public abstract void onSummary(double totalSize, ArrayList logs, ArrayList dirs, ArrayList thumbnails, ArrayList apks);

    public abstract void onCountAdded(int count, double size);

    public abstract void onCountUpdated(int count, double size);

}
