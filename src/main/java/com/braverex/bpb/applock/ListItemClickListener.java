package com.braverex.bpb.applock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.view.SectionHeader;

/** Checks or unchecks an app to lock; the lock button shows how many are checked. */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAppActivity activity;

    ListItemClickListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (!(activity.listAdapter.getItem(position) instanceof SectionHeader)) {
            return;
        }
        AppItem app = (AppItem) ((SectionHeader) activity.listAdapter.getItem(position)).data;
        app.checked = !app.checked;
        ((CheckedTextView) view.findViewById(ResourceIds.lock_app_item_checkbox)).setChecked(app.checked);
        int count = 0;
        for (Object item : activity.appItems) {
            count = ((AppItem) ((SectionHeader) item).data).checked ? count + 1 : count;
        }
        String label = activity.getResources().getString(StringResources.lock_lock);
        activity.lockButton.setEnabled(count > 0);
        activity.lockButton.setText(count > 0 ? label + " (" + count + ")" : label);
    }
}
