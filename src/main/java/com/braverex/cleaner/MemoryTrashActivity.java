/*
 * Screen for ending the running processes listed in the shared BMSActivity.cleanerTask.processes.
 * onCreate binds the views, titles the screen with the process count and fills a list through an
 * AppListAdapter, with taps handled by MemoryItemClickListener. It then shows the checked total
 * and installs a kill callback on cleanerTask. Boosting needs at least one checked process; it
 * hides the scan button, spins the scan icon, zeroes cleanedTotal and runs MemoryScanRunnable on a
 * new thread.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.main.BMSActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.model.ProcessItem;
import com.braverex.cleaner.core.util.SizeFormatter;

public class MemoryTrashActivity extends Activity {

	TextView titleText;
	TextView scanButton;
	TextView scanTotalText;
	TextView scanContentText;

	ListView listView;
	ArrayAdapter adapter;

	ImageView scanIcon;
	RotateAnimation rotateAnimation;
	double cleanedTotal;

	public void onClickHelp2(View view) {

	}

	public void onClickHelp(View view) {

	}

	public void onClickBack(View view) {
		finish();
	}

	/**
	 * Refreshes the total string that describes the size of all checked
	 * processes.
	 */
	final void updateSelectedTotal() {
		// The adapter is notified first so the list redraws checked states; then only checked
		// sizes are summed, e.g. 300 and 700 give 1000 before formatting.
		adapter.notifyDataSetChanged();
		double count = 0;
		for (int i = 0; i < BMSActivity.cleanerTask.processes.size(); i++)
			if (((ProcessItem) BMSActivity.cleanerTask.processes.get(i)).checked)
				count += ((ProcessItem) BMSActivity.cleanerTask.processes.get(i)).size;

		final String totalSize = SizeFormatter.formatSize(count);
		// Posted to the label so the text is set on the UI thread.
		scanTotalText.post(new MemoryTotalTextRunnable(this, totalSize));
	}

	public void onClickBoost(View view) {
		double count = 0;
		for (int i = 0; i < BMSActivity.cleanerTask.processes.size(); i++)
			if (((ProcessItem) BMSActivity.cleanerTask.processes.get(i)).checked)
				count++;

		// With no process checked only a toast is shown and no thread starts.
		if (count == 0)
			SizeFormatter.showToast(getApplicationContext(),
					getString(R.string.no_item_select));
		else {
			scanButton.setVisibility(View.GONE);
			scanIcon.setAnimation(rotateAnimation);
			scanIcon.startAnimation(rotateAnimation);
			// Zeroed before the thread starts, so an earlier run's total does not carry over.
			cleanedTotal = 0;
			final MemoryTrashActivity self = this;
			// Cleaning runs off the UI thread, so the icon keeps animating.
			Thread cleanerThread = new Thread(new MemoryScanRunnable(self));
			cleanerThread.start();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcleaner_memory);
		titleText = (TextView) this.findViewById(R.id.tv_logo_title);
		scanButton = (TextView) this
				.findViewById(R.id.tv_activity_bcleaner_memory_scan);
		scanTotalText = (TextView) this
				.findViewById(R.id.tv_activity_bcleaner_memory_scan_total);
		scanContentText = (TextView) this
				.findViewById(R.id.tv_activity_bcleaner_memory_scan_content);
		scanIcon = (ImageView) this
				.findViewById(R.id.iv_activity_bcleaner_memory_scan);
		titleText.setText(BMSActivity.cleanerTask.processes.size() + " "
				+ getString(R.string.process));

		Typeface tp = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "libelsuit.ttf");
		scanContentText.setTypeface(tp);
		scanTotalText.setTypeface(tp);

		listView = (ListView) this
				.findViewById(R.id.lv_activity_bcleaner_memory_content);
		listView.setOnItemClickListener(new MemoryItemClickListener(this));

		// The adapter gets the same shared processes list that updateSelectedTotal and
		// onClickBoost read.
		adapter = new AppListAdapter(this, this,
				BMSActivity.cleanerTask.processes);
		listView.setAdapter(adapter);
		// Must come after the adapter is created, because updateSelectedTotal calls
		// notifyDataSetChanged on it.
		updateSelectedTotal();

		rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// A repeat count of -1 keeps the icon turning about its centre, once every 1650 ms, until
		// stopped.
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setDuration(1650);
		rotateAnimation.setAnimationListener(new MemoryCleanAnimationListener(
				this));

		// Set last, after every view field is assigned; it replaces any callback an earlier screen
		// put on the shared task.
		BMSActivity.cleanerTask.killCallback = new MemoryCleanCallback(this);
	}
}
