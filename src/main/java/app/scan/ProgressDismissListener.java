package app.scan;

import app.main.ItemSelectedCallback;

final class ProgressDismissListener implements ItemSelectedCallback {
    final ScanDiary diary;

    ProgressDismissListener(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void onItemSelected(int index) {
        diary.menu.dismiss();
        if (index == 1) {
            diary.showPopupMenu(null);
        }
    }
}
