package com.braverex.bpb.video;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.braverex.bpb.database.VideoDatabase;
import com.braverex.bpb.image.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;

/** Lists the hidden videos (the .bk files of the video folder). */
final class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
	final BkVideoPrivateActivity activity;
	private final Context context;
	private final ArrayList videos;

	LoadVideosTask(BkVideoPrivateActivity activity, Context context, ArrayList videos) {
		this.activity = activity;
		this.context = context;
		this.videos = videos;
	}

	@Override
	protected final ArrayList<VideoItem> doInBackground(Void... params) {
		ArrayList<VideoItem> items = new ArrayList<VideoItem>();
		VideoDatabase.getInstance(context);
		String folder = ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal);
		File[] files = folder == null ? null : new File(folder).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".bk")) {
					items.add(new VideoItem(file.getName(), file.getAbsolutePath(), 0, file.length(), 0));
				}
			}
		}
		return items;
	}

	@Override
	protected final void onPostExecute(ArrayList<VideoItem> items) {
		videos.clear();
		videos.addAll(items);
		activity.videoAdapter.notifyDataSetChanged();
		activity.emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		activity.gridView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
