/*
 * Holder for a list row's thumbnail, name and date views, tied to the owning activity.
 */
package com.braverex.bpb.image;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    ImageView thumbnail;
    TextView nameView;
    TextView dateView;
    final BkavImagePrivateActivity activity;

    ViewHolder(BkavImagePrivateActivity ctx) {
        this.activity = ctx;
    }
}
