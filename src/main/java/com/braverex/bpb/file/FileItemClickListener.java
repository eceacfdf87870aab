package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * @class bpb.file
 * @brief Lớp xử lý click vào item ở danh sách file
 */
final class FileItemClickListener implements AdapterView.OnItemClickListener {
	final FolderPrivateActivity activity;
	
	private FileItemClickListener(FolderPrivateActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only gives this package-visible constructor a different
	 * signature from the private one.
	 */
	FileItemClickListener(FolderPrivateActivity activity, byte marker){
		this(activity);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//Nếu đang ở ở trạng thái Edit
		//Không kích hoạt Action
		//check vào item
		
		if (activity.editMode == 1) {
			((FileItem) activity.selectedItems.get(position)).checked=!((FileItem) activity.selectedItems.get(position)).checked;
			// Each tap appends the item whichever way the check flips, so tapping it twice lists
			// it twice.
			activity.files.add(activity.selectedItems.get(position));
			activity.adapter.notifyDataSetChanged();
		}
		
		
		//Nếu đagn ở trạng thái mặc định
		//Bắt vào action
		if (activity.editMode == 0) {
			// Opens the archive view with the encrypted and original paths as extras, then
			// finishes this screen.
			Intent folderIntent = new Intent(activity.context, FolderOpen.class);			
			folderIntent.putExtra("zip_file_extra", ((FileItem) activity.selectedItems.get(position)).filePath);
			folderIntent.putExtra("old_path", ((FileItem) activity.selectedItems.get(position)).originalPath);
			activity.startActivity(folderIntent);
			activity.finish();
		}
		
	}

}
