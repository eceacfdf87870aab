/*
 * Handles the import button. It copies every selected item of the open album (selectedImages at
 * columnCount) into new ConversationItem objects and hands that list to an ImportTask. No task
 * starts when the album is empty or nothing is selected.
 */
package com.braverex.bpb.image;

import android.view.View;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.ConversationItem;

import java.util.ArrayList;

final class ImportClickListener implements View.OnClickListener {
    final BkavImageImportActivity activity;

    ImportClickListener(BkavImageImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int size = ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.size();
        AppUtils.writeLog("SafeBox::ImageImport::btOK::onClick::" + "imageCount :" + size);
        // An empty album only logs a zero count and returns.
        if (size > 0) {
            ArrayList conversationItems = new ArrayList();
            for (int i = 0; i < size; i++) {
                AppUtils.writeLog("SafeBox::ImageImport::btOK::onClick::" + "loop :" + ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).selected);
                if (((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).selected) {
                    try {
                        // threadId, number, name and count are copied into a fresh
                        // ConversationItem, so the task works on its own list rather than on the
                        // grid's items.
                        conversationItems.add(new ConversationItem(((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).threadId, ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).number, ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).name, ((ConversationItem) ((AlbumInfo) activity.selectedImages.get(activity.columnCount)).mediaInfos.get(i)).count));
                    } catch (Exception e1) {
                        e1.getMessage().toString();
                    }
                }
            }
            // The task starts only if at least one item was selected and copied.
            if (conversationItems.size() > 0) {
                // The activity is passed both as owner and as the host for the progress dialog.
                // The task reads only the first array element.
                new ImportTask(activity, activity, conversationItems).execute(new ArrayList[]{conversationItems, null, null});
            }
        }
    }
}
