/*
 * Caches the checkbox, avatar, icon, two text views and container layout of one call-log row, so a
 * recycled row needs no new lookups.
 */
package com.braverex.bpb.call;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CallLogRowHolder {
    CheckedTextView checkBox;
    ImageView avatar;
    TextView dateText;
    TextView numberText;
    RelativeLayout layout;
    ImageView icon;

    CallLogRowHolder() {}

    CallLogRowHolder(byte unused) {
        this();
    }
}
