/*
 * Supplies the fixed four-row menu of ways to add a contact, each row an icon and a localized
 * label. Rows are recycled through an AddContactViewHolder stored as the view tag. The four label
 * strings are read from the activity's static resources on every bind.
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

public final class AddContactMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
	final ContactPrivateActivity activity;
	AddContactViewHolder holder;
	public AddContactMenuAdapter(ContactPrivateActivity contactPrivateActivity, Context context) {
		super();
		this.activity = contactPrivateActivity;
        inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Fixed at four because getView fills only positions 0 to 3.
		return 4;
	}
	@Override
	public Object getItem(int position) {
		// The position itself serves as both item and id, since the rows carry no data object.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without attaching it to the parent, and its child views are cached
		// in a holder; a recycled row reuses the holder from its tag.
		if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.add_contact_adapter, parent, false);
            holder = new AddContactViewHolder(activity);
            holder.image = (ImageView) convertView.findViewById(ResourceIds.add_contact_image);
            holder.text = (TextView) convertView.findViewById(ResourceIds.add_contact_text);
            convertView.setTag(holder);
        } else {
            holder = (AddContactViewHolder) convertView.getTag();
        }
		
		String from_sms = ContactPrivateActivity.appResources.getString(StringResources.contact_get_from_sms);
		String from_log = ContactPrivateActivity.appResources.getString(StringResources.contact_get_from_log);
		String from_contact = ContactPrivateActivity.appResources.getString(StringResources.contact_get_from_contact);
		String from_manual = ContactPrivateActivity.appResources.getString(StringResources.contact_get_from_manual);
		
		// Row order is 0 phone contacts, 1 SMS log, 2 call log, 3 manual entry;
		// ContactSourcePickListener picks its action by label text, not by this position.
		if(position == 0){
			holder.image.setBackgroundResource(Drawable2.add_contact_danhba);
			holder.text.setText(from_contact);
		}
		
		if (position == 1) {
			holder.image.setBackgroundResource(Drawable2.add_contact_smslog);
			holder.text.setText(from_sms);
		}
		
		if (position == 2) {
			holder.image.setBackgroundResource(Drawable2.add_contact_calllog);
			holder.text.setText(from_log);
		}
		
		if (position == 3) {
			holder.image.setBackgroundResource(Drawable2.add_contact_newnumber);
			holder.text.setText(from_manual);
		}
		return convertView;
	}
}
