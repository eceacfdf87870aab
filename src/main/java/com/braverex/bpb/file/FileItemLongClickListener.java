/*
 * Handles a long press on the private file list. With editMode 1 it toggles the item's checked
 * flag and appends the item to activity.files. With editMode 0 it opens a titled dialog listing
 * the file_menu_array entries, and FileMenuClickListener applies the chosen entry to the pressed
 * position.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FolderPrivateActivity activity;
	
	private FileItemLongClickListener(FolderPrivateActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	FileItemLongClickListener(FolderPrivateActivity activity, byte marker){
		this(activity);
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		//Nếu đagn ở trạng thái edit
		//Check vào item
		if (activity.editMode == 1) {
			((FileItem) activity.selectedItems.get(position)).checked=!((FileItem) activity.selectedItems.get(position)).checked;
			// The item is appended whether it becomes checked or unchecked, so toggling twice adds
			// it twice.
			activity.files.add(activity.selectedItems.get(position));
			activity.adapter.notifyDataSetChanged();
		}
		
		//Nếu đang ở trạng thái mặc định
		if (activity.editMode == 0) {
			final ArrayAdapter<String>  fileMenuAdapter  = new ArrayAdapter<String>(activity.context, LayoutIds.dialog_listview_item);
			final LayoutInflater inflater = LayoutInflater.from(activity.context);
			View title_layout = inflater.inflate(LayoutIds.dialog_listview_title, null);
			TextView titleTv = ((TextView) title_layout.findViewById(ResourceIds.title));
			ListView lv = (ListView) title_layout.findViewById(ResourceIds.dialog_listview_content);
			final Dialog dialog = new Dialog(activity.context);
			
			dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
			dialog.setContentView(title_layout);
			dialog.show();
			
			// The dialog is already showing, and entries added to the ArrayAdapter below appear
			// because add notifies the list.
			lv.setAdapter(fileMenuAdapter);
			titleTv.setText(activity.getString(StringResources.file_private));
			
			for (String key : activity.getResources().getStringArray(ArrayResources.file_menu_array))
				fileMenuAdapter.add(key);
			lv.setOnItemClickListener(new FileMenuClickListener(this, dialog, position));
		}
		// Returning true consumes the long press, so the list does not also deliver a normal
		// click.
		return true;
	}

}
