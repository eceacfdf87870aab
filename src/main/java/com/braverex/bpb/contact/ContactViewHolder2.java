package com.braverex.bpb.contact;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * O day, tham chieu hoac luu tru vung de nghi khong thay doi
 * 
 */
final class ContactViewHolder2 {
	/**
	 * Caches one contact row's views in its tag so findViewById runs only when the row is
	 * inflated.
	 */
	TextView numberView;
	TextView nameView;	
	CheckedTextView checkBox;	
	RelativeLayout smsLayout;
	RelativeLayout callLayout;
	ImageView imageView;
	RelativeLayout buttonBar;
}
