/*
 * Handles taps in the import grid, and what a tap means depends on the activity's viewMode. In
 * mode 2 a tap toggles the selected flag of one item in the open album, updates that cell's
 * checkbox and mask, and relabels the import button with the selected count. In mode 1 the tap
 * opens an album: it stores the position in columnCount and starts a MessageTask. The album list,
 * the open album index and the per-item flags live on the activity and are shared with
 * ImportClickListener.
 */
package com.braverex.bpb.image;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.bpb.main.ConversationItem;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final BkavImageImportActivity activity;
    final Button button;

    GalleryItemClickListener(BkavImageImportActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // In item mode, columnCount is the index of the open album in selectedImages, so it must
        // already point at a valid album.
        if (activity.viewMode == 2) {
            ImageView maskView = (ImageView) view.findViewById(ResourceIds.gallery_image_mask);
            CheckedTextView checkBox = (CheckedTextView) view.findViewById(ResourceIds.gallery_image_checkbox);
            // A selected item becomes unselected, gets status 8 and hides its mask; an unselected
            // one becomes selected, gets status 0 and shows the mask.
            if (((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(position)).selected) {
                ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(position)).selected = false;
                checkBox.setChecked(false);
                ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(position)).status = 8;
                maskView.setVisibility(View.GONE);
            } else {
                ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(position)).selected = true;
                checkBox.setChecked(true);
                ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(position)).status = 0;
                maskView.setVisibility(View.VISIBLE);
            }
            // Every item is recounted on each tap rather than kept as a running total. For
            // example, three selected items give the import label followed by " (3)".
            int selectedCount = 0;
            for (int i = 0; i < ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.size(); i++) {
                if (((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).selected) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0) {
                button.setEnabled(true);
                button.setText(new StringBuilder().append(activity.getResources().getString(StringResources.button_import)).append(" (").append(selectedCount).append(")").toString());
            } else {
                // With nothing selected, the button is disabled and shows the plain import label.
                button.setEnabled(false);
                button.setText(activity.getResources().getString(StringResources.button_import));
            }
        }
        // In album mode the tapped position becomes the open album index, then a MessageTask runs
        // with no arguments.
        if (activity.viewMode == 1) {
            activity.columnCount = position;
            MessageTask messageTask = new MessageTask(activity, (byte) 0);
            messageTask.execute(new Integer[0]);
        }
    }
}
