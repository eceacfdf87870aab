/*
 * Binds call-log ItemInfo rows to a list layout, reusing row views through a CallLogViewHolder
 * kept in each view's tag. For each position getView cycles through seven placeholder avatars,
 * picks a call-direction icon from the item's type code, and fills the name, timestamp and
 * checkbox. The adapter reads the same list it passes to ArrayAdapter, so changes to that list
 * appear after notifyDataSetChanged.
 */
package com.braverex.bpb.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BmsUtils;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Date;

final class CallLogAdapter2 extends ArrayAdapter<ItemInfo> {
	private Context context;
	private ArrayList<ItemInfo> items;

	public CallLogAdapter2(Context context, int textViewResourceId,
			ArrayList<ItemInfo> objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CallLogViewHolder holder;

		// A new row inflates the layout and caches its child views in a holder; a recycled row
		// reuses the holder from its tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(this.context,
					LayoutIds.row_calllog_list, null);

			holder = new CallLogViewHolder((byte) 0);

			holder.icon = ((ImageView) convertView
					.findViewById(ResourceIds.row_calllog_image));

			holder.nameText = ((TextView) convertView
					.findViewById(ResourceIds.row_calllog_number));

			holder.numberText = ((TextView) convertView
					.findViewById(ResourceIds.row_calllog_date));

			holder.checkBox = ((CheckedTextView) convertView
					.findViewById(ResourceIds.contact_item_checkbox));

			holder.photo = ((ImageView) convertView
					.findViewById(ResourceIds.row_calllog_avatar));

			convertView.setTag(holder);
		} else {
			holder = (CallLogViewHolder) convertView
					.getTag();
		}

		ItemInfo localItemInfo = (ItemInfo) this.items
				.get(position);

		// The avatar repeats every seven rows: position 8 gives 8 % 7 = 1 and person1, and
		// position 7 gives 0 and person7.
		switch (position % 7) {
		case 1:
			holder.photo
					.setBackgroundResource(Drawable2.person1);
			break;

		case 2:
			holder.photo.setBackgroundResource(Drawable2.person2);
			break;

		case 3:
			holder.photo.setBackgroundResource(Drawable2.person3);
			break;

		case 4:
			holder.photo.setBackgroundResource(Drawable2.person4);
			break;

		case 5:
			holder.photo.setBackgroundResource(Drawable2.person5);
			break;

		case 6:
			holder.photo.setBackgroundResource(Drawable2.person6);
			break;

		case 0:
		default:
			holder.photo.setBackgroundResource(Drawable2.person7);

		}

		Drawable drawable = this.context
				.getResources()
				.getDrawable(Drawable2.safebox_ic_call_log_list_outgoing_call);

		// Here the duration field carries the call type code: 1 (incoming) and 3 (missed) get
		// their own icons, and any other value keeps the outgoing icon.
		long callType = localItemInfo.duration;
		if (callType == 1L) {
			drawable = this.context
					.getResources()
					.getDrawable(Drawable2.safebox_ic_call_log_list_incoming_call);
		} else if (callType == 3L) {
			drawable = this.context
					.getResources()
					.getDrawable(Drawable2.safebox_ic_call_log_list_missed_call);
		}

		Bitmap bitmap = BmsUtils.drawableToBitmap(drawable);

		holder.icon.setImageBitmap(bitmap);

		// The path field, when non-null and non-empty, is shown in place of the name field.
		String contactName = localItemInfo.path;
		if ((contactName == null) || (contactName.equals(""))) {
			holder.nameText.setText(localItemInfo.name);
		} else {
			holder.nameText.setText(contactName);
		}

		// The size field holds the call time in epoch milliseconds.
		holder.numberText.setText(AppUtils2
				.formatDateTime(new Date(localItemInfo.size)));

		holder.checkBox.setChecked(localItemInfo.selected);

		return convertView;
	}
}
