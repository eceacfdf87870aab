/*
 * Routes a row tap on the activity by editState: 1 toggles that row's selection, and 0 decrypts
 * and opens that file through DecryptFileTask2.
 */
package com.braverex.bpb.file;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final BkavPrivateFileActivity activity;

    ItemClickListener2(final BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        if (activity.editState == 1) {
            activity.toggleSelected(position);
        }

        // This is a separate if, so editState is read again after toggleSelected; any value other
        // than 0 or 1 does nothing.
        if (activity.editState == 0) {
            new DecryptFileTask2(activity, activity.context,
                    activity.files.get(position)).execute();
        }

    }
}
