package com.braverex.bpb.message;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

final class ThreadLoadTask2 extends AsyncTask {
  /**
   * Entries added for the current thread, 0 or 1; it is added to page and reset after each thread.
   */
  int addedCount;
  Cursor cursor;
  final BkavThreadImportActivity activity;

  private ThreadLoadTask2(BkavThreadImportActivity activity) {
    this.addedCount = 0;
    this.activity = activity;
    this.cursor = null;
  }

  ThreadLoadTask2(BkavThreadImportActivity activity, byte b) {
    this(activity);
  }

  private Void loadConversations() {
    // loading stays true until onPostExecute resets it.
    activity.loading = true;
    activity.resolver = activity.getContentResolver();
    ArrayList threadIdCache = new ArrayList();

    try {
      // When offset is not 0 no ids are collected, so the loop below adds nothing.
      if (activity.offset == 0) {
        Uri uri = Uri.parse("content://sms/conversations");
        Cursor conversationCursor = activity.resolver.query(uri, new String[] {"thread_id"}, null, null,
                                              "date desc ");

        if (conversationCursor != null) {

          while (conversationCursor.moveToNext()) {
            // Repeated thread ids are skipped, so each conversation is queried only once.
            if (!threadIdCache.contains(Integer.valueOf(conversationCursor.getInt(0)))) {
              threadIdCache.add(Integer.valueOf(conversationCursor.getInt(0)));
            }
          }

          conversationCursor.close();
        }
      }
    } catch (Exception e) {
      ;
    }

    try {
      for (int i = 0; i < threadIdCache.size(); ++i) {
        // Latest message of each conversation
        cursor = activity.resolver.query(activity.smsUri, null, "thread_id = ?",
                                         new String[] {String.valueOf(threadIdCache.get(i))}, "date desc limit 1 ");

        if (cursor != null) {

          if (cursor.moveToNext()) {
            int threadId = cursor.getInt(cursor.getColumnIndex(
                                           "thread_id"));
            int msgCount = cursor.getInt(1);
            String number =
              AppUtils.normalizePhone(cursor.getString(cursor.getColumnIndex(
                                                         "address")));
            String snippet = cursor.getString(
                               cursor.getColumnIndex("body"));
            // Line breaks become spaces so the snippet fits on one row.
            if (snippet != null) {
              snippet = snippet.replace("\n", " ").replace("\r", " ");
            }

            // For example, a 50-character body becomes its first 42 characters plus "...", 45
            // characters in all.
            if (snippet != null && snippet.length() > 45) {
              snippet = snippet.substring(0, 42) + "...";
            }

            String name;

            try {
              name = ContactUtils.getNameFromContacts(activity.context,
                         number);
            } catch (Exception e) {
              name = number;
            }

            ConversationContact contact = new ConversationContact(threadId, msgCount, snippet,
                number, name);
            activity.loadTask = contact;

            // selected holds numbers already listed, so a second thread with the same number is
            // not added again.
            if (activity.loadTask != null &&
                !activity.selected.contains(activity.loadTask.number)) {
              activity.selected.add(activity.loadTask.number);
              publishProgress(new ConversationContact[] {activity.loadTask});
              ++addedCount;
            }
          }

          cursor.close();
          activity.page += addedCount;
          addedCount = 0;
        }
      }
    } catch (Exception e) {
      ;
    }

    return null;
  }

  @Override
  protected final Object doInBackground(Object[] objects) {
    return loadConversations();
  }

  @Override
  protected final void onPostExecute(final Object object) {
    activity.loading = false;

    // Once page has reached offset, the scroll listener is removed.
    if (activity.page >= activity.offset) {
      activity.listView.setOnScrollListener(null);
    }

    // An empty adapter opens a dialog whose button finishes the activity through
    // DismissClickListener.
    if (activity.adapter.isEmpty()) {
      final Dialog dialog = new Dialog(activity.context);
      AppUtils.showNoCancelDialog(activity.context, dialog,
                                  activity.getString(StringResources.message_no_sms),
                                  new DismissClickListener(this, dialog));
    }

    super.onPostExecute(object);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected final void onProgressUpdate(Object[] objects) {
    ConversationContact[] contacts = (ConversationContact[]) objects;
    // Items are appended here on the UI thread, one per published contact.
    activity.items.add(contacts[0]);
    activity.adapter.notifyDataSetChanged();
    super.onProgressUpdate(contacts);
  }
}
