package com.braverex.cleaner.core.model;

import android.graphics.drawable.Drawable;

/**
 * One piece of junk: a file (path, size in kilobytes), an app's cache (label, package, icon) or the
 * clipboard's text.
 */
public final class CacheItem {
	public String path;
	public String label;
	public String packageName;
	public double size;
	public Drawable icon;
	public boolean checked;

	public static CacheItem obtain() {
		return new CacheItem();
	}

	public void set(String path, String label, double size) {
		this.path = path;
		this.label = label;
		this.size = size;
	}

	public void setText(String text) {
		this.label = text;
	}
}
