/*
 * Turns the activity's list of ContactEntry objects into contact_private_item rows, reusing
 * recycled rows through a ContactViewHolder3 kept in each row's tag. Each bind picks an avatar by
 * position and shows the name or the number. Depending on activity.editState, it shows either the
 * checkbox or the call/SMS bar. It also attaches new call and SMS listeners that carry the row's
 * number. setSelectItems toggles an entry and keeps the selectedItems list in step with it.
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

import com.braverex.bpb.R;

import java.util.ArrayList;

final class ContactListAdapter2 extends ArrayAdapter {

	final ContactTempActivity activity;
	/**
	 * getCount and getView read this list directly, so changes to it show after
	 * notifyDataSetChanged.
	 */
	private ArrayList items;
	final ArrayList selectedItems = new ArrayList();
	Context context;

	public ContactListAdapter2(final ContactTempActivity activityf,
			final Context context1, final int textViewResourceId,
			final ArrayList objects) {
		super(context1, textViewResourceId, objects);
		activity = activityf;
		items = objects;
		context = context1;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final View row;
		final ContactViewHolder3 viewHolder;

		// A null convertView means no recycled row is available. The layout is inflated and its
		// child views are looked up once, then cached in the tag for later reuse.
		if (convertView == null) {
			row = View.inflate(context, R.layout.contact_private_item, null);
			// create hold view to reference view items
			viewHolder = new ContactViewHolder3();
			viewHolder.nameText = (TextView) row
					.findViewById(R.id.contact_item_name);
			viewHolder.numberText = (TextView) row
					.findViewById(R.id.contact_item_number);
			viewHolder.checkBox = (CheckedTextView) row
					.findViewById(R.id.contact_item_checkbox);
			viewHolder.messageLayout = (RelativeLayout) row
					.findViewById(R.id.layout_sms);
			viewHolder.detailLayout = (RelativeLayout) row
					.findViewById(R.id.layout_call);
			viewHolder.callLayout = (RelativeLayout) row
					.findViewById(R.id.contact_item_btn_bar_call_sms);
			viewHolder.avatarImage = (ImageView) row
					.findViewById(R.id.row_calllog_image);
			row.setTag(viewHolder);
		} else {
			row = convertView;
			viewHolder = (ContactViewHolder3) row.getTag();
		}

		final ContactEntry contactItem = (ContactEntry) items.get(position);

		if (contactItem != null) {

			// set avatar image
			switch (position % 7) {
			// Avatars cycle through seven images by position. Position 8 gives 8 % 7 = 1 and shows
			// person1, while positions 0, 7 and 14 fall to the default person7.
			case 1:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person1);
				break;
			case 2:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person2);
				break;
			case 3:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person3);
				break;
			case 4:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person4);
				break;
			case 5:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person5);
				break;
			case 6:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person6);
				break;
			default:
				viewHolder.avatarImage
						.setBackgroundResource(R.drawable.person7);
			}

			final String name = contactItem.name;
			final String number = contactItem.number;
			// A null or empty name puts the number in the name slot, so the number shows twice.
			if (name != null && !name.equals("")) {
				viewHolder.nameText.setText(name);
			} else {
				viewHolder.nameText.setText(number);
			}

			viewHolder.numberText.setText(number);
			// In edit mode the stored checked flag is restored onto the reused checkbox. Otherwise
			// the flag is cleared, so leaving edit mode drops each row's selection as that row is
			// bound again.
			if (activity.editState == 1) {
				viewHolder.checkBox.setChecked(contactItem.checked);
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.callLayout.setVisibility(View.INVISIBLE);
			} else {
				contactItem.checked = false;
				viewHolder.checkBox.setChecked(false);
				viewHolder.checkBox.setVisibility(View.INVISIBLE);
				viewHolder.callLayout.setVisibility(View.VISIBLE);
			}
			// set call/message listener
			viewHolder.detailLayout
					.setOnClickListener(new CallClickListener(this, number));

			// Both listeners are replaced on every bind because a recycled view may still carry
			// listeners holding another contact's number.
			viewHolder.messageLayout
					.setOnClickListener(new SmsClickListener(this, number, name));
		}

		return row;
	}

	// checks or unchecks the contact at the position
	final void setSelectItems(int position) {
		// Flips the flag, then adds the entry when it becomes checked or removes its first equal
		// occurrence when it becomes unchecked.
		ContactEntry item = (ContactEntry) items.get(position);
		item.checked = !item.checked;
		if (item.checked) {
			selectedItems.add(item);
		} else {
			selectedItems.remove(item);
		}
	}
}
