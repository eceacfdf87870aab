/*
 * Supplies the conversation rows of the thread list, reusing inflated views through a
 * ThreadViewHolder kept in each view's tag. Each SmsItem is drawn with a rotating avatar, a title
 * with its message count, and either a message preview or a call direction. The row also shows a
 * time or date string shortened for today, bold text when unread, and a checkbox that is visible
 * only while activity.editMode is 1. Drawing a row outside edit mode clears that item's checked
 * flag. Any exception while binding is swallowed, leaving the row partly filled.
 */
package com.braverex.bpb.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import app.main.BmsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class ThreadListAdapter extends BaseAdapter {
    final BkavThreadActivity activity;
    private Context context;
    /**
     * The list is kept by reference, so changes made to it elsewhere appear after
     * notifyDataSetChanged.
     */
    private ArrayList items;

    /**
     * Constructs a new ThreadListAdapter object. It needs 3 parameters: the
     * current activity of the application, a context and a reference to the
     * ListItem.
     *
     * @param activity The current Activity of the application.
     * @param context The current Context of the application.
     * @param list A reference to the list of SmsItem object passed in to store
     * the items in the list.
     */
    private ThreadListAdapter(BkavThreadActivity activity, Context context, ArrayList list) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = list;
    }
    
    /**
     * The byte argument is not read; this overload only forwards to the private constructor.
     */
    ThreadListAdapter(BkavThreadActivity activity, Context context, ArrayList list, byte marker) {
        this(activity, context, list);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the SmsItem; code that needs the
        // item reads it from the list by index.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ThreadViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and cached in the tag.
        if (convertView == null) {
            v = View.inflate(activity, LayoutIds.message_private_item, null);
            holder = new ThreadViewHolder();
            holder.titleText = (TextView) v.findViewById(ResourceIds.number);
            holder.avatar = (ImageView) v.findViewById(ResourceIds.type_data);
            holder.countText = (TextView) v.findViewById(ResourceIds.time);
            holder.dateText = (TextView) v.findViewById(ResourceIds.snip);
            holder.checkBox = (CheckedTextView) v
                    .findViewById(ResourceIds.contact_item_checkbox);
            holder.arrow = (ImageView) v.findViewById(ResourceIds.contact_sms);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ThreadViewHolder) convertView.getTag();
        }

        try {
            SmsItem item = (SmsItem) items.get(position);
            if (item != null) {
                // The avatar is picked by position: position 9 gives 9 % 7 = 2 and person2, while
                // positions 0, 7, 14 and so on fall to the default person7, so seven avatars
                // repeat down the list.
                switch (position % 7) {
                    case 1:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person1);
                        break;
                    case 2:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person2);
                        break;
                    case 3:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person3);
                        break;
                    case 4:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person4);
                        break;
                    case 5:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person5);
                        break;
                    case 6:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person6);
                        break;
                    default:
                        holder.arrow
                                .setBackgroundResource(Drawable2.person7);
                        break;
                }
                // The title prefers address, the contact name, and falls back to name, the number,
                // followed by the message count in parentheses, such as a number followed by "
                // (3)".
                if (item.address != null) {
                    holder.titleText.setText(item.address + " ("
                            + item.count + ")");
                } else {
                    holder.titleText.setText(item.name + " (" + item.count
                            + ")");
                }
                // An id of 0 marks a message thread; any other id is drawn as a call entry.
                if (item.id == 0) {
                    // display sms content
                    String msg_data = item.displayName.replace("\n",
                            " ").replace("\r", " ");
                    // Line breaks were turned into spaces so the preview stays on one line.
                    holder.dateText.setText(msg_data);
                    Bitmap b = BmsUtils.drawableToBitmap(context.getResources().getDrawable(Drawable2.ic_sms));
                    holder.avatar.setImageBitmap(b);
                } else {
                    // display call info
                    int status = item.status;
                    String call_incoming = "";
                    Drawable d = null;
                    // Status 1 selects the incoming text and icon and status 3 the missed ones;
                    // every other status value is shown as outgoing.
                    if (status == 1) {
                        call_incoming = activity.getString(com.braverex.bpb.resources.StringResources.call_incoming);
                        d = context.getResources().getDrawable(com.braverex.bpb.resources.Drawable2.safebox_ic_incoming_call);
                    } else if (status == 3) {
                        call_incoming = activity.getString(com.braverex.bpb.resources.StringResources.call_miss_call);
                        d = context.getResources().getDrawable(com.braverex.bpb.resources.Drawable2.ic_missed_call);
                    } else {
                        call_incoming = activity.getString(com.braverex.bpb.resources.StringResources.call_outcoming);
                        d = context.getResources().getDrawable(com.braverex.bpb.resources.Drawable2.ic_outgoing_call);
                    }
                    holder.dateText.setText(call_incoming);
                    Bitmap b = BmsUtils.drawableToBitmap(d);
                    holder.avatar.setImageBitmap(b);
                }
                // check whether is in the same day
                String string = item.snippet;
                // Today's date is formatted as dd/MM/yyyy so it can be matched against the end of
                // the item's snippet.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat dateformat = new SimpleDateFormat(
                        "dd/MM/yyyy");
                String day = dateformat.format(date);
                String day_date = "";
                // A snippet made of "10:30 " followed by today's date shows just "10:30 ", while a
                // snippet ending in another day is shown in full; indexOf cuts at the first
                // occurrence of the date text.
                if (string.endsWith(day)) {
                    // If message is in the same day, dont show them full date
                    day_date = string.substring(0, string.indexOf(day));
                } else {
                    // if message in the other day, show them with full date
                    day_date = string;
                }
                holder.countText.setText(day_date);
                // show unread threads in bold
                if (item.unread == 0) {
                    // Unread 0 is drawn bold; the other branch builds a normal typeface because a
                    // recycled view may still carry bold from an earlier row.
                    holder.titleText
                            .setTypeface(holder.titleText.getTypeface(), Typeface.BOLD);
                } else {
                    holder.titleText
                            .setTypeface(Typeface.create(holder.titleText.getTypeface(), Typeface.NORMAL));
                }
                // In edit mode the time is hidden to make room for the checkbox.
                if (activity.editMode == 1) {
                    holder.countText.setVisibility(View.GONE);
                    holder.checkBox.setChecked(item.checked);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    // Resetting the flag here means checks made in edit mode do not survive once
                    // rows are redrawn in normal mode.
                    item.checked = false;
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.countText.setVisibility(View.VISIBLE);
                }
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
        }
        // The view is returned even when binding threw, so the list always gets a row.
        return v;
    }
}
