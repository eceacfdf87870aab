/*
 * Holder for one gallery cell's image, checkbox and selection mask views.
 */
package com.braverex.bpb.image;

import android.widget.CheckedTextView;
import android.widget.ImageView;

final class ItemOverlayViews {
    ImageView imageView;
    CheckedTextView checkBox;
    ImageView maskView;

    private ItemOverlayViews() {
    }

    ItemOverlayViews(byte b) {
        this();
    }
}
