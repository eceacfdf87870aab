/*
 * Screen for choosing device videos to import. onCreate wires the import, cancel, back and home
 * buttons and the grid, then starts MessageTask. Grid cells call loadThumbnail, which tags each
 * ImageView with an AsyncDrawable holding its BootTask, so a recycled view can find and cancel a
 * stale load before starting a new one. The launching intent's "VideoPrivateActivity" extra is
 * kept in fromPrivate, and pressing back reopens BkVideoPrivateActivity.
 */
package com.braverex.bpb.video;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.AnimationIds;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

public class BkVideoImportActivity extends VideoBaseActivity {

	boolean fromPrivate;
	ArrayList selectedVideos = new ArrayList();
	PrefsStore galleryManager;

	android.support.v4.f.f imageCache;
	private ArrayList videoList;
	ImportVideoAdapter videoAdapter;
	GridView gridView;
	ImportLoadTask loadTask;

	ThumbnailLoader thumbnailLoader;
	boolean isLoading = false;

	Animation flyInAnimation;
	int selectedIndex;
	PackageLookupTask mediaAdapter;
	int pendingCount;

	// state
	int viewState = 1;

	static boolean sInitialized;

	private MessageTask loadVideosTask;

	/**
	 * Queries MediaStore for the MINI_KIND thumbnail row of the given video id and returns its
	 * DATA file path from the first row. It yields null when there is no cursor or no rows, or
	 * when any exception is thrown, since the catch swallows it.
	 */
	private String queryThumbnailPath(long id) {
		try {

			ContentResolver resolver = getContentResolver();
			String selection = "video_id = " + id + " AND " + "kind = "
					+ MediaStore.Video.Thumbnails.MINI_KIND;

			Cursor cursor = null;

			cursor = resolver.query(
					MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null,
					selection, null, null);

			if (cursor == null || cursor.getCount() <= 0) {
				return null;
			}

			// move to first item
			if (cursor.moveToFirst()) {
				String writable = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
				cursor.close();
				return writable;
			}
		} catch (Exception exp) {

		}
		return null;
	}

	/**
	 * Create Thumbnail
	 * 
	 * @param filePath
	 * @return Thumbnail
	 */

	public static Bitmap createVideoThumbnail(String filePath) {
		// ThumbnailUtils decodes a frame at MINI_KIND size and returns null when the file cannot
		// be decoded, so callers must handle a null bitmap.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
				MediaStore.Video.Thumbnails.MINI_KIND);
		return bitmap;
	}

	/**
	 * Load thumbnail task
	 */

	private static BootTask getThumbnailTask(ImageView imageView) {
		// Only a drawable set by loadThumbnail is an AsyncDrawable, so a null view or any other
		// drawable yields null.
		if (imageView != null) {
			Drawable d = imageView.getDrawable();
			if (d instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) d;
				return (BootTask) asyncDrawable.taskRef.get();
			}
		}

		return null;
	}

	public final Bitmap loadBitmapFromCache(String name) {
		// Whatever imageCache.a gives for the name is cast to Bitmap and returned unchanged.
		Bitmap bitmap = (Bitmap) imageCache.a(name);
		return bitmap;
	}

	/**
	 * Load video thumbnail
	 * 
	 * @param id
	 * @param origId
	 * @param videoPath
	 * @param thumbView
	 */

	public final void loadThumbnail(String id, String origId,
			String videoPath, ImageView thumbView) {
		// A new load starts unless the view already has a task for this same id. A task for a
		// different id, or one with a null path, is cancelled first, so a recycled cell does not
		// end up showing the wrong thumbnail.
		boolean load = true;
		BootTask task = getThumbnailTask(thumbView);
		if (task != null) {
			String name = task.path;
			if (name == null || !name.equals(id)) {
				task.cancel(true);
			} else {
				load = false;
			}
		}

		if (load) {
			final BootTask bootTask = new BootTask(this, thumbView);
			// The placeholder is set before execute so that getThumbnailTask finds this task on
			// the next bind of the same view.
			thumbView.setImageDrawable(new AsyncDrawable(bootTask));
			bootTask.execute(new String[] { id, origId, videoPath });
		}

	}

	@Override
	public void onBackPressed() {
		// Besides finishing, back explicitly starts the private video list so the user returns
		// there.
		this.finish();
		startActivity(new Intent(getApplicationContext(),
				BkVideoPrivateActivity.class));
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		videoAdapter = new ImportVideoAdapter(this, this);

		thumbnailLoader = new ThumbnailLoader(this);
		// maxMemory is in bytes, so this value is in kilobytes, and the cache gets a fifth of it.
		// For example, a 64 MB heap gives 65536 KB and a cacheSize of 13107.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 5;

		flyInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				AnimationIds.flyin);
		galleryManager = PrefsStore.getInstance(this);
		imageCache = new ImageCache(this, cacheSize);

		setContentView(LayoutIds.gallery_video_selection);
		videoList = new ArrayList();

		Button selectView = (Button) findViewById(ResourceIds.video_btn_import);
		selectView.setOnClickListener(new ImportClickListener(this));

		Button cancelView = (Button) findViewById(ResourceIds.video_btn_cancel);
		cancelView.setOnClickListener(new ImportCancelClickListener(this));

		Button backBtn = (Button) findViewById(ResourceIds.back_multi_log);
		backBtn.setOnClickListener(new BackClickListener(this));

		Button btnHome = (Button) findViewById(ResourceIds.homepage);
		if (btnHome != null) {
			btnHome.setOnClickListener(new HomeClickListener(this));
		}

		gridView = (GridView) findViewById(ResourceIds.gallery_grid_view);
		gridView.setAdapter(videoAdapter);
		gridView.setOnItemClickListener(new ItemClickListener(this, selectView));

		loadVideosTask = new MessageTask(this, (byte) 0);
		// Started after the adapter is attached to the grid, so both exist when the task runs.
		loadVideosTask.execute(new Void[] { null, null, null });

		Intent intent = getIntent();
		// BkVideoPrivateActivity.onClickAdd sets this extra to true; without it the value defaults
		// to false.
		fromPrivate = intent.getBooleanExtra("VideoPrivateActivity", false);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KeyEvent.KEYCODE_BACK. In viewState 1 back closes the screen; in state 2
		// it rebinds the adapter to a two-column grid and returns to state 1 instead. False is
		// returned in every case, reporting the key as unhandled.
		if (keyCode == 4) {
			if (viewState == 1) {
				finish();
			}
			if (viewState == 2) {
				videoAdapter.notifyDataSetChanged();
				gridView.setNumColumns(2);
				gridView.setAdapter(videoAdapter);
				viewState = 1;
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();

	}

}
