/*
 * Handles taps on the private video list in one of two ways, chosen by the activity's mode field.
 * In mode 1 a tap flips the item's selected flag and its checkbox, then enables the delete and
 * restore buttons only while at least one item is selected. In any other mode the item's path is
 * decrypted through MediaUtils and the resulting file is opened in a video viewer.
 */
package com.braverex.bpb.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.image.MediaUtils;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;

final class PrivateVideoItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final BkVideoPrivateActivity activity;

    PrivateVideoItemClickListener(BkVideoPrivateActivity param)
    {
        activity = param;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.mode == 1)
        {
            VideoItem videoitem = (VideoItem)activity.videos.get(i);
            CheckedTextView checkedtextview = (CheckedTextView)view.findViewById(ResourceIds.gallery_video_item_checkbox);
            if(videoitem.selected)
            {
                videoitem.selected = false;
                checkedtextview.setChecked(false);
            } else
            {
                videoitem.selected = true;
                checkedtextview.setChecked(true);
            }
            // Recounts selections over the whole list on every tap, e.g. three selected and one
            // then unticked gives j = 2, so both buttons stay enabled.
            int j = 0;
            for(int k = 0; k < activity.videos.size(); k++)
                if(((VideoItem)activity.videos.get(k)).selected)
                    j++;

            if(j > 0)
            {
                activity.deleteButton.setEnabled(true);
                activity.restoreButton.setEnabled(true);
            } else
            {
                activity.deleteButton.setEnabled(false);
                activity.restoreButton.setEnabled(false);
                // With nothing selected the restore button's label is also reset to the default
                // restore string.
                activity.restoreButton.setText(activity.getResources().getString(StringResources.button_restore));
            }
        } else
        {
            File file = MediaUtils.getDecryptedFile(((VideoItem)activity.videos.get(i)).path, activity.context);
            // A null result means no decrypted file is available, so nothing is launched.
            if(file != null)
            {
                Intent intent = (new Intent("android.intent.action.VIEW")).setDataAndType(Uri.parse((new StringBuilder("file://")).append(file.getAbsolutePath()).toString()), "video/*");
                activity.startActivity(intent);
            }
        }
    }
}
