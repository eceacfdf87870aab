package com.braverex.bpb.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.resources.ArrayResources;

/** A long press on a message offers to copy or delete it. */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
	final BkavMessageActivity activity;

	ItemLongClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	private MessageRecord record;

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		record = (MessageRecord) BkavMessageActivity.messages.get(position);
		activity.aryMessageDetail = activity.resources.getStringArray(ArrayResources.message_detail_context_menu);
		new AlertDialog.Builder(activity).setItems(activity.aryMessageDetail, this).show();
		return true;
	}

	/** 0 copies the text, 1 deletes the message. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.clipboard.setText(record.body);
		} else {
			SafeboxMessageDatabase.deleteMessage(record.id);
			BkavMessageActivity.messages.remove(record);
			BkavMessageActivity.adapter.notifyDataSetChanged();
		}
	}
}
