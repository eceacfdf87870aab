package com.braverex.bpb.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

/** Checks or unchecks a video to hide; the import button shows how many are checked. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final BkVideoImportActivity activity;
	final Button importButton;

	ItemClickListener(BkVideoImportActivity activity, Button importButton) {
		this.activity = activity;
		this.importButton = importButton;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoItem item = (VideoItem) activity.selectedVideos.get(position);
		item.selected = !item.selected;
		((CheckedTextView) view.findViewById(ResourceIds.gallery_video_item_checkbox)).setChecked(item.selected);
		int count = 0;
		for (Object video : activity.selectedVideos) {
			if (((VideoItem) video).selected) {
				count++;
			}
		}
		activity.pendingCount = count;
		String label = activity.getString(StringResources.button_import);
		importButton.setEnabled(count > 0);
		importButton.setText(count > 0 ? label + " (" + count + ")" : label);
	}
}
