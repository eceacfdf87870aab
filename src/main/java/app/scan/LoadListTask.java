package app.scan;

import android.os.AsyncTask;

import java.util.ArrayList;

final class LoadListTask extends AsyncTask<Void, Void, ArrayList> {
    final ScanDiary diary;

    LoadListTask(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    protected final ArrayList doInBackground(Void... params) {
        return diary.loadNextPage();
    }

    @Override
    protected final void onPostExecute(ArrayList page) {
        if (page != null && page.size() > 0) {
            diary.entries.addAll(page);
            diary.adapter.notifyDataSetChanged();
        }
    }
}
