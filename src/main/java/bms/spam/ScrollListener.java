/*
 * Drives paging in SpamDiaryActivity: while the user scrolls near the end of the list, it shows
 * the progress footer and calls reloadSpam. Scroll state is recorded in pageOffset, and both the
 * loading and isLoading flags gate each request.
 */
package bms.spam;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollListener
  implements AbsListView.OnScrollListener
{
  final SpamDiaryActivity activity;

  public ScrollListener(SpamDiaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // All rows visible, or loading set by an empty page, hides the footer and stops.
    if ((visibleItemCount == totalItemCount) || (activity.loading))
    {
      activity.loadMoreProgress.setVisibility(View.GONE);
      return;
    }
    // Loads only when no load is running, the view sits within 10 rows of the end and the scroll
    // state is nonzero; e.g. first 25, visible 10, total 44 gives 45 >= 44, so a page is
    // requested.
    if ((activity.isLoading) || (firstVisibleItem + visibleItemCount + 10 < totalItemCount) || (activity.pageOffset == 0))
      return;
    activity.loadMoreProgress.setVisibility(View.VISIBLE);
    activity.reloadSpam();
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int i)
  {
    // AbsListView reports 0 for idle, so no page is requested while the list is idle.
    activity.pageOffset = i;
  }
}
