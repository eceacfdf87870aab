package com.braverex.bpb.applock;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one locked app's row, and its position. */
final class AppItemHolder {
    TextView titleView;
    TextView subtitleView;
    CheckedTextView checkBox;
    ImageView iconView;
    ImageView fakeLockView;
    int position;

    private AppItemHolder() {
    }

    AppItemHolder(byte ignored) {
        this();
    }
}
