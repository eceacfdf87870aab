/*
 * Item-tap handler shared by two screens. On the message-import screen it toggles the tapped
 * MessageRecord's checked flag and redraws the list. On the thread-import screen it opens
 * BkavMessageImportActivity for the tapped conversation.
 */
package com.braverex.bpb.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ImportItemClickListener implements AdapterView.OnItemClickListener {
  final BkavThreadImportActivity activity;
  final BkavMessageImportActivity messageActivity;

  ImportItemClickListener(BkavThreadImportActivity activity) {
    this.activity = activity;
    this.messageActivity = null;
  }

  // On the message-import screen a tap checks or unchecks one message
  ImportItemClickListener(BkavMessageImportActivity activity) {
    this.activity = null;
    this.messageActivity = activity;
  }

  /**
   * Each constructor leaves exactly one activity field non-null, and that field selects the branch
   * below.
   */
  @Override
  public final void onItemClick(final AdapterView parent, final View convertView,
      final int position, final long id) {
    if (messageActivity != null) {
      MessageRecord record = (MessageRecord) messageActivity.smsList.get(position);
      record.checked = !record.checked;
      messageActivity.listAdapter.notifyDataSetChanged();
      return;
    }
    try {
      Intent intent = new Intent(activity.context, BkavMessageImportActivity.class);
      ConversationContact item = (ConversationContact) activity.items.get(position);

      // The thread id, message count and number of the tapped conversation travel as extras for
      // the message screen to read.
      intent.putExtra("thread_id", item.threadId);
      intent.putExtra("msg_count", item.messageCount);
      intent.putExtra("number", item.number);
      activity.startActivityForResult(intent, 4);
    } catch (Exception e) {
      ;
    }
  }
}
