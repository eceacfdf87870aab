/*
 * Closes the file information dialog that MenuItemClickListener opens; that listener attaches this
 * one to the dialog's OK button, and a click dismisses it.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class DismissButtonListener implements View.OnClickListener {
    private final MenuItemClickListener menuItemClickListener;

    final Dialog dialog;

    DismissButtonListener(final MenuItemClickListener menuItemClickListener,
            final Dialog dialog) {

        this.menuItemClickListener = menuItemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        dialog.dismiss();

    }
}
