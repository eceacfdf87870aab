/*
 * Shows the hidden videos in a grid with two modes. View mode shows the add/edit bar; edit mode
 * swaps it for restore, delete and cancel buttons. onCreate starts LoadVideosTask to fill the
 * videos list behind PrivateVideoAdapter, and onResume and onActivityResult start a fresh load
 * only while no load is running. Adding opens BkVideoImportActivity with request code 0, and the
 * count_imported value from its result is toasted on the next resume. DeleteVideosTask reads mode,
 * the layouts and the adapter directly, and posts to refreshHandler when it finishes.
 */
package com.braverex.bpb.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.image.MediaUtils;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.main.GalleryActivity;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.util.ArrayList;

public class BkVideoPrivateActivity extends VideoBaseActivity {
	/**
	 * DeleteVideosTask compares mode against the literal 1, so these values must stay as they are.
	 */
	private final int MODE_VIEW = 0;
	private final int MODE_EDIT = 1;
	ArrayList videos;
	GridView gridView;
	PrivateVideoAdapter videoAdapter;
	private d_2 imageLoader3;
	private LoadVideosTask loadTask;
	int mode;
	LinearLayout buttonLayout;
	private TextView descriptionView;
	Button deleteButton;
	Button restoreButton;
	boolean needsRefresh;
	Resources resources;
	private PrefsStore galleryManager;
	private boolean restored;
	Context context;
	/**
	 * Passed to ImageFileUtils.getVideoFolder when onResume rescans the video folder.
	 */
	static boolean useExternal;
	/**
	 * Holds the last successful import result until onResume shows its count and clears it.
	 */
	private Intent resultIntent;
	RelativeLayout emptyLayout;
	private Button cancelButton;
	private Button backButton;
	RelativeLayout addEditBar;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 0, the import started by onClickAdd, keeps the data and
		// reloads the list. Any other outcome clears it, so no stale count is shown later. The
		// reload is skipped while a load is still running.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				resultIntent = data;
				if (loadTask != null
						&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
					loadTask = new LoadVideosTask(this, this, videos);
					loadTask.execute(new Void[] { null, null, null });
				}
			} else {
				resultIntent = null;
			}
		} else {
			resultIntent = null;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back only leaves edit mode and restores the add/edit bar. The adapter
		// refresh redraws the cells for view mode.
		if (mode == MODE_EDIT) {
			mode = MODE_VIEW;
			this.addEditBar.setVisibility(View.VISIBLE);
			this.buttonLayout.setVisibility(View.GONE);
			videoAdapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	public void onClickAdd(View v) {
		Intent intent = new Intent(this, BkVideoImportActivity.class);
		// BkVideoImportActivity reads this extra into its fromPrivate field.
		intent.putExtra("VideoPrivateActivity", true);
		startActivityForResult(intent, 0);
	}

	public void onClickEdit(View v) {
		// Entering edit mode resets both action labels and disables both buttons here. In either
		// direction, needsRefresh is cleared and the grid is redrawn for the new mode.
		if (mode == MODE_VIEW) {
			mode = MODE_EDIT;
			this.addEditBar.setVisibility(View.GONE);
			this.buttonLayout.setVisibility(View.VISIBLE);
			restoreButton.setText(resources
					.getString(StringResources.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(resources
					.getString(StringResources.button_delete));
			deleteButton.setEnabled(false);

		} else {
			mode = MODE_VIEW;
			this.addEditBar.setVisibility(View.VISIBLE);
			this.buttonLayout.setVisibility(View.GONE);
		}
		needsRefresh = false;
		videoAdapter.notifyDataSetChanged();
	}

	public void onClickHelp(View v) {
		View dialogView = View.inflate(context, LayoutIds.help_dialog,
				null);
		TextView titleView = (TextView) dialogView
				.findViewById(ResourceIds.help_dialog_title);
		TextView messageView = (TextView) dialogView
				.findViewById(ResourceIds.help_dialog_message);
		Button closeButton = (Button) dialogView
				.findViewById(ResourceIds.help_dialog_cancle);
		
		titleView.setText(this.getString(StringResources.video_private_title));
		messageView
				.setText(Html.fromHtml(this.getString(StringResources.help_video)));

		Dialog dialog = new Dialog(context);
		// Clears the window's default background so only the inflated help layout is drawn.
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(dialogView);
		dialog.show();

		// The listener is given this dialog instance so the close button can dismiss it.
		closeButton.setOnClickListener(new PrivateVideoDialogDismissListener(this,
				dialog));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.gallery_video_private);
		context = this;

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new BackClickListener2(this));

		final Button btnHome = (Button) findViewById(ResourceIds.homepage);
		if (btnHome != null) {
			btnHome.setOnClickListener(new HomeClickListener2(this));
		}

		galleryManager = PrefsStore.getInstance(this);
		this.emptyLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);
		descriptionView = (TextView) findViewById(ResourceIds.description_tv);
		descriptionView.setText(Html.fromHtml(getString(StringResources.video_description)));

		buttonLayout = (LinearLayout) findViewById(ResourceIds.video_private_layout_button);
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);

		// When restored is true, only the empty-state layout is shown. The list, buttons and
		// loadTask are not set up, so onResume later skips its rescan.
		if (restored) {
			this.emptyLayout.setVisibility(View.VISIBLE);

		} else {
			videos = new ArrayList();
			resources = getResources();
			needsRefresh = true;
			e_2 builder = new e_2();
			builder.a = Drawable2.empty_photo;
			builder.b = Drawable2.image_for_empty_url;
			builder.c = Drawable2.ics_error;
			builder.h = true;
			builder.i = true;
			imageLoader3 = builder.a(Bitmap.Config.RGB_565).a();

			restoreButton = (Button) findViewById(ResourceIds.video_btn_restore);
			restoreButton.setOnClickListener(new RestoreClickListener2(this));
			deleteButton = (Button) findViewById(ResourceIds.video_btn_delete);
			deleteButton.setOnClickListener(new DeleteClickListener(this));
			cancelButton = (Button) findViewById(ResourceIds.video_btn_cancel);
			cancelButton.setOnClickListener(new PrivateVideoToggleListener(this));

			gridView = (GridView) findViewById(ResourceIds.gallery_grid_view);
			videoAdapter = new PrivateVideoAdapter(this, videos);

			gridView.setAdapter(videoAdapter);
			gridView.setOnItemClickListener(new PrivateVideoItemClickListener(this));

			loadTask = new LoadVideosTask(this, this, videos);
			// Fills the videos list that the adapter wraps; onResume and onActivityResult replace
			// this task only after it stops running.
			loadTask.execute(new Void[0]);

			// Show number of videos imported
			Intent intent = getIntent();
			// A count passed by the starting intent is shown once at creation. For example, 3
			// gives a toast of "3 " followed by the video_count_imported string.
			int countImported = intent.getIntExtra("count_imported", 0);
			if (countImported > 0) {
				Toast.makeText(
						this,
						countImported
								+ " "
								+ this.getResources().getString(
										StringResources.video_count_imported),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode, back is consumed and handed to onBackPressed. Otherwise the screen
		// finishes and starts GalleryActivity, and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mode == MODE_EDIT) {
				onBackPressed();
				return true;
			}
			finish();
			startActivity(new Intent(this, GalleryActivity.class));
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// The rescan needs an existing load task, mounted external storage and no load in
		// progress. Otherwise the method goes straight to the import toast.
		if (loadTask != null && FileUtils2.isExternalStorageMounted()
				&& !loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			String path = ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal);
			if (path != null) {
				// a video played since the list was shown is hidden again
				MediaUtils.encryptAllMedia(this, path);
				File f = new File(path);
				// listFiles returns null when the path is not a readable directory, and that case
				// is handled like an empty folder.
				File[] files = f.listFiles();
				if (files != null && files.length > 0) {
					if (loadTask != null
							&& loadTask.getStatus() != AsyncTask.Status.RUNNING) {
						loadTask = new LoadVideosTask(this, this, videos);
						loadTask.execute(new Void[] { null, null, null });
					}

				} else {
					// With no files, the grid is not reloaded. The empty-state layout shows only
					// if the adapter holds nothing, and the early return skips the import toast.
					if (this.videoAdapter.isEmpty()) {
						this.emptyLayout.setVisibility(View.VISIBLE);
						this.gridView.setVisibility(View.GONE);	
					} else {
						this.emptyLayout.setVisibility(View.GONE);
						this.gridView.setVisibility(View.VISIBLE);
					}
					super.onResume();
					return;
				}
			} else {
				// With no folder path, this makes the same visibility choice as an empty folder
				// and also returns before the import toast.
				if (this.videoAdapter.isEmpty()) {
					this.emptyLayout.setVisibility(View.VISIBLE);
					this.gridView.setVisibility(View.GONE);
				} else {
					this.emptyLayout.setVisibility(View.GONE);
					this.gridView.setVisibility(View.VISIBLE);
				}
				super.onResume();
				return;
			}
		}
		// Reached only when no rescan branch returned early. The intent is cleared so its count is
		// toasted once; for example, an import of 2 shows "2 " followed by video_count_imported.
		if (resultIntent != null) {
			int countImported = resultIntent.getIntExtra("count_imported", 0);
			if (countImported > 0) {
				Toast.makeText(
						this,
						countImported
								+ " "
								+ this.getResources().getString(
										StringResources.video_count_imported),
						Toast.LENGTH_SHORT).show();
			}
			resultIntent = null;
		}
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * DeleteVideosTask sends an empty message here after deleting; the annotation silences lint's
	 * HandlerLeak check on this field.
	 */
	@SuppressLint("HandlerLeak")
	final Handler refreshHandler = new RefreshHandler(this);
}
