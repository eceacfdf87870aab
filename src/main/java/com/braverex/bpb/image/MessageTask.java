package com.braverex.bpb.image;

import android.os.AsyncTask;

/** Opens the album at activity.columnCount: its images in three columns, none checked. */
final class MessageTask extends AsyncTask<Integer, Void, Void> {
	final BkavImageImportActivity activity;

	private MessageTask(BkavImageImportActivity activity) {
		this.activity = activity;
	}

	MessageTask(BkavImageImportActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		AlbumInfo album = (AlbumInfo) activity.selectedImages.get(activity.columnCount);
		for (int i = 0; i < album.mediaInfos.size(); i++) {
			album.mediaInfos.get(i).selected = false;
			album.mediaInfos.get(i).status = 8;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		activity.viewMode = 2;
		activity.gridView.setNumColumns(3);
		activity.gridView.setAnimation(activity.animation);
		activity.gridView.setAdapter(activity.imageAdapter);
		activity.imageAdapter.notifyDataSetChanged();
	}
}
