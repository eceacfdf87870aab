package com.braverex.bpb.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Date;

/** The phone's messages of one conversation, each with its check mark. */
final class SmsListAdapter extends ArrayAdapter {
	final BkavMessageImportActivity activity;
	private final int layout;

	SmsListAdapter(BkavMessageImportActivity activity, Context context, int layout, ArrayList items) {
		super(context, layout, items);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, layout, null);
		}
		MessageRecord record = (MessageRecord) getItem(position);
		((TextView) convertView.findViewById(ResourceIds.toptext)).setText(record.body);
		((TextView) convertView.findViewById(ResourceIds.bottomtext)).setText(AppUtils2.formatTime(new Date(record.date)));
		((CheckedTextView) convertView.findViewById(ResourceIds.contact_item_checkbox)).setChecked(record.checked);
		return convertView;
	}
}
