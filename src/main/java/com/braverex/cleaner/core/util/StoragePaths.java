package com.braverex.cleaner.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The storage roots: "internal_SDCard" is the primary storage, "external_SDCard" a removable card
 * (null when there is none).
 */
public final class StoragePaths {

	private StoragePaths() {
	}

	public static String getStoragePath(Context context, String which) {
		if ("internal_SDCard".equals(which)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		File[] dirs = context.getExternalFilesDirs(null);
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] != null) {
				String path = dirs[i].getAbsolutePath();
				return path.substring(0, path.indexOf("/Android/"));
			}
		}
		return null;
	}
}
