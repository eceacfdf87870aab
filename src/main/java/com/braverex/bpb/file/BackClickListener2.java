/*
 * Closes the held FolderZipOpen activity by calling finish on it whenever the bound view is
 * clicked.
 */
package com.braverex.bpb.file;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    private final FolderZipOpen zipOpen;

    BackClickListener2(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public void onClick(final View v) {

        zipOpen.finish();

    }

}
