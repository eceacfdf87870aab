/*
 * Plain record for one stored image: its file name and path, thumbnail path, the original folder
 * path used for album grouping, and a date. The selected and visibility fields start as false and
 * GONE.
 */
package com.braverex.bpb.image;

import android.view.View;

public final class ImageItem {

    String fileName;
    String filePath;
    String thumbnailPath;
    private boolean selected;
    private int visibility;
    private long dateModified;
    String originalPath;

    public ImageItem(String fileName, String filePath, String thumbnailPath
            , long dateModified, String originalPath) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.selected = false;
        this.visibility = View.GONE;
        this.dateModified = dateModified;
        this.originalPath = originalPath;
    }

}
