package app.scan;

import android.content.DialogInterface;

final class ClearListDialogListener implements DialogInterface.OnClickListener {
    final ScanDiary diary;

    ClearListDialogListener(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VirusDiaryHelper.clearAll();
        diary.entries.clear();
        diary.pageOffset = -1;
        diary.adapter.notifyDataSetChanged();
    }
}
