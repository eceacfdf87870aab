/*
 * Lists the individual calls stored for one number, with holder-based view reuse; each row shows a
 * direction icon, the call length and the call time. Whether the checkboxes appear depends on the
 * owning activity's pendingCount. Each row bound while the checkboxes are off also loses its
 * selected flag.
 */
package com.braverex.bpb.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Date;

final class CallLogDetailAdapter extends
        ArrayAdapter<ItemInfo> {
    final BkavCallLogDetailPrivateActivity activity;
    private Context context;
    private ArrayList<ItemInfo> items;

    public CallLogDetailAdapter(
            BkavCallLogDetailPrivateActivity paramBkavCallLogDetailPrivateActivity,
            Context paramContext, int textViewResourceId,
            ArrayList<ItemInfo> objects) {
        super(paramContext, textViewResourceId, objects);
        // The activity reference lets getView read pendingCount on every bind.
        this.activity = paramBkavCallLogDetailPrivateActivity;
        this.items = objects;
        this.context = paramContext;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {

    	CallLogDetailHolder localContactHolder = null;
        // Child views are looked up and cached only for a newly inflated row; a recycled row
        // brings its holder in its tag.
        if (paramView == null) {
        	paramView = View.inflate(this.context,
    				LayoutIds.row_calllog_detail_list, null);

            localContactHolder = new CallLogDetailHolder((byte) 0);

            localContactHolder.icon = ((ImageView) paramView
    				.findViewById(ResourceIds.row_calllog_detail_image));

    		localContactHolder.durationText = ((TextView) paramView
    				.findViewById(ResourceIds.row_calllog_detail_duration));

    		localContactHolder.dateText = ((TextView) paramView
    				.findViewById(ResourceIds.row_calllog_detail_date));

    		localContactHolder.checkBox = ((CheckedTextView) paramView
    				.findViewById(ResourceIds.contact_item_checkbox));

    		paramView.setTag(localContactHolder);
        } else {
        	localContactHolder = (CallLogDetailHolder) paramView
    				.getTag();
        }

        Drawable drawable = null;

        ItemInfo localItemInfo = (ItemInfo) this.items
				.get(paramInt);
		
		// The duration field holds the call type: 1 is incoming, 3 is missed, and anything else is
		// drawn as outgoing.
		long callType = localItemInfo.duration;
		if (callType == 1L) {
			drawable = this.context.getResources()
					.getDrawable(
							Drawable2.safebox_ic_call_log_list_incoming_call);
		} else if (callType == 3L) {
			drawable = this.context
					.getResources()
					.getDrawable(
							Drawable2.safebox_ic_call_log_list_missed_call);
		} else {
			drawable = this.context
					.getResources()
					.getDrawable(
							Drawable2.safebox_ic_call_log_list_outgoing_call);
		}

		localContactHolder.icon.setImageDrawable(drawable);

		// The date field holds the call length in seconds, and the size field holds the call time
		// in epoch milliseconds.
		localContactHolder.durationText
				.setText(AppUtils2
						.formatSeconds(localItemInfo.date));
		localContactHolder.dateText.setText(AppUtils2
				.formatDateTime(new Date(localItemInfo.size)));

		// Only when pendingCount equals 1 do the checkboxes show the stored selection. Any other
		// value hides them with INVISIBLE, which keeps the row's layout space, and clears the
		// item's selected flag as the row is bound.
		if (this.activity.pendingCount == 1) {
			localContactHolder.checkBox
					.setChecked(localItemInfo.selected);
			localContactHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			localItemInfo.selected = false;
			localContactHolder.checkBox.setChecked(false);
			localContactHolder.checkBox.setVisibility(View.INVISIBLE);
		}

        return paramView;
    }
}
