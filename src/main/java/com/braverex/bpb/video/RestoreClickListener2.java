package com.braverex.bpb.video;

import android.view.View;
import android.widget.Toast;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.VideoDatabase;
import com.braverex.bpb.database.VideoInfo;
import com.braverex.bpb.image.MediaUtils;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.StringResources;

import java.io.File;

/** Puts the checked videos back where they were, readable again, and drops their rows. */
final class RestoreClickListener2 implements View.OnClickListener {
	final BkVideoPrivateActivity activity;

	RestoreClickListener2(BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		byte[] key = AppIdLoader.loadAppId(activity);
		int count = 0;
		for (Object video : activity.videos) {
			VideoItem item = (VideoItem) video;
			VideoInfo info = VideoDatabase.findVideo(item.name);
			if (!item.selected || info == null) {
				continue;
			}
			File hidden = new File(item.path);
			File restored = new File(info.oldParent, info.oldName);
			if (FileUtils2.decryptHeader(hidden, key) && FileUtils2.moveFile(hidden, restored)) {
				VideoDatabase.deleteVideo(info);
				new File(info.thumbPath).delete();
				MediaUtils.scanMedia(activity, restored);
				count++;
			}
		}
		Toast.makeText(activity, count + " " + activity.getString(StringResources.video_count_restore),
				Toast.LENGTH_SHORT).show();
		activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage());
	}
}
