package com.braverex.cleaner.core.model;

import android.graphics.drawable.Drawable;

/**
 * A running app the memory boost can stop: its name, process, memory text, size in kilobytes and
 * check mark.
 */
public final class ProcessItem {
	public String name;
	public String packageName;
	public String version;
	public double size;
	public Drawable icon;
	public boolean checked;

	public static ProcessItem obtain() {
		return new ProcessItem();
	}
}
