/*
 * Reads the current clipboard text and, if there is any, records it as one CacheItem in
 * clipboardItems. It then reports the running count to scanListener, even when reading failed.
 */
package com.braverex.cleaner.junk;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;

import com.braverex.cleaner.core.model.CacheItem;

public final class ClipboardScanTask implements Runnable {

	final CacheCleaner cacheCleaner;

	public ClipboardScanTask(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void run() {
		CacheCleaner cleaner = this.cacheCleaner;
		try {
			String clipboardData = "";

			// Below API 11 the older text clipboard is read; from API 11 the text of the primary
			// clip's first item is read, if present.
			if (Build.VERSION.SDK_INT < 11) {
				ClipboardManager clipboard = (ClipboardManager) cleaner.context.getSystemService("clipboard");
				// A null text throws here and is caught, leaving clipboardData empty.
				clipboardData = clipboard.getText().toString();
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) cleaner.context
						.getSystemService("clipboard");
				ClipData clip = clipboard.getPrimaryClip();

				if (clip != null) {
					ClipData.Item item = clip.getItemAt(0);

					if ((item != null) && (clip.getItemCount() > 0) && (item.getText() != null)) {
						clipboardData = item.getText().toString();
					}
				}
			}

			// Only non-empty text counts; for example, a clip holding "abc" adds one item and
			// raises clipboardCount by 1.
			if (clipboardData.length() > 0) {
				CacheItem item = CacheItem.obtain();
				item.setText(clipboardData);

				cleaner.clipboardItems.add(item);
				cleaner.clipboardCount += 1;
			}

		} catch (Exception localException1) {
		}

		// Placed outside the try so the listener hears back whether or not reading succeeded.
		cleaner.scanListener.onClipboardScanned(
				cleaner.clipboardCount + cleaner.cacheCount + cleaner.fileCount + cleaner.extraCount,
				cleaner.clipboardItems.size());
	}
}
