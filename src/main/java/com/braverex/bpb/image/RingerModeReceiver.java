package com.braverex.bpb.image;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.braverex.bpb.main.ConversationItem;

import java.util.ArrayList;

/**
 * Loads the device's images from the media store, one album per folder.
 * Each image is a ConversationItem: threadId = media id, number = file name, name = path, count = orientation.
 */
final class RingerModeReceiver extends AsyncTask<Void, Void, Void> {
	final BkavImageImportActivity activity;

	private RingerModeReceiver(BkavImageImportActivity activity) {
		this.activity = activity;
	}

	RingerModeReceiver(BkavImageImportActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Void doInBackground(Void... params) {
		String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.ORIENTATION};
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor == null) {
			return null;
		}
		ArrayList<String> folderNames = new ArrayList<String>();
		while (cursor.moveToNext() && !isCancelled()) {
			int id = cursor.getInt(0);
			String path = cursor.getString(1);
			String folder = cursor.getString(3);
			int orientation = cursor.getInt(4);
			int index = folderNames.indexOf(folder);
			AlbumInfo album;
			if (index < 0) {
				album = new AlbumInfo();
				album.name = folder;
				album.displayName = folder;
				folderNames.add(folder);
				activity.selectedImages.add(album);
			} else {
				album = (AlbumInfo) activity.selectedImages.get(index);
			}
			album.filePaths.add(path);
			album.thumbnailFlags.add(orientation);
			album.extraItems.add(id);
			album.mediaInfos.add(new ConversationItem(id, cursor.getString(2), path, orientation, 0));
		}
		cursor.close();
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		activity.loaded = true;
		activity.gridAdapter.notifyDataSetChanged();
	}
}
