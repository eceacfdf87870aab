/*
 * Holds the three row views found once per inflated icon row; IconAdapter keeps it in the row's
 * tag for reuse.
 */
package com.braverex.bpb.setting;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class IconViewHolder {

    TextView title;
    ImageView icon;
    RadioButton radioButton;

    private IconViewHolder() {
    }

    IconViewHolder(byte byte0) {
        this();
    }
}
