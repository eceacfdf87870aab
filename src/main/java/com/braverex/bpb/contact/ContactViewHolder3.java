/*
 * Holds the views of one contact row (name, number, avatar, check box, and call, message and
 * detail areas) so a recycled row is rebound without new view lookups. Both constructors leave
 * every field null.
 */
package com.braverex.bpb.contact;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactViewHolder3 {

    RelativeLayout callLayout;
    RelativeLayout messageLayout;
    RelativeLayout detailLayout;
    TextView nameText;
    TextView numberText;
    ImageView avatarImage;
    CheckedTextView checkBox;

    ContactViewHolder3() {
    }

	ContactViewHolder3(byte byte0)
	{
		this();
	}
}
