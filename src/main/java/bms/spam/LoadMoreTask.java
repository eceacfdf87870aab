/*
 * AsyncTask that fetches the next page of SpamDiaryActivity entries off the UI thread and appends
 * them to SpamDiaryAdapter2 on the UI thread. A null or empty page sets the activity's loading
 * flag, which makes ScrollListener hide the progress footer and stop requesting pages. Both
 * completion and cancellation call onLoadFinished.
 */
package bms.spam;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadMoreTask extends AsyncTask
{

final SpamDiaryActivity activity;
    SpamDiaryAdapter2 adapter = null;
    ArrayList results = null;

    public LoadMoreTask(SpamDiaryActivity activity, SpamDiaryAdapter2 adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        results = activity.loadNextPage();
        return results;
    }

    @Override
    protected final void onCancelled()
    {
    	// Called on cancel too, so the activity is told the load ended even when no results
    	// arrive.
    	SpamDiaryActivity.onLoadFinished(activity);
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ArrayList temp = (ArrayList)obj;
        if(temp != null && temp.size() > 0)
        {
            SpamEntry2 entry;
            // The update clause runs after the body casts each element, so every entry is added in
            // list order.
            for(Iterator e = temp.iterator(); e.hasNext(); adapter.add(entry))
                entry = (SpamEntry2)e.next();

        } else
        {
        	// With loading true, ScrollListener hides the progress view and returns before asking
        	// for more.
        	activity.loading = true;
        }
        SpamDiaryActivity.onLoadFinished(activity);
        super.onPostExecute(temp);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
