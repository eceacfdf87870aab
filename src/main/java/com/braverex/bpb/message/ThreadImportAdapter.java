/*
 * Backs the conversation import list. Each row shows a ConversationContact's name, or its number
 * when the name is empty, plus its snippet, a rotating avatar and a checkbox bound to the item's
 * checked flag. CheckClickListener reads the items list and the activity's import button through
 * this adapter to keep the selection count current. Row views are recycled, and their child
 * lookups are cached in a ViewHolder kept in the view's tag.
 */
package com.braverex.bpb.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.R;

import java.util.ArrayList;

/**
 * The Class ThreadImportAdapter.
 *
 *
 */
final class ThreadImportAdapter extends ArrayAdapter {
	
	/** The activity. */
	final BkavThreadImportActivity activity;
	
	/** The items. */
	ArrayList items;
	
	/** The context. */
	private Context context;
	
	/**
	 * Instantiates a new thread import adapter.
	 *
	 * @param activity the activity
	 * @param context the context
	 * @param textViewResourceId the text view resource id
	 * @param items the items
	 */
	public ThreadImportAdapter(
			BkavThreadImportActivity activity, Context context,
			int textViewResourceId, ArrayList items) {
		// The same list reference goes to ArrayAdapter and to items, so both see every change made
		// to it.
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.items = items;
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return this.items.size();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflates and looks up children only when no recycled view is offered. Later binds
			// reuse the cached holder.
			convertView = View.inflate(context, R.layout.row_sms_list, null);
			
			holder = new ViewHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.toptext);
			holder.subtitle = (TextView) convertView.findViewById(R.id.bottomtext);
			holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.contact_item_checkbox);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar is picked by position modulo 7. Remainders 1 to 6 give person1 to person6,
		// and remainder 0 gives person7, so position 8 gets person1 and position 14 gets person7.
		switch (position%7) {
        case 1:
        	holder.icon.setBackgroundResource(R.drawable.person1);
            break;
        case 2:
        	holder.icon.setBackgroundResource(R.drawable.person2);
            break;
        case 3:
        	holder.icon.setBackgroundResource(R.drawable.person3);
            break;
        case 4:
        	holder.icon.setBackgroundResource(R.drawable.person4);
            break;
        case 5:
        	holder.icon.setBackgroundResource(R.drawable.person5);
            break;
        case 6:
        	holder.icon.setBackgroundResource(R.drawable.person6);
            break;
		default:
			holder.icon.setBackgroundResource(R.drawable.person7);
			break;
        }
		ConversationContact contact = (ConversationContact) this.items.get(position);
		
		if (contact != null) {
			// A non-null name is required here, since an empty name falls back to the number.
			if (contact.name.length() > 0) {
                holder.title.setText(contact.name);
            } else {
                holder.title.setText(contact.number);
            }
			
			holder.subtitle.setText(contact.snippet);
		}

		if (holder.checkBox != null)
			holder.checkBox.setChecked(contact.checked);
		
		if (holder.checkBox != null)
			holder.checkBox.setOnClickListener(new CheckClickListener(this, contact));
		
		return convertView;
	}
	
}
