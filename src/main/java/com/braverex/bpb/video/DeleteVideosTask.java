/*
 * Deletes a list of private videos in the background while a modal horizontal progress dialog
 * shows counts. The constructor builds the dialog sized from the list it is given, and
 * onPreExecute shows it. doInBackground removes each file and its VideoDatabase record and
 * publishes progress. onPostExecute dismisses the dialog, resets BkVideoPrivateActivity's layouts
 * and mode, posts to its refreshHandler and toasts how many files were deleted.
 */
package com.braverex.bpb.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.VideoDatabase;
import com.braverex.bpb.database.VideoInfo;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class DeleteVideosTask extends AsyncTask {
	final BkVideoPrivateActivity owner;
	private WeakReference activityRef;
	private Resources resources;
	private Dialog progressDialog;
	private Activity activity;
	private int maxCount;
	private String loadingText;
	private int deletedCount;
	TextView percentText;
	TextView percentNumberText;
	ProgressBar progressBar;
	TextView totalText;
	TextView titleText;

	/**
	 * Views and the dialog are created here, at construction, not in onPreExecute. images.size()
	 * sets both the "/N" total label and the bar maximum.
	 */
	public DeleteVideosTask(BkVideoPrivateActivity owner, Activity activity,
			ArrayList images) {
		this.owner = owner;
		this.activityRef = new WeakReference(activity);
		this.activity = ((Activity) activityRef.get());
		this.resources = activity.getResources();
		loadingText = this.resources.getString(StringResources.box_loading);
		this.deletedCount = 0;

		View dialogView = View.inflate(activity,
				LayoutIds.dialog_progress_horizen, null);
		this.percentText = ((TextView) dialogView
				.findViewById(ResourceIds.progress_horizen_percent));
		this.percentNumberText = ((TextView) dialogView
				.findViewById(ResourceIds.progress_horizen_percent_number));
		this.progressBar = ((ProgressBar) dialogView
				.findViewById(ResourceIds.progress_horizen_progressbar));
		this.totalText = ((TextView) dialogView
				.findViewById(ResourceIds.progress_horizen_percent_total));
		this.totalText.setText("/" + Integer.toString(images.size()));
		this.titleText = ((TextView) dialogView
				.findViewById(ResourceIds.progress_horizen_title));
		this.titleText.setText(this.loadingText);

		int box_width = owner.getResources().getDisplayMetrics().widthPixels;
		maxCount = images.size();
		progressBar.setMax(maxCount);
		progressDialog = new Dialog(activity);
		progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(dialogView);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog takes six sevenths of the screen width using integer math; for example, 1080
		// px gives 6480 / 7 = 925 px.
		progressDialog.getWindow().setLayout(box_width * 6 / 7,
				LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);

	}

	/**
	 * Cancellation is checked once, before the loop, so a run that has started goes through every
	 * item. The list is walked from last to first while the published progress is the loop counter
	 * i. For example, with 4 items the item at index 3 is handled first, with progress 0.
	 */
	private Void deleteFiles(ArrayList[] parameter) {
		if (!isCancelled()) {
			ArrayList videos = parameter[0];

			VideoDatabase database = VideoDatabase
					.getInstance(owner.getApplicationContext());
			int count = videos.size();
			for (int i = 0; i < count; i++) {
				int n2 = count - 1 - i;
				// An exception on one item skips that item's progress update, but the loop
				// continues with the next item.
				try {
					VideoItem vi = (VideoItem) videos.get(n2);
					VideoInfo info = VideoDatabase.findVideo(vi.name);
					if (info == null) {
						// A record not found under the plain name is looked up again with a ".bk"
						// suffix. When found, bkavName is set to that suffixed name before the
						// record is deleted.
						info = VideoDatabase.findVideo(vi.name + ".bk");
						if (info != null) {
							info.bkavName = vi.name + ".bk";
						}
					}

					File file = new File(vi.path);
					// deletedCount counts only files actually removed; the database record is
					// deleted whether or not the file deletion succeeded.
					if (FileUtils2.deleteFile(file)) {
						this.deletedCount += 1;
					}
					if (info != null) {
						VideoDatabase.deleteVideo(info);
					}

					publishProgress(new Integer[] { i });
				} catch (Exception e) {

				}
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must hold an ArrayList of VideoItem as its first element.
		return deleteFiles((ArrayList[]) params);
	}

	@Override
	protected final void onCancelled() {

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		super.onCancelled();

	}

	@Override
	protected final void onPostExecute(Object o) {

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		// Mode 1 is MODE_EDIT. An empty list forces view mode and the empty-state layout;
		// otherwise the button bars follow the current mode.
		if (owner.videoAdapter.isEmpty()) {
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.gridView.setVisibility(View.GONE);
			if (owner.mode == 1) {
				owner.mode = 0;
				owner.buttonLayout.setVisibility(View.GONE);
			}
			owner.addEditBar.setVisibility(View.VISIBLE);
		} else {
			if (owner.mode == 1) {
				owner.buttonLayout.setVisibility(View.VISIBLE);
				owner.addEditBar.setVisibility(View.GONE);

			} else {
				owner.buttonLayout.setVisibility(View.GONE);
				owner.addEditBar.setVisibility(View.VISIBLE);
			}
			owner.emptyLayout.setVisibility(View.GONE);
			owner.gridView.setVisibility(View.VISIBLE);
		}

		// The refresh message is sent only after the layouts are set.
		owner.refreshHandler.sendMessage(owner.refreshHandler.obtainMessage());

		if (activity != null) {
			// The count toast is skipped when the activity is finishing.
			if (!activity.isFinishing()) {
				Toast.makeText(
						activity,
						deletedCount
								+ " "
								+ owner.getResources().getString(
										StringResources.video_count_deleted),
						Toast.LENGTH_SHORT).show();
			}
		}

		super.onPostExecute(o);
	}

	@Override
	protected final void onPreExecute() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
		super.onPreExecute();

	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		int newval = ((Integer[]) values)[0].intValue();
		progressBar.setProgress(newval);
		// The percentage comes from deletedCount rather than the progress value, using truncating
		// integer division. For example, 2 of 3 deleted shows 66%.
		percentText.setText((deletedCount * 100 / maxCount) + "%");
		percentNumberText.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(values);
	}
}
