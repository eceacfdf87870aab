/*
 * Row adapter for the list of SMS conversation contacts. Rows are inflated once and reused through
 * a ContactViewHolder kept in the view tag, then filled from the ConversationContact at the
 * position: the title is the name, or the number when the name is empty; the subtitle is the
 * snippet; the check mark follows the item's checked flag. The avatar cycles through seven person
 * drawables by position.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.message.ConversationContact;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

final class ContactSmsAdapter extends ArrayAdapter {
	/**
	 * The same list is passed to super, so the count and rows follow changes the owner makes to
	 * it.
	 */
	private ArrayList contacts;
	private Context context;

	public ContactSmsAdapter(Context paramContext, int paramInt,
			ArrayList paramArrayList) {
		super(paramContext, paramInt, paramArrayList);
		this.contacts = paramArrayList;
		this.context = paramContext;
	}

	public final int getCount() {
		return this.contacts.size();
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ContactViewHolder dialog;
		// Inflates only when there is no recycled view; otherwise the holder in the tag is reused
		// and the findViewById calls are skipped.
		if (paramView == null) {
			paramView = ((LayoutInflater) this.context
					.getSystemService("layout_inflater")).inflate(
					LayoutIds.row_sms_list, null);
			dialog = new ContactViewHolder((byte) 0);
			dialog.topText = (TextView) paramView
					.findViewById(ResourceIds.toptext);
			dialog.bottomText = (TextView) paramView
					.findViewById(ResourceIds.bottomtext);
			dialog.checkBox = (CheckedTextView) paramView
					.findViewById(ResourceIds.contact_item_checkbox);
			dialog.icon = (ImageView) paramView.findViewById(ResourceIds.icon);
			paramView.setTag(dialog);
		} else {
			dialog = (ContactViewHolder) paramView.getTag();
		}
		// Position mod 7 picks the avatar: position 8 gives 1 and person1, while 7 or 14 give 0
		// and fall to person7, so the icons repeat every seven rows.
		switch (paramInt % 7) {
		case 1:
			dialog.icon.setBackgroundResource(Drawable2.person1);
			break;
		case 2:
			dialog.icon.setBackgroundResource(Drawable2.person2);
			break;
		case 3:
			dialog.icon.setBackgroundResource(Drawable2.person3);
			break;
		case 4:
			dialog.icon.setBackgroundResource(Drawable2.person4);
			break;
		case 5:
			dialog.icon.setBackgroundResource(Drawable2.person5);
			break;
		case 6:
			dialog.icon.setBackgroundResource(Drawable2.person6);
			break;
		default:
			dialog.icon.setBackgroundResource(Drawable2.person7);
			break;
		}

		ConversationContact thread = (ConversationContact) this.contacts.get(paramInt);

		if (thread != null) {
			// A null or empty name falls back to the number.
			if (thread.name != null && thread.name.length() > 0) {
				dialog.topText.setText(thread.name);
			} else {
				dialog.topText.setText(thread.number);
			}
			dialog.bottomText.setText(thread.snippet);
		}
		// The check mark is set only when the row layout provides the checkbox view.
		if (dialog.checkBox != null) {
			dialog.checkBox.setChecked(thread.checked);
		}
		return paramView;
	}
}
