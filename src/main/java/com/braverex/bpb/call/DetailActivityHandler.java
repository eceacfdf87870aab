/*
 * Message handler for the detail screen. A message with arg1 1995 resets page and loadOffset and
 * runs a new LoadMoreCallLogTask; any other message only refreshes the list from the current
 * entries.
 */
package com.braverex.bpb.call;

import android.os.Handler;
import android.os.Message;

final class DetailActivityHandler extends Handler {
    final BkavCallLogDetailPrivateActivity activity;

    DetailActivityHandler(final BkavCallLogDetailPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        if (message.arg1 == 1995) {
            this.activity.page = 0;
            this.activity.loadOffset = 0;
            this.activity.loadTask = new LoadMoreCallLogTask(this.activity);
            this.activity.loadTask.execute(null, null, null);
        }
        else {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
