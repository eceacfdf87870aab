package com.braverex.bpb.video;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/** After a delete or restore: drops the videos that left the box and clears the check marks. */
final class RefreshHandler extends Handler {
	final BkVideoPrivateActivity activity;

	RefreshHandler(BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		for (int i = activity.videos.size() - 1; i >= 0; i--) {
			VideoItem item = (VideoItem) activity.videos.get(i);
			item.selected = false;
			if (!new File(item.path).exists()) {
				activity.videos.remove(i);
			}
		}
		activity.deleteButton.setEnabled(false);
		activity.restoreButton.setEnabled(false);
		activity.videoAdapter.notifyDataSetChanged();
	}
}
