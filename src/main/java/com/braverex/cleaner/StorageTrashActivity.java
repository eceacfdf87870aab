/*
 * Shows the four storage junk groups held in the shared BMSActivity.cleanerOptions: log files,
 * empty folders, thumbnails and other trash. Each group has a checkbox backed by a static
 * BMSActivity flag. Checkbox changes recompute the total of the groups that are both selected and
 * non-empty. The clean button starts a worker thread that cleans those groups while an icon
 * rotates. Progress comes back through StorageTrashCallback, which posts refreshes to the UI
 * thread and stops the rotation at the end, after which CleanAnimationListener finishes the flow.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BMSActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

public class StorageTrashActivity extends Activity {
	TextView logFilesSizeText;
	TextView emptyFolderSizeText;
	TextView thumbnailsSizeText;
	TextView otherTrashSizeText;
	TextView scanButton;
	TextView scanTotalText;
	TextView scanContentText;
	CheckBox logFilesCheck;
	CheckBox emptyFolderCheck;
	CheckBox thumbnailsCheck;
	CheckBox otherTrashCheck;

	ImageView scanIcon;
	/**
	 * Amount freed by the last clean. It is written by the worker thread and reset to 0 before
	 * each start.
	 */
	double cleanedTotal;
	/**
	 * Repeats without end while cleaning. Setting its repeat count to 0 lets it finish the current
	 * turn and then fire its listener.
	 */
	RotateAnimation rotateAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcleaner_storage);
		
		TextView title = (TextView) findViewById(R.id.tv_logo_title);
		title.setText(getString(R.string.storage_trash));

		logFilesSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_log_files_size);
		emptyFolderSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_empty_folder_size);
		thumbnailsSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_thumbnails_size);
		otherTrashSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_other_trash_size);
		scanButton = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_scan);
		scanTotalText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_scan_total);
		scanContentText = (TextView) findViewById(R.id.tv_activity_bcleaner_storage_scan_content);
		scanIcon = (ImageView) findViewById(R.id.iv_activity_bcleaner_storage_scan);
		
		Typeface typeface= Typeface.createFromAsset(getApplicationContext().getAssets(), "libelsuit.ttf");
		scanContentText.setTypeface(typeface);
		scanTotalText.setTypeface(typeface);

		// The total depends only on the static flags and cleanerOptions, so it can be posted
		// before the checkboxes are bound.
		updateScanTotal();

		logFilesCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_storage_log_files_check);
		emptyFolderCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_storage_empty_folder_check);
		thumbnailsCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_storage_thumbnails_check);
		otherTrashCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_storage_other_trash_check);

		// The checkboxes start from the static flags, so the choices carry over between visits to
		// this screen.
		logFilesCheck.setChecked(BMSActivity.includeStorageImages);
		emptyFolderCheck.setChecked(BMSActivity.batteryEnabled);
		thumbnailsCheck.setChecked(BMSActivity.includeStorageAudio);
		otherTrashCheck.setChecked(BMSActivity.includeStorageDocs);
		// Listeners are attached after the initial setChecked calls, so restoring the saved state
		// does not trigger a recompute.
		logFilesCheck.setOnCheckedChangeListener(new StorageLogFilesCheckListener(this));
		emptyFolderCheck.setOnCheckedChangeListener(new FirstOptionListener(this));
		thumbnailsCheck.setOnCheckedChangeListener(new SecondOptionListener(this));
		otherTrashCheck.setOnCheckedChangeListener(new ThirdOptionListener(this));

		refreshJunkLabels();

		rotateAnimation = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(1650); 
		rotateAnimation.setAnimationListener(new CleanAnimationListener(this));

		// Routes cleaner progress to this instance; assigning the shared field replaces any
		// observer registered earlier.
		BMSActivity.cleanerOptions.observer = new StorageTrashCallback(this);
	}

	/**
	 * For each group, shows the count and formatted size, or the cleaned text when the count is 0.
	 * The other-trash label pairs fileCount with apkSize.
	 */
	void refreshJunkLabels() {
		if (BMSActivity.cleanerOptions.logCount == 0) {
			logFilesSizeText.setText(getString(R.string.cleaned));
		} else {
			logFilesSizeText.setText(BMSActivity.cleanerOptions.logCount + " " + getString(R.string.junk_file) + " (" + SizeFormatter.formatSize(BMSActivity.cleanerOptions.logSize) + ")");
		}
		
		if (BMSActivity.cleanerOptions.dirCount == 0) {
			emptyFolderSizeText.setText(getString(R.string.cleaned));
		} else {
			emptyFolderSizeText.setText(BMSActivity.cleanerOptions.dirCount + " " + getString(R.string.junk_folder) + " (" + SizeFormatter.formatSize(BMSActivity.cleanerOptions.dirSize) + ")");
		}
		
		if (BMSActivity.cleanerOptions.thumbnailCount == 0) {
			thumbnailsSizeText.setText(getString(R.string.cleaned));
		} else {
			thumbnailsSizeText.setText(BMSActivity.cleanerOptions.thumbnailCount + " " + getString(R.string.junk_file) + " (" + SizeFormatter.formatSize(BMSActivity.cleanerOptions.thumbnailSize) + ")");
		}
		
		if (BMSActivity.cleanerOptions.fileCount == 0) {
			otherTrashSizeText.setText(getString(R.string.cleaned));
		} else {
			otherTrashSizeText.setText(BMSActivity.cleanerOptions.fileCount + " " + getString(R.string.junk_file) + " (" + SizeFormatter.formatSize(BMSActivity.cleanerOptions.apkSize) + ")");
		}
	}

	/**
	 * Sums only the groups whose flag is set and whose file list is non-empty. For example, logs
	 * at 1000 and thumbnails at 500 both checked, plus checked but empty folders, gives 1500. The
	 * formatted text is posted to the label rather than set directly.
	 */
	void updateScanTotal() {
		double totalJunk = 0;
		if (BMSActivity.includeStorageImages && BMSActivity.cleanerOptions.logFiles.size() > 0) {
			totalJunk += BMSActivity.cleanerOptions.logSize;
		}
		if (BMSActivity.batteryEnabled && BMSActivity.cleanerOptions.dirFiles.size() > 0) {
			totalJunk += BMSActivity.cleanerOptions.dirSize;
		}
		if (BMSActivity.includeStorageAudio && BMSActivity.cleanerOptions.thumbnailFiles.size() > 0) {
			totalJunk += BMSActivity.cleanerOptions.thumbnailSize;
		}
		if (BMSActivity.includeStorageDocs && BMSActivity.cleanerOptions.apkFiles.size() > 0) {
			totalJunk += BMSActivity.cleanerOptions.apkSize;
		}
		
		String sizeTotal = SizeFormatter.formatSize(totalJunk);
		scanTotalText.post(new ScanTotalTextRunnable(this, sizeTotal));
	}

	public void onClickCleanJunk(View v) {
		// Nothing to clean unless at least one checked group has items
		if (!(BMSActivity.includeStorageImages && BMSActivity.cleanerOptions.logFiles.size() != 0 || 
				BMSActivity.batteryEnabled && BMSActivity.cleanerOptions.dirFiles.size() != 0 ||
				BMSActivity.includeStorageAudio && BMSActivity.cleanerOptions.thumbnailFiles.size() != 0 || 
				BMSActivity.includeStorageDocs && BMSActivity.cleanerOptions.apkFiles.size() != 0)) {
			SizeFormatter.showToast(getApplicationContext(), getString(R.string.no_item_select));
			return;
		}
		// Hides the button while cleaning, so it cannot be tapped again until this screen is left.
		scanButton.setVisibility(View.GONE);

		// Starts the endless rotation, which stops only after StorageTrashCallback sets its repeat
		// count to 0.
		scanIcon.setAnimation(rotateAnimation);
		scanIcon.startAnimation(rotateAnimation);

		// Reset before the thread starts, because the worker overwrites it with the clean result.
		cleanedTotal = 0;

		// Cleaning runs off the UI thread, and its progress returns through StorageTrashCallback.
		Thread t = new Thread(new StorageCleanRunnable(this));
		t.start();
	}

	public void onClickEmptyFolder(View v) {
		
	}

	public void onClickOther(View v) {
		
	}

	public void onClickHelp(View v) {
	
	}

	public void onClickFileLog(View v) {
	
	}

	public void onClickThumbnails(View v) {
	
	}

	public void onClickBack(View v) {
		finish();
	}

	public void onClickHelp2(View v) {
	
	}
}
