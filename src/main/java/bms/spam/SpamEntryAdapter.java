/*
 * Renders ViewList's SpamEntry rows in two styles. For any showType other than 3, the row shows
 * the person icon, the text prefixed by "name: " when a name is set, and the number below. For
 * showType 3 it shows the spam icon with the number as the only text.
 */
package bms.spam;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BmsUtils;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

final class SpamEntryAdapter extends ArrayAdapter<Object>
{

	final ViewList list;
	private ArrayList<Object> entries;

	public SpamEntryAdapter(ViewList list, Context context, ArrayList<Object> entries)
	{
		super(context, R.layout.bms_row_sms_list, entries);
		this.list = list;
		this.entries = entries;
	}

	@TargetApi(16)
	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		if(view == null)
		{
			LayoutInflater vi = (LayoutInflater)list.getSystemService(ViewList.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.bms_row_sms_list, parent, false);
		}
		// Entries are cast to SpamEntry, so the list must hold only SpamEntry objects or this cast
		// throws ClassCastException.
		SpamEntry o = (SpamEntry)entries.get(position);
		if(o != null)
		{
			TextView toptext = (TextView)view.findViewById(R.id.toptext);
			TextView bottomtext = (TextView)view.findViewById(R.id.bottomtext);
			ImageView iconView = (ImageView)view.findViewById(R.id.icon);
			Drawable icon = list.getApplicationContext().getResources().getDrawable(R.drawable.person);
			if(list.showType != 3)
			{
				// Values of BmsUtils.errorCount below 16 use setBackgroundDrawable and others use
				// setBackground, the call covered by the @TargetApi(16) annotation.
				if(BmsUtils.errorCount < 16)
					iconView.setBackgroundDrawable(icon);
				else
					iconView.setBackground(icon);
	
				if(toptext != null)
				{
					// For example, name "Ann" and text "0901" give the title "Ann: 0901", while an
					// empty name gives just "0901".
					if(o.name.length() == 0)
						toptext.setText(o.text);
					else
						toptext.setText(o.name + ": " + o.text);
				}
				if(bottomtext != null)
					bottomtext.setText(o.number);
			}
			else
			{
				icon = list.getApplicationContext().getResources().getDrawable(R.drawable.spam);
				if(BmsUtils.errorCount < 16)
					iconView.setBackgroundDrawable(icon);
				else
					iconView.setBackground(icon);
	
				if(toptext != null)
					toptext.setText(o.number);
				if(bottomtext != null)
					bottomtext.setText("");
			}
		}
		return view;
	}
}
