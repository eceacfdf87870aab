/*
 * Binds call-log ItemInfo records to recycled rows that show a call-direction icon, a name, a
 * formatted date, a rotating avatar and a check mark. Sub views are cached in a ContactViewHolder4
 * kept in each row's tag. The check mark only reads each item's selected flag, which
 * CallLogItemClickListener flips on tap.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.R;
import app.main.BmsUtils;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils2;

import java.util.ArrayList;
import java.util.Date;

/*
 * Adapter for selectable call log rows
 */
final class CallLogAdapter extends ArrayAdapter<ItemInfo> {
  /**
   * The list given to the constructor, kept so that getCount and getView index it directly.
   */
  private ArrayList<ItemInfo> items;
  private Context context;

  public CallLogAdapter(Context c, int viewResourceId, ArrayList<ItemInfo> items) {
    super(c, viewResourceId, items);
    this.items = items;
    this.context = c;
  }

  public int getCount() {
    return items.size();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    ContactViewHolder4 holder;

    // Only new rows are inflated and given a holder. Recycled rows reuse the tagged holder, so
    // every view below is reset on each call and never keeps another position's values.
    if (v == null) { // if it's not recycled, inflate
      LayoutInflater vi = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.row_calllog_list, null);
      // Gets all the sub views for each row
      holder = new ContactViewHolder4();
      holder.iconView = (ImageView) v.findViewById(R.id.row_calllog_image);
      holder.nameView = (TextView) v.findViewById(R.id.row_calllog_number);
      holder.numberView = (TextView) v.findViewById(R.id.row_calllog_date);
      holder.checkBox = (CheckedTextView) v
          .findViewById(R.id.contact_item_checkbox);
      holder.photoView = (ImageView) v.findViewById(R.id.row_calllog_avatar);
      v.setTag(holder);
    } else {
      holder = (ContactViewHolder4) v.getTag();
    }

    ItemInfo item = items.get(position);
    // Remainders 1 to 6 pick person1 to person6 and remainder 0 picks person7. So positions 0, 7
    // and 14 show person7, and position 8 shows person1.
    switch (position % 7) {
      case 1:
        holder.photoView.setBackgroundResource(R.drawable.person1);
        break;
      case 2:
        holder.photoView.setBackgroundResource(R.drawable.person2);
        break;
      case 3:
        holder.photoView.setBackgroundResource(R.drawable.person3);
        break;
      case 4:
        holder.photoView.setBackgroundResource(R.drawable.person4);
        break;
      case 5:
        holder.photoView.setBackgroundResource(R.drawable.person5);
        break;
      case 6:
        holder.photoView.setBackgroundResource(R.drawable.person6);
        break;
      default:
        holder.photoView.setBackgroundResource(R.drawable.person7);
        break;
    }

    // The outgoing icon is the default. item.duration equal to INCOMING_TYPE or MISSED_TYPE swaps
    // it, and any other value keeps the outgoing icon.
    Drawable hid_calllog_incoming = context.getResources().getDrawable(
        R.drawable.safebox_ic_call_log_list_outgoing_call);
    if (item.duration == CallLog.Calls.INCOMING_TYPE) {
      hid_calllog_incoming = context.getResources().getDrawable(
          R.drawable.safebox_ic_call_log_list_incoming_call);
    } else if (item.duration == CallLog.Calls.MISSED_TYPE) {
      hid_calllog_incoming = context.getResources().getDrawable(
          R.drawable.safebox_ic_call_log_list_missed_call);
    }
    Bitmap iconBitmap = BmsUtils.drawableToBitmap(hid_calllog_incoming);
    holder.iconView.setImageBitmap(iconBitmap);

    // A non-empty item.path is shown; a null or empty path falls back to item.name.
    String name = item.path;
    if ((name == null) || name.equals("")) {
      holder.nameView.setText(item.name);
    } else {
      holder.nameView.setText(name);
    }

    // item.size is read as epoch milliseconds before formatting.
    Date date = new Date(item.size);
    String dateStr = AppUtils2.formatDateTime(date);
    holder.numberView.setText(dateStr);
    holder.checkBox.setChecked(item.selected);

    return v;
  }
}
