package com.braverex.bpb.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.VideoDatabase;
import com.braverex.bpb.database.VideoInfo;
import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.image.MediaUtils;
import com.braverex.bpb.main.AppIdLoader;

import java.io.File;

/**
 * Hides the checked videos once the box has its key, as files and images wait for it: each is moved into the video folder, its header scrambled, ".bk" added,
 * and a row written to the video database. Returns "count_imported" to the private screen.
 */
final class ImportClickListener implements View.OnClickListener {
	final BkVideoImportActivity activity;

	ImportClickListener(BkVideoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String folder = ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal);
		if (folder == null) {
			return;
		}
		VideoDatabase.getInstance(activity.getApplicationContext());
		byte[] key = AppIdLoader.loadAppId(activity);
		int count = 0;
		for (Object video : activity.selectedVideos) {
			VideoItem item = (VideoItem) video;
			if (!item.selected || key.length == 0) {
				continue;
			}
			File source = new File(item.path);
			File hidden = new File(folder, source.getName());
			File thumbnail = new File(activity.getDir("video_thumbnail", 0), source.getName() + ".jpg");
			Bitmap bitmap = BkVideoImportActivity.createVideoThumbnail(item.path);
			if (bitmap != null) {
				FileUtils2.saveBitmapAsJpeg(bitmap, thumbnail);
			}
			long takenTime = source.lastModified();
			if (FileUtils2.moveFile(source, hidden) && FileUtils2.encryptHeader(hidden, key)
					&& FileUtils2.addBkExtension(hidden)) {
				VideoDatabase.insertVideo(new VideoInfo(source.getName(), hidden.getName() + ".bk",
						source.getParent(), thumbnail.getAbsolutePath(), takenTime,
						Long.toString(item.size), Long.toString(item.duration)));
				MediaUtils.scanMedia(activity, source);
				count++;
			}
		}
		Intent result = new Intent();
		result.putExtra("count_imported", count);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
