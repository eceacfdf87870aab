package com.braverex.bpb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of apps, shown through AppListAdapter with a header per first letter.
 */
public class BkavListView extends ListView {

    public BkavListView(Context context) {
        super(context);
    }

    public BkavListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
