package com.braverex.bpb.message;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling down loads the older messages. */
final class PullDownListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final BkavMessageActivity activity;

	PullDownListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadTask = new MessageLoadTask(activity, activity, 12, activity.threadId);
		activity.loadTask.execute(new Long[] {null, null, null});
	}
}
