package com.braverex.bpb.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.Date;

/** The messages of the conversation: received ones on the left, sent ones on the right. */
final class UserRecordData extends BaseAdapter {
	final BkavMessageActivity activity;

	UserRecordData(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return BkavMessageActivity.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return BkavMessageActivity.messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return ((MessageRecord) getItem(position)).type == 1 ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageRecord record = (MessageRecord) getItem(position);
		if (convertView == null) {
			convertView = View.inflate(activity,
					record.type == 1 ? LayoutIds.message_chat_in : LayoutIds.message_chat_out, null);
		}
		((TextView) convertView.findViewById(ResourceIds.message_chat_content)).setText(record.body);
		((TextView) convertView.findViewById(ResourceIds.message_chat_time))
				.setText(AppUtils2.formatTime(new Date(record.date)));
		return convertView;
	}
}
