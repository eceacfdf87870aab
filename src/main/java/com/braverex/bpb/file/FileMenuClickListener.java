/*
 * Carries out the file menu choice for the item at position in activity.selectedItems. Index 0
 * decrypts and opens it, 1 extracts it, 2 shows its name, original path and size, and 3 deletes
 * it; other indices only close the menu. The extract and delete tasks read activity.files rather
 * than their own list argument, so those cases reset activity.files to just this item first.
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

final class FileMenuClickListener implements AdapterView.OnItemClickListener {
	final FileItemLongClickListener parentListener;
	final Dialog dialog; 
	final int position;
	  
	FileMenuClickListener(FileItemLongClickListener parentListener, Dialog dialog, int position) {
		this.parentListener = parentListener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> menuParent, View menuView, int menuPosition, long menuId) {
		dialog.dismiss();
		switch (menuPosition) {
		case 0: // Giải mã và mở file
			new DecryptFileTask(parentListener.activity, parentListener.activity.context,
					(FileItem) parentListener.activity.selectedItems.get(position)).execute();
			dialog.dismiss();
			break;
		case 1: // giải nén file
			// Clearing first drops any items left from edit-mode toggles, so only the pressed
			// archive is extracted.
			parentListener.activity.files.clear();
			parentListener.activity.files.add(parentListener.activity.selectedItems.get(position));
			new ExtractZipTask(parentListener.activity, parentListener.activity.context,
					parentListener.activity.files).execute();
			dialog.dismiss();

			break;
		case 2: // Thông tin file
			View view = View.inflate(parentListener.activity.getApplicationContext(), LayoutIds.dialog_info_nocancle, null);

			TextView description = (TextView) view.findViewById(ResourceIds.dialog_info_no_cancle_message);
			Button ok = (Button) view.findViewById(ResourceIds.dialog_info_no_cancle_btnok);

			// Each label string is parsed as HTML and followed by the plain value and two line
			// separators.
			description.setText(Html.fromHtml(parentListener.activity.getString(StringResources.file_name)));
			description.append(((FileItem) parentListener.activity.selectedItems.get(position)).fileName);
			description.append(System.getProperty("line.separator"));
			description.append(System.getProperty("line.separator"));
			description.append(Html.fromHtml(parentListener.activity.getString(StringResources.file_path)));
			description.append(((FileItem) parentListener.activity.selectedItems.get(position)).originalPath);
			description.append(System.getProperty("line.separator"));
			description.append(System.getProperty("line.separator"));
			description.append(Html.fromHtml(parentListener.activity.getString(StringResources.file_size)));
			description.append(BkavPrivateImportFileActivity.formatFileSize(((FileItem) parentListener.activity.selectedItems.get(position)).fileSize));
			description.append(System.getProperty("line.separator"));
			description.append(System.getProperty("line.separator"));

			// The info dialog uses the activity as its context, while its view was inflated with
			// the application context.
			Dialog dialog2 = new Dialog(parentListener.activity);

			dialog2.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
			dialog2.setContentView(view);
			dialog2.show();

			// OK closes only this info dialog; the menu dialog was already dismissed.
			ok.setOnClickListener(new DismissClickListener(this, dialog2));
			this.dialog.dismiss();
			break;
		case 3: // Xoá file
			// As with extraction, activity.files is reset to this single item, and DeleteFilesTask
			// both sizes its progress from it and deletes what it holds.
			parentListener.activity.files.clear();
			parentListener.activity.files.add(parentListener.activity.selectedItems.get(position));
			new DeleteFilesTask(parentListener.activity, parentListener.activity.context, parentListener.activity.files).execute();
			dialog.dismiss();
			break;
		}
	}
}
