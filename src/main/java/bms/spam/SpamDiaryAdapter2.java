/*
 * Binds SpamEntry2 objects to rows of the spam diary list. It reuses recycled rows through a view
 * holder stored in each row's tag. The top line shows the sender, with a suffix for statuses 14
 * and 15. Entries of type 1 show the date in orange above the note, with an expiry notice and
 * order button when the status is 13. All other entries show only the date and the blocked-call
 * icon.
 */
package bms.spam;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

public final class SpamDiaryAdapter2 extends ArrayAdapter {
    private Context context;
    private ArrayList items;

    public SpamDiaryAdapter2(Context context, ArrayList items) {
        super(context, R.layout.spam_diary_row, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SpamDiaryViewHolder holder = null;
        // A row is inflated and its child views looked up only when no recycled view is supplied.
        // The holder is then stored as the row's tag.
        if (row == null) {
            row = ((LayoutInflater) this.context.getSystemService("layout_inflater"))
                    .inflate(R.layout.spam_diary_row, parent, false);
            holder = new SpamDiaryViewHolder();
            holder.topText = (TextView) row.findViewById(R.id.toptext);
            holder.expiredText = (TextView) row.findViewById(R.id.expired_text);
            holder.bottomText = (TextView) row.findViewById(R.id.bottomtext);
            holder.icon = (ImageView) row.findViewById(R.id.icon);
            holder.buyButton = (Button) row.findViewById(R.id.buy_button);
            row.setTag(holder);
        }
        // The holder always comes from the tag, for both new and recycled rows, so every row must
        // carry one.
        holder = (SpamDiaryViewHolder) row.getTag();
        SpamEntry2 spamObject = (SpamEntry2) this.items.get(position);
        if (spamObject != null) {
            // Status 14 adds " (Viber)" and status 15 adds " (Zalo)" to the sender; any other
            // status shows the sender alone.
            if (spamObject.status == 14) {
                holder.topText.setText(spamObject.text + " (Viber)");
            } else if (spamObject.status == 15) {
                holder.topText.setText(spamObject.text + " (Zalo)");
            } else {
                holder.topText.setText(spamObject.text);
            }
            if (spamObject.type == 1) {
                // Both visibilities are set on every branch, because a recycled row may still show
                // the notice from the entry it last displayed.
                if (spamObject.status == 13) {
                    holder.expiredText.setVisibility(View.VISIBLE);
                    holder.buyButton.setVisibility(View.VISIBLE);
                    holder.expiredText.setText(LocalizedStrings.spamNotBlockedTexts[BkavApplication.languageIndex]);
                    holder.buyButton.setText(LocalizedStrings.orderLabels[BkavApplication.languageIndex]);
                } else {
                    holder.expiredText.setVisibility(View.GONE);
                    holder.buyButton.setVisibility(View.GONE);
                }
                // The date and note go through Html.fromHtml, so any markup in the note is
                // rendered as markup. The br tag puts the note on its own line.
                holder.bottomText.setText(Html.fromHtml("<font color=\"#EB7025\">" + spamObject.dateText + "</font><br>" + spamObject.note));
                holder.icon.setImageResource(R.drawable.spam);
            } else {
                holder.expiredText.setVisibility(View.GONE);
                holder.buyButton.setVisibility(View.GONE);
                // Entries that are not type 1 show the plain date only.
                holder.bottomText.setText(spamObject.dateText);
                holder.icon.setImageResource(R.drawable.call_blocked);
            }
        }
        return row;
    }
}
