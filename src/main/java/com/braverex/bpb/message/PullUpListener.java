package com.braverex.bpb.message;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling down loads the older messages; pulling up reloads the newest. */
final class PullUpListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final BkavMessageActivity activity;

	PullUpListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadTask = new MessageLoadTask(activity, activity, 12, activity.threadId);
		activity.loadTask.execute(new Long[] {null, null, null});
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
	}
}
