/*
 * Drives paging of the diary list: while the list is longer than the screen and no load is
 * running, scrolling within ten rows of the end shows the load-more bar and calls startLoad;
 * otherwise the bar is hidden.
 */
package bms.spam;

import android.view.View;
import android.widget.AbsListView;

public final class DiaryScrollListener implements AbsListView.OnScrollListener {
    final PrivateDiaryActivity activity;

    public DiaryScrollListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Example: with 35 rows, the first visible row at 20 and 8 rows shown, 20+8+10=38 ≥ 35, so
        // a load starts.
        if (visibleCount != totalCount && !this.activity.loading) {
            // Load more entries when the user scrolls near the end of the list
            if (!this.activity.taskRunning && firstVisible + visibleCount + 10 >= totalCount && this.activity.pendingCount != 0) {
                this.activity.loadMoreBar.setVisibility(View.VISIBLE);
                this.activity.startLoad();
            }
        } else {
            this.activity.loadMoreBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stores the raw scroll state, so paging above fires only while the list is not idle,
        // since idle is 0.
        this.activity.pendingCount = scrollState;
    }
}
