package com.braverex.bpb.contact;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Là viewholder của mỗi contact trong list contact từ danh sách cuộc gọi
 */
final class ContactViewHolder4 {

    /**
     * TextView hiển thị tên liên lạc trên list contact
     */
    TextView nameView;

    /**
     * TextView hiển thị số điện thoại của liên lạc trên list contact
     */
    TextView numberView;

    /**
     * Button checkbox dùng để chọn liên lạc
     */
    CheckedTextView checkBox;

    /**
     * ImageView hiển thị hình ảnh liên lạc trên list contact
     */
    ImageView photoView;
    
    /**
     * ImageView hiển thị icon import trên list contact
     */
    ImageView iconView;

    ContactViewHolder4() {}

    /**
     * The byte argument is ignored and only selects this overload. Every view field is left null.
     */
    ContactViewHolder4(final byte marker) {
        this();
    }
}
