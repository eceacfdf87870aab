/*
 * Binds a ContactEntry list to rows showing name, number, avatar, checkbox, and a call/SMS button
 * bar. Rows are recycled through a ContactViewHolder2 stored in the view tag. On each bind the
 * activity's editMode decides whether the checkbox or the button bar shows. Each bind also
 * attaches new call and message listeners for that row's number.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

/**
 * Bo dieu dap danh sach cho cac muc tren danh ba
 * 
 */
final class ContactListAdapter extends ArrayAdapter {
	private ArrayList items;
	Context context;
	final ContactPrivateActivity activity;

	public ContactListAdapter(ContactPrivateActivity activity, Context context, int textViewResourceId,
			ArrayList list) {
		super(context, textViewResourceId, list);

		this.activity = activity;
		this.items = list;
		this.context = context;
	}

	/**
	 * Reads the live size of the list passed to the constructor, so changes to that list appear
	 * after notifyDataSetChanged.
	 */
	public final int getCount() {
		return items.size();
	}


	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder2;
		if (convertView == null) {
			// Inflated with no parent; the child views are looked up once and kept in the holder.
			convertView = View.inflate(context, LayoutIds.contact_private_item, null);
			holder2 = new ContactViewHolder2();
			holder2.nameView = (TextView) convertView.findViewById(ResourceIds.contact_item_name);
			holder2.numberView = (TextView) convertView.findViewById(ResourceIds.contact_item_number);
			holder2.checkBox = (CheckedTextView) convertView.findViewById(ResourceIds.contact_item_checkbox);
			
			holder2.smsLayout = (RelativeLayout) convertView.findViewById(ResourceIds.layout_sms);
			holder2.callLayout = (RelativeLayout) convertView.findViewById(ResourceIds.layout_call);
			holder2.buttonBar = (RelativeLayout) convertView.findViewById(ResourceIds.contact_item_btn_bar_call_sms);
			holder2.imageView = (ImageView) convertView.findViewById(ResourceIds.row_calllog_image);
			convertView.setTag(holder2);
		} else {
			holder2 = (ContactViewHolder2) convertView.getTag();
		}
		ContactEntry entry = (ContactEntry) items.get(position);
		if (entry != null) {
			// The avatar cycles by position over seven images. Remainders 1 to 6 pick person1 to
			// person6, and remainder 0 picks person7, so positions 0, 7 and 14 all get person7.
			switch (position % 7) {
			case 1:
				holder2.imageView
						.setBackgroundResource(Drawable2.person1);
				break;
			case 2:
				holder2.imageView
						.setBackgroundResource(Drawable2.person2);
				break;
			case 3:
				holder2.imageView
						.setBackgroundResource(Drawable2.person3);
				break;
			case 4:
				holder2.imageView
						.setBackgroundResource(Drawable2.person4);
				break;
			case 5:
				holder2.imageView
						.setBackgroundResource(Drawable2.person5);
				break;
			case 6:
				holder2.imageView
						.setBackgroundResource(Drawable2.person6);
				break;
			default:
				holder2.imageView
						.setBackgroundResource(Drawable2.person7);
				break;
			}
			String name = entry.name;
			String number = entry.number;
			// A null or empty name falls back to the number, so the title line is not left blank.
			if (name == null || name.equals("")) {
				holder2.nameView.setText(number);
			} else {
				holder2.nameView.setText(name);
			}
			holder2.numberView.setText(number);

			if (activity.editMode == 1) {
				holder2.checkBox.setChecked(entry.checked);
				holder2.checkBox.setVisibility(CheckedTextView.VISIBLE);
				holder2.buttonBar.setVisibility(View.INVISIBLE);
			} else {
				// Outside edit mode, each bound entry's checked flag is cleared, so its old
				// selection is gone when edit mode is entered again.
				entry.checked = false;
				holder2.checkBox.setChecked(false);
				holder2.checkBox.setVisibility(CheckedTextView.INVISIBLE);
				holder2.buttonBar.setVisibility(View.VISIBLE);
			}
			// The listeners are recreated on every bind because a recycled row may now show a
			// different number.
			holder2.callLayout.setOnClickListener(new ContactCallClickListener(this, number));
			holder2.smsLayout.setOnClickListener(new ContactMessageClickListener(this, number, name));
		}
		return convertView;
	}

}
