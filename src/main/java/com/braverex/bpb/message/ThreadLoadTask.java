/*
 * Rebuilds the conversation list from the private message database. In the background it walks
 * every conversation of user 1 and reads that conversation's newest message. It resolves the
 * contact name, decrypts the body when it is stored encrypted, and publishes one SmsItem per
 * conversation, which is appended to activity.threads on the UI thread. onPostExecute then sorts,
 * sets whether the add button is clickable, switches between the empty-state and list layouts, and
 * scrolls back to activity.selectedIndex. Because items are appended, callers clear
 * activity.threads first, as DeleteMessagesTask does.
 */
package com.braverex.bpb.message;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.database.SafeboxMessageDatabase;

import java.util.Collections;
import java.util.Date;

/**
 * ThreadLoadTask is an AsyncTask to load sms from database.
 *
 */
public final class ThreadLoadTask extends AsyncTask<Void, SmsItem, Void> {
    
    /**
     * The BkavThreadActivity object passed in from the constructor.
     */
    final BkavThreadActivity activity;

    /**
     * The Context object passed in from the constructor.
     */
    private Context context;

    /**
     * Constructs a new ThreadLoadTask object. It requires 2 parameters: the
     * current activity of the application and a context.
     *
     * @param activity The current Activity of the application.
     * @param context The current Context of the application.
     */
    public ThreadLoadTask(BkavThreadActivity activity, Context context) {
        super();
        this.activity = activity;
        // The activity's resources field is set here, before the task runs.
        activity.resources = context.getResources();
        this.context = context;
    }

    /**
     * Loads all the threads in the database and publishes the newest message
     * of each one for display.
     *
     */
    private Void loadThreads() {
        if (!(isCancelled())) {
            String string = "";
            int threadId = -1;
            // pendingIndex restarts at zero and sums the message counts of all conversations;
            // conversations of 3 and 5 messages leave it at 8.
            activity.pendingIndex = 0;
            final String mconv = "SELECT * FROM conversation WHERE user_id = 1";
            SafeboxMessageDatabase.getInstance(context);
            // The conversation cursor is kept on the activity and closed after the loop.
            activity.cursor = SafeboxMessageDatabase.query(mconv);
            // get data from conversation
            while (activity.cursor.moveToNext()) {
                Cursor cursor1 = null;
                try {
                    // Column 0 of a conversation row is the id used to select that conversation's
                    // messages.
                    threadId = activity.cursor.getInt(0);
                    int count = SmsUtils.countUserSms(context, threadId);
                    // get data from sms
                    String smss = "SELECT * FROM sms WHERE thread_id="
                            + threadId + " AND user_id=1" + " ORDER BY date DESC";
                    SafeboxMessageDatabase.getInstance(context);
                    cursor1 = SafeboxMessageDatabase.query(smss);
                    activity.pendingIndex = activity.pendingIndex + count;
                    // A conversation with no message rows publishes nothing and so gets no row in
                    // the list.
                    if (cursor1.moveToFirst()) {
                        long _id = cursor1.getLong(0);
                        // Columns read from the message row: 0 id, 2 number, 3 date in
                        // milliseconds, 4 unread, 5 type, 6 stored body, 8 encrypted flag, 9
                        // status.
                        long d = cursor1.getLong(3);
                        Date date = new Date(d);
                        String datestr = AppUtils2.formatDateTime(date);
                        String orthernumber = cursor1.getString(2);
                        String orthername = ContactUtils.getContactName(context, orthernumber);
                        // When no contact name is found, the number is used as the name.
                        if (orthername == null || orthername.equals("")) {
                            orthername = orthernumber;
                        }
                        int type = cursor1.getInt(5);
                        String body_encrypted = cursor1.getString(6);
                        String body = body_encrypted;
                        
                        int encrypted = cursor1.getInt(8);
                        int status = cursor1.getInt(9);
                        byte[] appid = AppIdLoader.loadAppId(context);
                        //Decrypte body
                        if (encrypted == 0) {
                            // With an encrypted flag of 0 the stored body is displayed as it is,
                            // and it is passed with the message id to updateBody.
                            SafeboxMessageDatabase.updateBody(context, _id,
                                body_encrypted);
                        }
                        else {
                            try {
                                // Decryption uses the app id loaded above; if it throws, body
                                // keeps the stored text.
                                body = ByteCipher.decrypt(appid, body_encrypted);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        
                        
                        // remove return line, points
                        string = body.replace("\n", " ").replace("\r", " ");
                        // if sms is long, remove it to display
                        if (string.length() > 45) {
                            // A 50-character body becomes its first 42 characters plus "...", 45
                            // in all; a body of 45 characters or fewer is kept whole.
                            string = string.substring(0, 42) + "...";
                        }
                        int unread = cursor1.getInt(4);
                        // get this thread to display
                        SmsItem thread = new SmsItem(orthernumber, orthername,
                                string, count, datestr, unread, type, threadId, d, status);
                        // publishProgress hands the item to onProgressUpdate on the UI thread, so
                        // rows appear one by one while loading continues.
                        publishProgress(thread);
                    }
                } catch (Exception e) {
                    // A failure in one conversation is logged and the loop moves on to the next;
                    // cursor1 is closed in finally either way.
                    e.printStackTrace();
                } finally {
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                }
            }
            activity.cursor.close();
        }
        return null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return loadThreads();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    /**
     * Runs on the UI thread after loading; items arrived in conversation-table order, so they are
     * first sorted newest first with ThreadDateComparator.
     */
    @Override
    protected final void onPostExecute(Void result) {
        // sort threads by date
        Collections.sort(activity.threads, new ThreadDateComparator(this));
        activity.adapter.notifyDataSetChanged();
        if (activity.index <= 0 && SafeboxMessageDatabase.getMessageCount() >= 150) {
            // disable the add button once 150 messages are stored and index <= 0
            activity.findViewById(ResourceIds.layout_add).setClickable(false);
        } else {
            activity.findViewById(ResourceIds.layout_add).setClickable(true);
        }

        // With an empty list the empty-state layout is shown, and edit mode is left with its
        // bottom bar hidden.
        if (activity.adapter.isEmpty()) {
            activity.lineSeparator.setVisibility(View.VISIBLE);
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            // display an empty list of conversation
            if (activity.editMode == 1) {
                activity.editMode = 0;
                activity.bottomBar.setVisibility(View.GONE);
            }
            activity.addEditBar.setVisibility(View.VISIBLE);
        } else {
            activity.lineSeparator.setVisibility(View.GONE);
            // display detail info
            if (activity.editMode == 1) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.addEditBar.setVisibility(View.GONE);
            } else {
                activity.bottomBar.setVisibility(View.GONE);
                activity.addEditBar.setVisibility(View.VISIBLE);
            }
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }

        activity.adapter.notifyDataSetChanged();

        // A negative selectedIndex means there is no row to scroll back to.
        if (activity.selectedIndex >= 0) {
            activity.listView.setSelection(activity.selectedIndex);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(SmsItem... values) {
        activity.threads.add(values[0]);
        // An empty message is sent to deleteHandler for every item added.
        activity.deleteHandler.sendMessage(activity.deleteHandler.obtainMessage());
        activity.adapter.notifyDataSetChanged();
        super.onProgressUpdate(values);
    }
}
