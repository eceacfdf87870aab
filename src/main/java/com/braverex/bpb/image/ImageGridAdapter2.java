/*
 * Adapter with one grid cell per album in the activity's selectedImages list, each showing a cover
 * thumbnail, the album name and its file count. getView reuses a ViewHolder2 kept as the cell's
 * tag. It writes the current holder to activity.adapter and the cover flag to
 * activity.selectedCount, so those activity fields hold the values of the cell bound last. Cover
 * images are loaded through activity.loadBitmap.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public final class ImageGridAdapter2 extends BaseAdapter {
    final BkavImageImportActivity activity;
    private LayoutInflater inflater;

    public ImageGridAdapter2(BkavImageImportActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return activity.selectedImages.size();
    }

    @Override
    public final Object getItem(int position) {
        // The item is the position itself, not the album object.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is given. Its view lookups run once and
        // are kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.album_image, parent, false);
            activity.adapter = new ViewHolder2(activity);
            activity.adapter.imageView = (ImageView) convertView.findViewById(ResourceIds.picture);
            activity.adapter.nameView = (TextView) convertView.findViewById(ResourceIds.name);
            activity.adapter.countView = (TextView) convertView.findViewById(ResourceIds.count);
            convertView.setTag(activity.adapter);
        } else {
            activity.adapter = (ViewHolder2) convertView.getTag();
        }
        // An album's first entries act as its cover. The first thumbnail flag, file path and extra
        // item are passed to loadBitmap as strings.
        activity.selectedCount = (Integer) ((AlbumInfo) activity.selectedImages.get(position)).thumbnailFlags.get(0);
        activity.loadBitmap((String) ((AlbumInfo) activity.selectedImages.get(position)).filePaths.get(0), Integer.toString(activity.selectedCount), Integer.toString(((Integer) ((AlbumInfo) activity.selectedImages.get(position)).extraItems.get(0)).intValue()), activity.adapter.imageView);
        activity.adapter.nameView.setText(((AlbumInfo) activity.selectedImages.get(position)).displayName);
        // The count label is the number of file paths, so an album with 12 paths shows 12.
        activity.adapter.countView.setText(Integer.toString(((AlbumInfo) activity.selectedImages.get(position)).filePaths.size()));
        return convertView;
    }
}
