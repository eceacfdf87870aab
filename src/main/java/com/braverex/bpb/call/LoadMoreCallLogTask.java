/*
 * Loads the next batch of backed-up calls for the detail activity's number off the UI thread and
 * appends them to its list one at a time. The activity's page field holds the total number of
 * records for that number, loadOffset holds how many are already loaded, and loading marks a run
 * in progress. Once everything is loaded, the task removes the list's scroll listener so no
 * further batch is requested.
 */
package com.braverex.bpb.call;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ItemInfo;

import java.util.ArrayList;

final class LoadMoreCallLogTask extends AsyncTask implements DialogInterface.OnCancelListener {
    final BkavCallLogDetailPrivateActivity activity;

    public LoadMoreCallLogTask(BkavCallLogDetailPrivateActivity paramBkavCallLogDetailPrivateActivity) {
        super();
        this.activity = paramBkavCallLogDetailPrivateActivity;
    }

    private Void loadMore() {
        this.activity.loading = true;
		
        // A page of 0 means the total is not known yet, so it is counted here; if counting throws,
        // the run ends with nothing loaded.
        if (this.activity.page == 0) {
            try {
				this.activity.page = BackupCounter
						.countByNumber(this.activity.number);
            } catch (Exception localException) {
                return null;
            }
        }

        if (this.activity.page > this.activity.loadOffset) {
            try {
				ArrayList<ItemInfo> arrayOfRecords = BackupCounter
						.getRecords(this.activity.number,
								this.activity.loadOffset);

				if (arrayOfRecords.size() > 0) {
					for (int j = 0; j < arrayOfRecords.size(); j++) {
						publishProgress(new ItemInfo[] {
								arrayOfRecords.get(j)
						});
					}
				}

				// The offset grows by the batch size: with 45 records and 40 already loaded, a
				// batch of 5 moves it to 45.
				this.activity.loadOffset = (this.activity.loadOffset + arrayOfRecords
						.size());
    		} catch (Exception localException) {
    			// Do nothing
    		}
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfVoid) {
		return loadMore();
	}

	@Override
	public final void onCancel(DialogInterface paramDialogInterface) {
		cancel(true);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object paramVoid) {
		this.activity.loading = false;
		this.activity.handler
				.sendMessage(this.activity.handler.obtainMessage());

		// Continuing that example, 45 >= 45 detaches the scroll listener.
		if (this.activity.loadOffset >= this.activity.page) {
			this.activity.listView.setOnScrollListener(null);
		}

		super.onPostExecute((Void) paramVoid);
	}

	@Override
	protected final void onPreExecute() {
		this.activity.adapter.notifyDataSetChanged();
		super.onPreExecute();
	}

    @Override
    protected final void onProgressUpdate(Object[] arrays) {
    	ItemInfo[] arrayOfRecords = (ItemInfo[]) arrays;
        this.activity.entries.add(arrayOfRecords[0]);
        this.activity.adapter.notifyDataSetChanged();
        super.onProgressUpdate(arrayOfRecords);
    }
}
