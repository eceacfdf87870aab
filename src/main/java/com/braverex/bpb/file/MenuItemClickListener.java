/*
 * Acts on the row chosen in the long-press menu for one file, reaching the activity through the
 * ItemLongClickListener that built the menu. Index 0 decrypts and opens the file. Indexes 1 and 3
 * first replace selectedFiles with just that file, then start a restore or a delete task. Index 2
 * shows a dialog with the file's name, restore path and formatted size.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final ItemLongClickListener itemLongClickListener;

    final Dialog dialog;

    /**
     * This is the index into the activity's files list of the long-pressed row, fixed when the
     * menu was built.
     */
    final int position;

    MenuItemClickListener(final ItemLongClickListener itemLongClickListener,
            final Dialog dialog, final int position) {
        this.itemLongClickListener = itemLongClickListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int pos, final long menuid) {

        // Dismissed before the switch, so the menu closes whatever index was tapped, including any
        // outside 0 to 3.
        dialog.dismiss();

        switch (pos) {
            case 0:

                // open file in private folder
                new DecryptFileTask2(itemLongClickListener.activity,
                        itemLongClickListener.activity.context,
                        itemLongClickListener.activity.files.get(position))
                        .execute();

                dialog.dismiss();
                break;
            case 1:

                // Store file onto storage
                itemLongClickListener.activity.selectedFiles.clear();
                // selectedFiles was cleared just before, so RestoreFilesTask gets exactly this one
                // file, and any earlier multi-selection is discarded.
                itemLongClickListener.activity.selectedFiles
                        .add(itemLongClickListener.activity.files.get(position));

                new RestoreFilesTask(itemLongClickListener.activity,
                        itemLongClickListener.activity.context,
                        itemLongClickListener.activity.selectedFiles).execute();

                dialog.dismiss();

                break;
            case 2:

                // View file information

                View infoView = View.inflate(itemLongClickListener.activity
                        .getApplicationContext(),
                        LayoutIds.dialog_info_nocancle,
                        null);

                TextView message = (TextView) infoView
                        .findViewById(ResourceIds.dialog_info_no_cancle_message);

                Button btnOK = (Button) infoView
                        .findViewById(ResourceIds.dialog_info_no_cancle_btnok);

                // Each label goes through Html.fromHtml, so markup in the file_name, file_path and
                // file_size strings is rendered, while the appended values stay plain text.
                message.setText(Html
                        .fromHtml(itemLongClickListener.activity
                                .getString(StringResources.file_name)));
                message.append(
                        itemLongClickListener.activity.files
                        .get(position).name);
                // Two line separators after each value leave a blank line between the three
                // fields.
                message.append(System
                        .getProperty("line.separator"));
                message.append(System
                        .getProperty("line.separator"));

                message.append(Html
                        .fromHtml(itemLongClickListener.activity
                                .getString(StringResources.file_path)));
                message.append(
                        itemLongClickListener.activity.files
                                .get(position).restorePath);
                message.append(System
                        .getProperty("line.separator"));
                message.append(System
                        .getProperty("line.separator"));

                message.append(Html
                        .fromHtml(itemLongClickListener.activity
                                .getString(StringResources.file_size)));
                // The byte count is shown through the same formatFileSize helper that the
                // extraction progress uses.
                message.append(BkavPrivateImportFileActivity
                        .formatFileSize(
                                itemLongClickListener.activity.files
                                        .get(position).size));
                message.append(System
                        .getProperty("line.separator"));
                message.append(System
                        .getProperty("line.separator"));

                // Built on the activity rather than its context field, with the same transparent
                // decor as the menu dialog.
                Dialog infoDialog = new Dialog(itemLongClickListener.activity);
                infoDialog.getWindow().getDecorView()
                        .setBackgroundResource(android.R.color.transparent);
                infoDialog.setContentView(infoView);

                infoDialog.show();

                // The OK button closes only the info dialog, through DismissButtonListener; the
                // menu dialog was already dismissed.
                btnOK.setOnClickListener(new DismissButtonListener(this,
                        infoDialog));
                dialog.dismiss();
                break;
            case 3:

                // Delete file from private storage
                itemLongClickListener.activity.selectedFiles.clear();
                // As in case 1, selectedFiles is reduced to this one file, so DeleteFilesTask2 is
                // handed only the long-pressed item.
                itemLongClickListener.activity.selectedFiles
                        .add(itemLongClickListener.activity.files.get(position));
                new DeleteFilesTask2(itemLongClickListener.activity,
                        itemLongClickListener.activity.context,
                        itemLongClickListener.activity.selectedFiles).execute();

                dialog.dismiss();

                break;
        }
    }

}
