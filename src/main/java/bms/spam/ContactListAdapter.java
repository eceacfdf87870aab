/*
 * Renders each phone entry of ContactBlackList as a checkable row. The checkbox mirrors the
 * StateHolder's enabled flag, and a SpamCheckClickListener is attached to change it. The top line
 * shows the contact name, or the number when the name is empty, and the bottom line shows the
 * number held in pin.
 */
package bms.spam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BmsUtils;
import app.main.StateHolder;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

final class ContactListAdapter extends ArrayAdapter<Object>
{
	final ContactBlackList list;
	private ArrayList<Object> items;
	
	public ContactListAdapter(ContactBlackList list, Context context, ArrayList<Object> data)
	{
		super(context, R.layout.bms_row_contact_list, data);
		this.list = list;
		this.items = data;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		if(view == null)
		{
			LayoutInflater vi = (LayoutInflater)list.getSystemService(ContactBlackList.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.bms_row_contact_list, parent, false);
		}
		// The row comes from the screen's contactList, not from the list passed to the
		// constructor, so positions follow contactList.
		StateHolder thread = (StateHolder)list.contactList.get(position);
		if(thread != null)
		{
			TextView toptext = (TextView)view.findViewById(R.id.toptext);
			TextView bottomtext = (TextView)view.findViewById(R.id.bottomtext);
			ImageView iconView = (ImageView)view.findViewById(R.id.icon);
			CheckBox check = (CheckBox)view.findViewById(R.id.check);
			// A recycled view keeps its previous checkbox state, so the checked state and the
			// listener are reset on every call to match this row.
			check.setChecked(thread.enabled);
			check.setOnClickListener(new SpamCheckClickListener(this, thread, check));
			Drawable icon = list.getApplicationContext().getResources().getDrawable(R.drawable.person);
			Bitmap defaultIcon = BmsUtils.drawableToBitmap(icon);
			if(thread.password.length() == 0)
			{
				iconView.setImageBitmap(defaultIcon);
			}
			else
			{
				iconView.setImageBitmap(defaultIcon);
			}
			if(toptext != null)
			{
				if(thread.password.length() <= 0)
					toptext.setText(thread.email);
				else
					toptext.setText(thread.password);
			}
			if(bottomtext != null)
				bottomtext.setText(thread.pin);
		}
		return view;
	}
}
