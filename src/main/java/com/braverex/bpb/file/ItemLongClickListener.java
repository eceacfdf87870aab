/*
 * On a long press, toggles selection when editState is 1. When editState is 0, it builds and shows
 * a dialog that lists the strings of file_menu_array under a file_private title. The tapped menu
 * row is handled by MenuItemClickListener, which receives this listener, the dialog and the
 * pressed position and reaches the activity through this listener's activity field.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.resources.ArrayResources;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BkavPrivateFileActivity activity;

    ItemLongClickListener(final BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent,
            final View view, final int position, final long id) {

        if (activity.editState == 1) {
            activity.toggleSelected(position);
        }

        if (activity.editState == 0) {

            // The adapter starts empty and is filled after it is attached; ArrayAdapter.add
            // notifies the list by default, so the rows appear without an explicit refresh.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    activity.context,
                    LayoutIds.dialog_listview_item);

            View dialogLayout = View.inflate(activity.context,
                    LayoutIds.dialog_listview_title, null);

            TextView title = (TextView) dialogLayout
                    .findViewById(ResourceIds.title);
            ListView listview = (ListView) dialogLayout
                    .findViewById(ResourceIds.dialog_listview_content);

            final Dialog dialog = new Dialog(activity.context);
            // The transparent decor background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(dialogLayout);
            dialog.show();

            listview.setAdapter(adapter);

            title.setText(activity.getString(StringResources.file_private));

            String[] items = activity.getResources().getStringArray(
                    ArrayResources.file_menu_array);

            for (int i = 0; i < items.length; i++) {
                adapter.add(items[i]);
            }

            // MenuItemClickListener switches on the tapped index, so its cases 0 to 3 depend on
            // the order of file_menu_array.
            listview.setOnItemClickListener(new MenuItemClickListener(this,
                    dialog, position));
        }
        // Returning true consumes the long press in every edit state, so no ordinary item click
        // follows it.
        return true;

    }
}
