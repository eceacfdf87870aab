/*
 * Saves the tapped icon choice and closes the picker dialog.
 */
package com.braverex.bpb.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class IconItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final IconPickerClickListener iconPicker;
    final Dialog dialog;

    IconItemClickListener(IconPickerClickListener iconpickerclicklistener,
            Dialog dialog1) {
        iconPicker = iconpickerclicklistener;
        dialog = dialog1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        // Stores the drawable id under custom_icon and the row position under custom_icon_number,
        // which IconAdapter compares to check a row. For example, tapping row 1 stores the second
        // drawable's id and 1.
        iconPicker.activity.settings.putInt2("custom_icon",
                ((Integer) (iconPicker.activity.iconResIds.get(i))).intValue());
        iconPicker.activity.settings.putInt2("custom_icon_number", i);
        dialog.dismiss();
    }

}
