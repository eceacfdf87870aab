/*
 * Closes the import screen by finishing its activity on click, without opening any other screen.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ImportCloseClickListener implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    ImportCloseClickListener(
            final BkavPrivateImportFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
