/*
 * Handles a tap on a row of the open archive list. An entry whose s flag is false is passed to an
 * ExtractFileTask, but only when zipFile.c() returns true. An entry with s true starts a new
 * FolderOpen screen, passing the entry name, the archive path and oldPath extended by the name as
 * extras. The current screen stays below the new one.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final FolderOpen folderOpen;

    FolderItemClickListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v,
                            final int position, long id) {

        if (!((a.a.a.e.f) folderOpen.uniqueItems.get(position)).s) {
            try {
                if (folderOpen.zipFile.c()) {
                    new ExtractFileTask(folderOpen,
                            folderOpen.context,
                            folderOpen.password,
                            (a.a.a.e.f) folderOpen.uniqueItems
                                    .get(position)).execute(new Void[0]);
                }
            } catch (a.a.a.c.a_2 e) {
                // If c() throws, the trace is printed and nothing opens.
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(folderOpen.context,
                    FolderOpen.class);

            intent.putExtra("current_header",
                ((a.a.a.e.f) folderOpen.uniqueItems.get(position)).q);
            intent.putExtra("zip_file_extra", folderOpen.zipFilePath);
            // Example: oldPath /sdcard/Photos and entry trip/ give /sdcard/Photos/trip/.
            intent.putExtra("old_path", folderOpen.oldPath + "/"
                + ((a.a.a.e.f) folderOpen.uniqueItems.get(position)).q);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            folderOpen.context.startActivity(intent);
        }
    }
}
