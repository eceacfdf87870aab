/*
 * Renders each StateHolder in the black list as a row with a contact photo or the default person
 * icon, a title of name and number, and a bottom line taken from pin. The password field carries
 * the contact name here, so an empty value marks an unknown number. That case gets the default
 * icon and a number-only title.
 */
package bms.spam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BmsUtils;
import app.main.StateHolder;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

final class BlackListAdapter extends ArrayAdapter<Object>
{
	final BlackList list;
	private ArrayList<Object> entries;

	public BlackListAdapter(BlackList list, Context context, ArrayList<Object> entries)
	{
		super(context, R.layout.bms_row_sms_list, entries);
		this.list = list;
		this.entries = entries;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		if(view == null)
		{
			LayoutInflater vi = (LayoutInflater)list.getSystemService(BlackList.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.bms_row_sms_list, parent, false);
		}
		// Rows are read from the list passed to the constructor, the same list the ArrayAdapter
		// base was given.
		StateHolder thread = (StateHolder)entries.get(position);
		if(thread != null)
		{
			TextView toptext = (TextView)view.findViewById(R.id.toptext);
			TextView bottomtext = (TextView)view.findViewById(R.id.bottomtext);
			ImageView iconView = (ImageView)view.findViewById(R.id.icon);
			Drawable icon = list.getApplicationContext().getResources().getDrawable(R.drawable.person);
			Bitmap defaultIcon = BmsUtils.drawableToBitmap(icon);
			if(thread.password.length() == 0)
			{
				iconView.setImageBitmap(defaultIcon);
			}
			else
			{
				// A known name means the number is looked up for a contact id and then a photo;
				// when no photo comes back, the default icon is shown instead.
				long contactId = BmsUtils.getContactId(list.getApplicationContext(), thread.email);
				Bitmap photo = BmsUtils.loadContactPhoto(list.getContentResolver(), contactId);
				if(photo != null)
					iconView.setImageBitmap(photo);
				else
					iconView.setImageBitmap(defaultIcon);
			}
			if(toptext != null)
			{
				if(thread.password.length() <= 0)
					toptext.setText(thread.email);
				else
					toptext.setText(thread.password + ": " + thread.email);
			}
			if(bottomtext != null)
				bottomtext.setText(thread.pin);
		}
		return view;
	}
}
