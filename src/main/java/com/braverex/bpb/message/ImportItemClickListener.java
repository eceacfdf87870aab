package com.braverex.bpb.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ImportItemClickListener implements AdapterView.OnItemClickListener {
  final BkavThreadImportActivity activity;

  ImportItemClickListener(BkavThreadImportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(final AdapterView parent, final View convertView,
      final int position, final long id) {
    try {
      Intent intent = new Intent(activity.context, BkavMessageImportActivity.class);
      ConversationContact item = (ConversationContact) activity.items.get(position);

      intent.putExtra("thread_id", item.threadId);
      intent.putExtra("msg_count", item.messageCount);
      intent.putExtra("number", item.number);
      activity.startActivityForResult(intent, 4);
    } catch (Exception e) {
      ;
    }
  }
}
