/*
 * Runs the private image screen: a two-column grid of albums drawn by PrivateImageAdapter from
 * selectedItems, with buttons to import, toggle edit mode, restore, delete and show help. onCreate
 * wires the views and listeners, sizes the image cache from the heap, reads the passcode and
 * starts an ImageLoadTask. onActivityResult keeps the returned intent. onResume then reads its
 * count_imported extra to decide whether to clear the lists and start a new ImageLoadTask.
 * DeleteTask and RestoreTask do the same reload when they finish, and they also reset mode and
 * editMode.
 */
package com.braverex.bpb.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.GalleryActivity;
import com.braverex.bpb.main.PrefsStore;

import java.io.File;
import java.util.ArrayList;

public class BkavImagePrivateActivity extends Activity {

	/**
	 * PrefsStore singleton; onCreate assigns it twice with the same getInstance call.
	 */
	PrefsStore galleryManager;
	/**
	 * Adapter actually attached to the grid; its row count is the size of selectedItems.
	 */
	PrivateImageAdapter imageAdapter;
	/**
	 * Its isEmpty result chooses between the description layout and the grid, and it is notified
	 * when edit mode toggles.
	 */
	ImageGridAdapter albumAdapter;

	/**
	 * Holder of whichever row PrivateImageAdapter bound last; each getView call overwrites it.
	 */
	ViewHolder viewHolder;
	ItemHolder itemHolder;
	RelativeLayout descriptionLayout;
	/**
	 * Current load task. onResume skips reloading while it is RUNNING, and every reload creates a
	 * new task because an AsyncTask instance can execute only once.
	 */
	ImageLoadTask loadTask;

	GridView gridView;
	Animation animation;
	LinearLayout editButtonLayout;
	RelativeLayout addEditBar;
	private Button backButton;
	private Button cancelButton;
	Button restoreButton;
	Button deleteButton;
	/**
	 * Static flag passed to ImageFileUtils.getPhotoFolder in onResume.
	 */
	static boolean externalStorage;
	/**
	 * Starts as the launching intent and is replaced by onActivityResult. onResume reads
	 * count_imported from it and then nulls it, so each result is acted on once.
	 */
	private Intent resultIntent;
	private final int activeMode = 1;
	private final int idleMode = 0;
	private TextView descriptionText;
	/**
	 * Albums shown in the grid, one row per AlbumInfo; cleared before every reload.
	 */
	ArrayList<AlbumInfo> selectedItems = new ArrayList<AlbumInfo>();
	Context context;
	int firstImageId;

	/**
	 * 1 (activeMode) means the album grid is showing; onKeyDown also handles 2 by returning to the
	 * album grid.
	 */
	int mode = activeMode;
	/**
	 * 0 shows the add/edit bar, 1 shows the restore and delete buttons.
	 */
	int editMode = 0;
	boolean initialized = true;
	boolean busy = false;
	boolean pendingRefresh = false;
	int imageCount;

	/**
	 * Built in onCreate from AppIdLoader's bytes; RestoreTask passes it to the decryption call.
	 */
	String passcode = "";
	ArrayList<ImageItem> pendingPaths = new ArrayList<ImageItem>();

