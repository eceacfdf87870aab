/*
 * Supplies a fixed four-row list of ways to add a contact, each row an icon plus a label read from
 * the static ContactTempActivity.resources. Each row view is inflated once and then recycled, with
 * its AddContactHolder kept as the view tag, and getView picks the icon and label from the row
 * position alone.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

public final class AddContactAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it refers only to the holder of the row being bound at
     * that moment.
     */
    AddContactHolder holder;

    final ContactTempActivity activity;

    public AddContactAdapter(ContactTempActivity activity2, Context context) {
    	activity = activity2;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Must match the four position branches in getView, which cover positions 0 to 3.
        return 4;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
    	// A row is inflated only when no recycled view is passed in, and the holder is attached as
    	// the tag. attachToRoot is false because the list adds the row itself.
    	if (view == null) {
			view = inflater.inflate(LayoutIds.add_contact_adapter,
					viewgroup, false);
			holder = new AddContactHolder(activity);

			holder.image = (ImageView) view
					.findViewById(ResourceIds.add_contact_image);
			holder.text = (TextView) view
					.findViewById(ResourceIds.add_contact_text);
			view.setTag(holder);
		} else {
			holder = (AddContactHolder) view.getTag();
		}
        // All four labels are fetched on every bind, though only one is used. The static
        // ContactTempActivity.resources must already be non-null when rows are bound.
        String s = ContactTempActivity.resources.getString(StringResources.contact_get_from_sms);
        String s1 = ContactTempActivity.resources.getString(StringResources.contact_get_from_log);
        String s2 = ContactTempActivity.resources.getString(StringResources.contact_get_from_contact);
        String s3 = ContactTempActivity.resources.getString(StringResources.contact_get_from_manual);
        // Position mapping: 0 uses the contact_get_from_contact label, 1 the SMS label, 2 the log
        // label and 3 the manual label, each with its own icon.
        if(i == 0)
        {
            holder.image.setBackgroundResource(Drawable2.add_contact_danhba);
            holder.text.setText(s2);
        }
        if(i == 1)
        {
            holder.image.setBackgroundResource(Drawable2.add_contact_smslog);
            holder.text.setText(s);
        }
        if(i == 2)
        {
            holder.image.setBackgroundResource(Drawable2.add_contact_calllog);
            holder.text.setText(s1);
        }
        if(i == 3)
        {
            holder.image.setBackgroundResource(Drawable2.add_contact_newnumber);
            holder.text.setText(s3);
        }
        return view;
    }
}
