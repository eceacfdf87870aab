/*
 * Grid adapter for the images of one album. The owning activity's selectedItems list and
 * imageCount index pick the album, and each cell reads that album's parallel lists at its
 * position. Cell widgets are cached in an ItemHolder kept as the view tag and also assigned to the
 * activity's itemHolder field. editMode decides whether checkboxes show or selection state is
 * reset.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.bpb.R;

public final class ImageGridAdapter extends BaseAdapter {

    final BkavImagePrivateActivity activity;

    private LayoutInflater inflater;

    public ImageGridAdapter(BkavImagePrivateActivity ctx, Context context) {
        this.activity = ctx;
        // Cache the LayoutInflater to avoid asking for a new one each time.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no albums loaded the grid is empty. Otherwise the count is the number of file paths
        // in the current album, so imageCount must be a valid index into selectedItems.
        if (activity.selectedItems.size() == 0) {
            return 0;
        } else {
            return activity.selectedItems.get(activity.imageCount).filePaths.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; cells read their data from the activity's lists instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup aViewGroup) {
        View currentView = contentView;
        // New cells inflate the layout and cache their three views in a holder on the tag;
        // recycled cells reuse that holder.
        if (currentView == null) {
            currentView = inflater.inflate(
                    R.layout.gallery_image_item, aViewGroup, false);
            activity.itemHolder = new ItemHolder((byte) 0);
            activity.itemHolder.picture =(ImageView) currentView
                    .findViewById(R.id.gallery_image);
            activity.itemHolder.checkedIcon= (ImageView) currentView
                    .findViewById(R.id.gallery_image_mask);
            activity.itemHolder.checkBox  = (CheckedTextView) currentView
                    .findViewById(R.id.gallery_image_checkbox);
            currentView.setTag(activity.itemHolder);
        } else {
            activity.itemHolder = (ItemHolder) currentView.getTag();
        }
        // The album's thumbnailFlags value for this cell is stored in the activity before the
        // thumbnail request that passes it along.
        activity.firstImageId = activity.selectedItems.get(activity.imageCount).thumbnailFlags.get(position);
        if (activity.selectedItems.get(activity.imageCount).thumbnailPaths.get(position) != null) {


            com.c.a.af.a(activity.getApplicationContext())
                    .a("file://" +activity.selectedItems.get(activity.imageCount).thumbnailPaths.get(position)).a(256, 256).a()
                    .a(activity.firstImageId).a(activity.itemHolder.picture, null);
        }

        // In edit mode 1, the checkbox and overlay mirror the item's selected and status fields.
        // In any other mode the model is cleared too, so leaving edit mode deselects each item as
        // its cell is redrawn.
        if (activity.editMode == 1) {
            activity.itemHolder.checkBox.setChecked(activity.selectedItems.get(activity.imageCount).mediaInfos.get(position).selected);
            activity.itemHolder.checkedIcon.setVisibility(activity.selectedItems.get(activity.imageCount).mediaInfos.get(position).status);
            activity.itemHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            activity.selectedItems.get(activity.imageCount).mediaInfos.get(position).selected = false;
            activity.itemHolder.checkBox.setChecked(false);
            activity.selectedItems.get(activity.imageCount).mediaInfos.get(position).status = View.INVISIBLE;
            activity.itemHolder.checkedIcon.setVisibility(View.INVISIBLE);
            activity.itemHolder.checkBox.setVisibility(View.INVISIBLE);
        }
        return currentView;
    }

}
