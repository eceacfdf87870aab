/*
 * Mutable per-album record. The loader fills filePaths, thumbnailPaths, thumbnailFlags, mediaInfos
 * and imageItems in lockstep, so index i in each list refers to the same image. The grid adapter
 * reads them by position.
 */
package com.braverex.bpb.image;

import android.view.View;

import com.braverex.bpb.main.ConversationItem;

import java.util.ArrayList;

public final class AlbumInfo {

    int position;
    String name = "";
    String displayName = "";
    int visibility = View.GONE;
    ArrayList<String> thumbnailPaths = new ArrayList<>();
    ArrayList<Object> extraItems;
    ArrayList<String> filePaths;
    ArrayList<Integer> thumbnailFlags = new ArrayList<>();
    ArrayList<ConversationItem> mediaInfos = new ArrayList<>();
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    boolean expanded = false;
    public AlbumInfo() {
        extraItems = new ArrayList<Object>();
        filePaths = new ArrayList<String>();

    }
}
