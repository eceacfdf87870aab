/*
 * Receives process list updates. RunningAppsManager's kill pass calls onProcessKilled with the
 * remaining size after each kill, and onProcessesReady with the list that is left.
 */
package com.braverex.cleaner.junk;

import java.util.ArrayList;

public abstract interface ProcessListener {
	public abstract void onProcessesFound(double totalMemory, double availableMemory, ArrayList processes);

	public abstract void onSizeCounted(int processCount, double selectedSize);

	public abstract void onReset();

	public abstract void onProcessesReady(double totalMemory, ArrayList processes);

	public abstract void onProcessKilled(double totalMemory, String appName);

	public abstract void onSelectionChanged(int selectedCount, double selectedSize);
}
