package app.scan;

import android.widget.AbsListView;

final class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final ScanDiary diary;

    InfiniteScrollListener(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Load older entries when the end of the list comes into view
        if (!diary.isLoading && diary.pageOffset > 0 && firstVisible + visibleCount >= totalCount && diary.markLoading()) {
            diary.loadDiary();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
