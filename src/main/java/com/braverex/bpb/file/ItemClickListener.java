/*
 * Handles a tap on a zip listing row. A row whose s is false is opened through an ExtractFileTask2
 * when zipFile.c() allows it. Any other row launches a new FolderZipOpen screen for that path
 * inside the same zip file, so each folder level runs as its own activity.
 */
package com.braverex.bpb.file;

import a.a.a.c.a_2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final FolderZipOpen zipOpen;

    ItemClickListener(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        if (!zipOpen.rootItems.get(position).s) {
            try {
                // The extract task starts only when zipFile.c() returns true; if c() throws a_2
                // instead, the error is printed and nothing opens.
                if (zipOpen.zipFile.c()) {
                    new ExtractFileTask2(zipOpen, zipOpen.context,
                            zipOpen.key, zipOpen.rootItems.get(position))
                            .execute();
                }
            } catch (a_2 e) {
                e.printStackTrace();
            }

        } else {
            Intent intent = new Intent(zipOpen.context, FolderZipOpen.class);

            intent.putExtra("current_header",
                    zipOpen.rootItems.get(position).q);
            intent.putExtra("zip_file_extra",
                    zipOpen.zipFilePath);
            // Each nested screen gets the row's q as its header and an old_path one segment
            // longer: oldPath "/x" with q "docs/" gives "/x/docs/".
            intent.putExtra("old_path",
                    zipOpen.oldPath + "/"
                    + zipOpen.rootItems.get(position).q);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            zipOpen.context.startActivity(intent);

        }

    }
}