	private android.support.v4.f.f imageCache;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// -1 is Activity.RESULT_OK. Only request codes 0 (the import screen started by onClickAdd)
		// and 1 keep the returned data; any other code or a cancelled result clears it, so
		// onResume does not act on a stale result.
		if (resultCode == -1) {
			switch (requestCode) {
			case 0:
				resultIntent = data;
				break;
			case 1:
				resultIntent = data;
				break;
			default:
				resultIntent = null;
				break;
			}
		} else {
			resultIntent = null;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClickAdd(View view) {
		Intent intent = new Intent(BkavImagePrivateActivity.this,
				BkavImageImportActivity.class);
		// Request code 0 is one of the two codes onActivityResult keeps.
		intent.putExtra("BkavImagePrivateActivity", true);
		startActivityForResult(intent, 0);
	}

	public void onClickEdit(View view) {
		// Entering edit mode swaps the add/edit bar for the restore and delete buttons. It resets
		// their labels and disables both.
		if (editMode == 0) {
			editMode = 1;
			addEditBar.setVisibility(View.GONE);
			editButtonLayout.setVisibility(View.VISIBLE);
			restoreButton.setText(getResources().getString(
					StringResources.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(getResources().getString(
					StringResources.button_delete));
			deleteButton.setEnabled(false);
		} else {
			editMode = 0;
			addEditBar.setVisibility(View.VISIBLE);
			editButtonLayout.setVisibility(View.GONE);
		}
		// Notifies albumAdapter, not imageAdapter, which is the adapter attached to the grid.
		albumAdapter.notifyDataSetChanged();
	}

	public void onClickHelp(View v) {
		final View view = View.inflate(this, LayoutIds.help_dialog, null);
		TextView tvTitle = (TextView) view
				.findViewById(ResourceIds.help_dialog_title);
		TextView tvMessage = (TextView) view
				.findViewById(ResourceIds.help_dialog_message);
		Button btnOk = (Button) view.findViewById(ResourceIds.help_dialog_cancle);
		tvTitle.setText(getString(StringResources.image_private_title));
		tvMessage.setText(Html
				.fromHtml(getString(StringResources.help_image)));

		// context is this activity, set in onCreate.
		final Dialog dialog = new Dialog(context);
		// A transparent window background lets the inflated help layout supply its own look.
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.show();
		// The listener is attached after show; clicking OK only dismisses this dialog.
		btnOk.setOnClickListener(new DismissListener(this, dialog));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so findViewById works on everything below.
		setContentView(LayoutIds.gallery_image_private);
		super.onCreate(savedInstanceState);
		this.context = this;
		Resources resources = getResources();
		this.galleryManager = PrefsStore.getInstance(this);
		// The launching intent is kept as resultIntent. The first onResume therefore reads
		// count_imported from it; when the extra is absent it reads 0 and nothing reloads.
		this.resultIntent = getIntent();
		Button homeButton = (Button) findViewById(ResourceIds.homepage);

		// Get max available VM memory, exceeding this amount will throw an
		// OutOfMemory exception.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/5th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 5;

		// cacheSize is in kilobytes. With a 256 MB heap, maxMemory is 262144 and cacheSize is
		// 52428.
		this.imageCache = new PrivateBitmapCache(this, cacheSize);

		backButton = (Button) findViewById(ResourceIds.back_multi_log);
		backButton.setOnClickListener(new BackClickListener(this));

		// The layout may have no home button, hence the null check.
		if (homeButton != null) {
			homeButton.setOnClickListener(new HomeClickListener(this));
		}

		// Đọc cấu hình.
		galleryManager = PrefsStore.getInstance(this);
		// Khởi tạo passcode.
		passcode = new String(AppIdLoader.loadAppId(context));

		descriptionLayout = (RelativeLayout) findViewById(ResourceIds.layout_description);

		descriptionText = (TextView) findViewById(ResourceIds.description_tv);
		descriptionText.setText(Html.fromHtml(getString(StringResources.image_description)));

		// Khởi tạo những nút edit.
		editButtonLayout = (LinearLayout) findViewById(ResourceIds.image_private_layout_button);
		addEditBar = (RelativeLayout) findViewById(ResourceIds.button_bar_add_edit);
		cancelButton = (Button) findViewById(ResourceIds.image_btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		restoreButton = (Button) findViewById(ResourceIds.image_btn_restore);
		restoreButton.setOnClickListener(new RestoreClickListener(this));
		deleteButton = (Button) findViewById(ResourceIds.image_btn_delete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));

		gridView = (GridView) findViewById(ResourceIds.gallery_grid_view);
		// Khởi tạo một gridview mới.
		albumAdapter = new ImageGridAdapter(this, this);
		imageAdapter = new PrivateImageAdapter(this, this);
		// Set up the grid view in this context.
		gridView.setAdapter(imageAdapter);
		gridView.setNumColumns(2);
		gridView.setOnItemClickListener(new ImageItemClickListener(this,
				resources));

		this.loadTask = new ImageLoadTask(this, (byte) 0);
		// The load starts at once; onResume's RUNNING check keeps it from starting a second
		// overlapping load.
		loadTask.execute(new Void[0]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// KEYCODE_BACK
		if (keyCode == 4) {
			// In the album grid, back leaves this screen and opens GalleryActivity.
			if (mode == activeMode) {
				finish();
				startActivity(new Intent(this, GalleryActivity.class));
			}
			// In mode 2, back reattaches imageAdapter with two columns and returns to mode 1
			// rather than leaving. The mode 1 branch above never sets mode to 2, so at most one
			// branch runs.
			if (mode == 2) {
				imageAdapter.notifyDataSetChanged();
				gridView.setNumColumns(2);
				gridView.setAdapter(imageAdapter);
				mode = activeMode;
			}

		}
		// KEYCODE_HOME
		if (keyCode == 3) {
			Intent homeIntent = new Intent("android.intent.action.MAIN");
			homeIntent.addCategory("android.intent.category.HOME");
			startActivity(homeIntent);
			finish();
		}

		// Returns false for every key, including the ones acted on above.
		return false;
	}

	@Override
	protected void onResume() {
		// Kiểm tra thẻ nhớ.
		if (!FileUtils2.isExternalStorageMounted()) {
			// Storage not mounted.
		} else {
			// While a load is running, the whole refresh is skipped and only super.onResume runs.
			if (!loadTask.getStatus().equals(
					AsyncTask.Status.RUNNING)) {
				String photoFolder = null;
				File[] files = null;

				photoFolder = ImageFileUtils.getPhotoFolder(externalStorage);
				// With no photo folder, only the visibility is updated: the description shows when
				// albumAdapter is empty, the grid otherwise.
				if (photoFolder == null) {
					// Không có thẻ nhớ.
					if (albumAdapter.isEmpty()) {
						descriptionLayout.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.GONE);
					} else {
						descriptionLayout.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					}

					// Each early return calls super.onResume itself, because Android requires
					// onResume to reach the superclass.
					super.onResume();
					return;
				} else {
					// Có thẻ nhớ.
					File file = new File(photoFolder);
					files = file.listFiles();
				}

				// A null listing (folder missing or unreadable) and an empty folder are handled
				// the same way as having no folder.
				if (files == null || files.length <= 0) {
					// Thẻ nhớ trắng, không có gì trong đó.
					if (this.albumAdapter.isEmpty()) {
						descriptionLayout.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.GONE);
					} else {
						descriptionLayout.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					}

					super.onResume();
					return;
				}

				// count_imported > 0 reloads and toasts the count, for example "3 " followed by
				// the imported string. -2 reloads silently. 0 or any other value only consumes the
				// result.
				if (resultIntent != null) {
					int countImported = resultIntent.getIntExtra(
							"count_imported", 0);

					if (countImported > 0) {
						if (pendingPaths != null) {
							// Clear toàn bộ các danh sách.
							pendingPaths.clear();
							selectedItems.clear();

							// The adapter is detached and then reattached after the new load
							// starts, so the grid rebuilds from the cleared lists.
							gridView.setAdapter(null);
							loadTask = new ImageLoadTask(this, (byte) 0);
							loadTask.execute(new Void[0]);
							mode = activeMode;

							gridView.setAdapter(imageAdapter);
						}

						Toast.makeText(
								this,
								countImported
										+ " "
										+ getResources()
												.getString(
														StringResources.image_count_imported),
								Toast.LENGTH_SHORT).show();
					} else if (countImported == -2) {
						if (pendingPaths != null) {
							// Clear toàn bộ các danh sách.
							pendingPaths.clear();
							selectedItems.clear();

							gridView.setAdapter(null);
							loadTask = new ImageLoadTask(this, (byte) 0);
							loadTask.execute(new Void[0]);
							mode = activeMode;

							gridView.setAdapter(imageAdapter);
						}
					}

					resultIntent = null;
				} else {
					// With no pending result, devices below API 21 reload on every resume; API 21
					// and later keep the current grid.
					if (Build.VERSION.SDK_INT < 21) {
						if (pendingPaths != null) {
							pendingPaths.clear();
							selectedItems.clear();

							gridView.setAdapter(null);
							loadTask = new ImageLoadTask(this, (byte) 0);
							loadTask.execute(new Void[0]);
							mode = activeMode;

							gridView.setAdapter(imageAdapter);
						}
					}
				}
			}
		}

		super.onResume();
	}
}
