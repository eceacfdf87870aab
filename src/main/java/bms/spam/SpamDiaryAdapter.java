/*
 * ArrayAdapter that draws each SpamEntry2 as a spam_diary_row, with the number on top, a fixed
 * blocked icon and a localized subline. Rows are recycled through a ViewHolder kept as the view
 * tag, so findViewById runs only when a new row is inflated. Type 1 entries show the SMS label
 * with the date and then the note on a second line. Any other type shows the call label and the
 * date.
 */
package bms.spam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

public final class SpamDiaryAdapter extends ArrayAdapter {
	/**
	 * The same list handed to the superclass; getView reads it by position, so it must match the
	 * adapter's contents.
	 */
	private ArrayList items;
	private Context context;

	public SpamDiaryAdapter(Context paramContext, ArrayList paramArrayList) {
		super(paramContext, R.layout.spam_diary_row, paramArrayList);
		this.context = paramContext;
		this.items = paramArrayList;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder localViewHolder;
		if (paramView == null) {
			paramView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.spam_diary_row, paramViewGroup, false);
			localViewHolder = new ViewHolder();
			localViewHolder.text = ((TextView) paramView.findViewById(R.id.toptext));
			localViewHolder.subText = ((TextView) paramView.findViewById(R.id.bottomtext));
			localViewHolder.icon = ((ImageView) paramView.findViewById(R.id.icon));
			paramView.setTag(localViewHolder);
		}
		// Read after the branch so new and recycled rows both get their holder from the tag.
		localViewHolder = (ViewHolder) paramView.getTag();
		SpamEntry2 spamEntry = (SpamEntry2) this.items.get(paramInt);
		// A null item leaves a recycled row showing its earlier content.
		if (spamEntry != null) {
			localViewHolder.text.setText(spamEntry.text);
			localViewHolder.icon.setImageResource(R.drawable.notify_blocked);
			// E.g. type 1 yields label + dateText, a newline, then note, filling two lines of the
			// subtext view.
			if (spamEntry.type == 1)
				localViewHolder.subText.setText(LocalizedStrings.smsBlockedAtLabels[BkavApplication.languageIndex] + spamEntry.dateText
						+ "\n" + spamEntry.note);
			else
				localViewHolder.subText.setText(LocalizedStrings.callBlockedAtLabels[BkavApplication.languageIndex] + spamEntry.dateText);
		}
		return paramView;
	}
}
