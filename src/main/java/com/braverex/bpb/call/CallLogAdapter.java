/*
 * Binds each ItemInfo in the list to a call-log row, filling an avatar background, a call-type
 * icon, a label and a date. Row views are inflated once and their child views are cached in a
 * CallLogRowHolder kept as the view's tag, so a recycled view only has its data rebound. The
 * owning activity's editMode is read on every bind and decides whether the row shows a checkbox
 * bound to the entry's selected flag or the layout that dials the number.
 */
package com.braverex.bpb.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BmsUtils;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Date;

final class CallLogAdapter extends ArrayAdapter {
	final BkavCallLogPrivateActivity activity;
	Context context;
	private ArrayList items;
	
	public CallLogAdapter(BkavCallLogPrivateActivity owner,
			Context context, int textViewResourceId,
			ArrayList arraylist) {
		super(context, textViewResourceId, arraylist);
		activity = owner;
		items = arraylist;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallLogRowHolder holder;
		ItemInfo entry;

		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// child views are looked up once; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(
					activity.getApplicationContext(),
					LayoutIds.row_calllog_list, null);
			holder = new CallLogRowHolder();
			holder.icon = (ImageView) convertView
					.findViewById(ResourceIds.row_calllog_image);
			holder.numberText = (TextView) convertView
					.findViewById(ResourceIds.row_calllog_number);
			holder.dateText = (TextView) convertView
					.findViewById(ResourceIds.row_calllog_date);
			holder.checkBox = (CheckedTextView) convertView
					.findViewById(ResourceIds.contact_item_checkbox);
			holder.layout = (RelativeLayout) convertView
					.findViewById(ResourceIds.layout_call);
			holder.avatar = (ImageView) convertView
					.findViewById(ResourceIds.row_calllog_avatar);
			convertView.setTag(holder);
		} else {
			holder = (CallLogRowHolder) convertView.getTag();
		}
		
		entry = (ItemInfo) items.get(position);
		// Cycle through seven avatar backgrounds by row position
		switch (position % 7) {
		// For example, position 8 gives 8 % 7 = 1 and person1, while positions 0, 7 and 14 give 0
		// and fall through to the default person7.
		case 1:
			holder.avatar
					.setBackgroundResource(Drawable2.person1);
			break;
		case 2:
			holder.avatar
					.setBackgroundResource(Drawable2.person2);
			break;
		case 3:
			holder.avatar
					.setBackgroundResource(Drawable2.person3);
			break;
		case 4:
			holder.avatar
					.setBackgroundResource(Drawable2.person4);
			break;
		case 5:
			holder.avatar
					.setBackgroundResource(Drawable2.person5);
			break;
		case 6:
			holder.avatar
					.setBackgroundResource(Drawable2.person6);
			break;
		default:
			holder.avatar
					.setBackgroundResource(Drawable2.person7);
			break;
		}

		Drawable drawable;
		// The duration field picks the icon: 1 gives the incoming-call image, 3 the missed-call
		// image, and any other value the outgoing-call image.
		if (entry.duration == 1L) {
			drawable = context.getResources().getDrawable(
					Drawable2.safebox_ic_call_log_list_incoming_call);
		} else if (entry.duration == 3L) {
			drawable = context
					.getResources()
					.getDrawable(
							Drawable2.safebox_ic_call_log_list_missed_call);
		} else {
			drawable = context
					.getResources()
					.getDrawable(
							Drawable2.safebox_ic_call_log_list_outgoing_call);
		}

		// A takenTime of 1 re-applies the current typeface with style 1; any other value resets
		// the text to the normal style, so a recycled row does not keep the previous entry's
		// style.
		if (entry.takenTime == 1L)
			holder.numberText.setTypeface(
					holder.numberText.getTypeface(), 1);
		else
			holder.numberText.setTypeface(Typeface.create(
					holder.numberText.getTypeface(), Typeface.NORMAL));

		Bitmap icon = BmsUtils.drawableToBitmap(drawable);
		holder.icon.setImageBitmap(icon);

		String s = entry.path;
		// A non-empty path is shown in place of the name; with path null or empty, name "0123" and
		// order 2, the label reads "0123 (2)".
		if (s != null && !s.equals("")) {
			holder.numberText
					.setText((new StringBuilder()).append(s).append(" (")
							.append(entry.order).append(")").toString());
		} else {
			holder.numberText
					.setText((new StringBuilder()).append(entry.name).append(" (")
							.append(entry.order).append(")").toString());
		}
		holder.dateText.setText(AppUtils2
				.formatDateTime(new Date(entry.size)));
		
		if (activity.editMode == 1) {
			holder.checkBox.setChecked(entry.selected);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.INVISIBLE);
		} else {
			// Outside edit mode, each rebound row clears its entry's selected flag, so a later
			// delete does not pick up stale selections for those rows.
			entry.selected = false;
			holder.checkBox.setChecked(false);
			holder.checkBox.setVisibility(View.INVISIBLE);
			holder.layout.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind because a recycled view may now show a
		// different entry.
		holder.layout.setOnClickListener(new CallLogRowClickListener(this,
				entry));
		return convertView;
	}
}
