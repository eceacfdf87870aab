package com.braverex.bpb.video;

import android.view.View;

import java.util.ArrayList;

/** Deletes the checked videos (DeleteVideosTask). */
final class DeleteClickListener implements View.OnClickListener {
	final BkVideoPrivateActivity activity;

	DeleteClickListener(BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ArrayList selected = new ArrayList();
		for (Object video : activity.videos) {
			if (((VideoItem) video).selected) {
				selected.add(video);
			}
		}
		new DeleteVideosTask(activity, activity, selected).execute(new ArrayList[] {selected});
	}
}
