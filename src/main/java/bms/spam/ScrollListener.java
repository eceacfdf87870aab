package bms.spam;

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
    if ((visibleItemCount == totalItemCount) || (activity.loading))
    {
      activity.loadMoreProgress.setVisibility(8);
      return;
    }
    if ((activity.isLoading) || (firstVisibleItem + visibleItemCount + 10 < totalItemCount) || (activity.pageOffset == 0))
      return;
    activity.loadMoreProgress.setVisibility(0);
    activity.reloadSpam();
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int i)
  {
    activity.pageOffset = i;
  }
}
