package app.scan;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final ScanDiary diary;

    ExitClickListener(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void onClick(View view) {
        diary.finish();
    }
}
