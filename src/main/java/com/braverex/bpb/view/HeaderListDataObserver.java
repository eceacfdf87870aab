/*
 * Observer registered on an AppListAdapter's wrapped adapter; both change and invalidation
 * notifications make it rebuild that adapter's header and position index.
 */
package com.braverex.bpb.view;

import android.database.DataSetObserver;

final class HeaderListDataObserver extends DataSetObserver
{

    final AppListAdapter headerAdapter;

    HeaderListDataObserver(AppListAdapter bkavHeaderListAdapter)
    {
        super();
        headerAdapter = bkavHeaderListAdapter;
    }

    public final void onChanged()
    {
        super.onChanged();
        headerAdapter.rebuildIndex();
    }

    public final void onInvalidated()
    {
        super.onInvalidated();
        headerAdapter.rebuildIndex();
    }
}
