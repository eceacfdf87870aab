/*
 * Dismisses the dialog given at construction on each click of the bound view, leaving
 * FolderZipOpen's lists and mode unchanged.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final FolderZipOpen zipOpen;

    final Dialog dialog;

    DismissClickListener2(final FolderZipOpen zipOpen, final Dialog dialog) {
        this.zipOpen = zipOpen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        dialog.dismiss();
    }
}
