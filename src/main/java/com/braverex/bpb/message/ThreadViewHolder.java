/*
 * Plain holder for the six views of one list row, with no behaviour of its own.
 */
package com.braverex.bpb.message;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class ThreadViewHolder {
  CheckedTextView checkBox;
  ImageView arrow;
  ImageView avatar;
  TextView dateText;
  TextView titleText;
  TextView countText;
}
