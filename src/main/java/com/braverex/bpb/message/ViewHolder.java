/*
 * Caches one import row's child views so getView skips repeated lookups.
 */
package com.braverex.bpb.message;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  TextView title;
  TextView subtitle;
  CheckedTextView checkBox;
  ImageView icon;
}
