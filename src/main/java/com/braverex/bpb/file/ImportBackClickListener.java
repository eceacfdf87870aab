/*
 * Handles the import screen's back button: at the root path "/" it finishes and opens the
 * private-file list screen, and at any other path it only finishes the import screen.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class ImportBackClickListener implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    ImportBackClickListener(
            final BkavPrivateImportFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.currentPath.equals("/")) {
            activity.finish();
            Intent intent = new Intent(activity.getApplicationContext(), BkavPrivateFileActivity.class);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}
