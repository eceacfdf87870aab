package com.braverex.bpb.video;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Loads the device's videos from the media store into the import grid. */
final class MessageTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
	final BkVideoImportActivity activity;

	private MessageTask(BkVideoImportActivity activity) {
		this.activity = activity;
	}

	MessageTask(BkVideoImportActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final void onPreExecute() {
		activity.isLoading = true;
	}

	@Override
	protected final ArrayList<VideoItem> doInBackground(Void... params) {
		ArrayList<VideoItem> items = new ArrayList<VideoItem>();
		String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
		Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				items.add(new VideoItem(cursor.getString(2), cursor.getString(1), cursor.getLong(0),
						cursor.getLong(3), cursor.getLong(4)));
			}
			cursor.close();
		}
		return items;
	}

	@Override
	protected final void onPostExecute(ArrayList<VideoItem> items) {
		activity.selectedVideos.clear();
		activity.selectedVideos.addAll(items);
		activity.isLoading = false;
		activity.videoAdapter.notifyDataSetChanged();
	}
}
