/*
 * Screen for cleaning four kinds of junk held in the shared BMSActivity.appCleaner: clipboard
 * items, cache items, browser history and search history. onCreate binds the views and mirrors
 * four static BMSActivity flags into the checkboxes. It then shows per-category labels and the
 * selected total, and installs a size callback on appCleaner. Tapping clean needs at least one
 * category that is both enabled and non-empty; it then hides the scan button, spins the scan icon,
 * zeroes cleanedTotal and runs ArisingCleanRunnable on a new thread. Totals reach the screen
 * through a runnable posted to scanTotalText.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.BMSActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

public class ArisingTrashActivity extends Activity {

	TextView clipboardSizeText;
	TextView appCacheSizeText;
	TextView historySizeText;
	TextView googleStoreSizeText;

	TextView scanButton;
	TextView scanTotalText;
	TextView scanContentText;
	CheckBox clipboardCheck;
	CheckBox appCacheCheck;
	CheckBox historyCheck;
	CheckBox googleStoreCheck;

	ImageView scanIcon;
	RotateAnimation rotateAnimation;
	/**
	 * Accumulates during a clean run; reset to zero at the start of each run.
	 */
	double cleanedTotal;
	ArisingTrashActivity hostActivity;

	public void onClickHelp2(View view) {
	}

	public void onClickHelp(View view) {
	}

	public void onClickBack(View view) {
		finish();
	}

	/**
	 * The four category row handlers do nothing; checkbox changes are handled by the listeners
	 * installed in onCreate.
	 */
	public void onClickClipboard(View view) {
	}

	public void onClickAppCache(View view) {
	}

	public void onClickBrowsingHistory(View view) {
	}

	public void onClickGooglePlayStore(View view) {
	}

	/*
	 * Refresh the strings that describe the size of each kind of junk.
	 */
	final void refreshJunkLabels() {
		// Each label shows the cleaned string when its list is empty; otherwise it shows an item
		// count, except the cache row, which shows pendingSize formatted as a size.
		if (BMSActivity.appCleaner.clipboardItems.size() == 0)
			clipboardSizeText.setText(getString(R.string.cleaned));
		else
			clipboardSizeText
					.setText(BMSActivity.appCleaner.clipboardItems.size() + " "
							+ getString(R.string.items));

		if (BMSActivity.appCleaner.cacheItems.size() == 0)
			appCacheSizeText.setText(getString(R.string.cleaned));
		else
			appCacheSizeText
					.setText(SizeFormatter.formatSize(BMSActivity.appCleaner.pendingSize));

		if (BMSActivity.appCleaner.browserHistoryItems.size() == 0)
			historySizeText.setText(getString(R.string.cleaned));
		else
			historySizeText
					.setText(BMSActivity.appCleaner.browserHistoryItems.size() + " "
							+ getString(R.string.items));

		if (BMSActivity.appCleaner.searchHistoryItems.size() == 0)
			googleStoreSizeText.setText(getString(R.string.cleaned));
		else
			googleStoreSizeText.setText(BMSActivity.appCleaner.searchHistoryItems.size()
					+ " " + getString(R.string.items));
	}

	final void updateScanTotal() {
		// Only categories whose flag is set and whose list is non-empty count. Clipboard, browser
		// history and search history each add 1, while cache adds pendingSize. E.g. clipboard and
		// search history active plus cache with pendingSize 2048 sum to 2050 before formatting.
		double count = 0;
		// Flag pairing used here, in onClickCleanJunk and in the checkboxes: cacheCleanEnabled
		// gates clipboard, apkCleanEnabled browser history, includeAppLogs search history,
		// includeAppApk cache.
		if (BMSActivity.cacheCleanEnabled
				&& BMSActivity.appCleaner.clipboardItems.size() > 0)
			count += 1;

		if (BMSActivity.apkCleanEnabled
				&& BMSActivity.appCleaner.browserHistoryItems.size() > 0)
			count += 1;

		if (BMSActivity.includeAppLogs
				&& BMSActivity.appCleaner.searchHistoryItems.size() > 0)
			count += 1;

		if (BMSActivity.includeAppApk
				&& BMSActivity.appCleaner.cacheItems.size() > 0)
			count += BMSActivity.appCleaner.pendingSize;

		final String totalSize = SizeFormatter.formatSize(count);
		// Posting to the view sets the text on the UI thread, whichever thread calls this method.
		scanTotalText.post(new ArisingTotalTextRunnable(this, totalSize));
	}

	public void onClickCleanJunk(View view) {
		// With no category both enabled and non-empty, only a toast is shown and no thread starts.
		if (!(BMSActivity.cacheCleanEnabled && BMSActivity.appCleaner.clipboardItems
				.size() != 0)
				&& !(BMSActivity.includeAppApk && BMSActivity.appCleaner.cacheItems
						.size() != 0)
				&& !(BMSActivity.apkCleanEnabled && BMSActivity.appCleaner.browserHistoryItems
						.size() != 0)
				&& !(BMSActivity.includeAppLogs && BMSActivity.appCleaner.searchHistoryItems
						.size() != 0)) {
			SizeFormatter.showToast(getApplicationContext(),
					getString(R.string.no_item_select));
		} else {
			scanButton.setVisibility(View.GONE);
			scanIcon.setAnimation(rotateAnimation);
			scanIcon.startAnimation(rotateAnimation);
			// Zeroed before the thread starts, so totals from an earlier run do not carry over.
			cleanedTotal = 0;
			final ArisingTrashActivity hostActivity = this;
			refreshJunkLabels();
			// Cleaning runs off the UI thread, so the UI thread stays free to animate the spinning
			// icon.
			Thread cleanerThread = new Thread(new ArisingCleanRunnable(hostActivity));

			cleanerThread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		setContentView(R.layout.activity_bcleaner_application);
		TextView titleText = (TextView) findViewById(R.id.tv_logo_title);
		titleText.setText(getString(R.string.app_trash));
		clipboardSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_clipboard_size);
		appCacheSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_app_cache_size);
		historySizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_history_browser_size);
		googleStoreSizeText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_google_store_size);

		scanButton = (TextView) findViewById(R.id.tv_activity_bcleaner_application_scan);
		scanTotalText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_scan_total);
		scanContentText = (TextView) findViewById(R.id.tv_activity_bcleaner_application_scan_content);
		scanIcon = (ImageView) findViewById(R.id.iv_activity_bcleaner_application_scan);

		// The google_store row is made visible only below Jelly Bean (API 16).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			((LinearLayout) findViewById(R.id.ll_activity_bcleaner_application_google_store))
					.setVisibility(View.VISIBLE);
		}

		Typeface tp = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "libelsuit.ttf");
		scanContentText.setTypeface(tp);
		scanTotalText.setTypeface(tp);

		clipboardCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_application_clipboard_check);
		appCacheCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_application_app_cache_check);
		historyCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_application_history_browser_check);
		googleStoreCheck = (CheckBox) findViewById(R.id.cb_activity_bcleaner_application_google_store_check);
		// Checkboxes start from the static flags, using the same pairing as updateScanTotal and
		// onClickCleanJunk.
		clipboardCheck.setChecked(BMSActivity.cacheCleanEnabled);
		appCacheCheck.setChecked(BMSActivity.includeAppApk);
		historyCheck.setChecked(BMSActivity.apkCleanEnabled);
		googleStoreCheck.setChecked(BMSActivity.includeAppLogs);
		clipboardCheck
				.setOnCheckedChangeListener(new ArisingBwCheckListener(this));
		appCacheCheck
				.setOnCheckedChangeListener(new ArisingBxCheckListener(this));
		historyCheck
				.setOnCheckedChangeListener(new ArisingByCheckListener(this));
		googleStoreCheck
				.setOnCheckedChangeListener(new ArisingBzCheckListener(this));
		// Labels are filled from the cleaner's current lists before any cleaning starts.
		refreshJunkLabels();

		rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// A repeat count of -1 (Animation.INFINITE) keeps the icon turning about its centre, once
		// every 1650 ms, until stopped.
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setDuration(1650);
		rotateAnimation.setAnimationListener(new ArisingTrashAnimationListener(hostActivity));

		updateScanTotal();
		// Set last, after every view field is assigned; as a plain field assignment it replaces
		// any listener installed earlier on the shared cleaner.
		BMSActivity.appCleaner.sizeListener = new ArisingCleanCallback(hostActivity);
	}

}
