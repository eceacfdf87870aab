package com.braverex.bpb.applock;

import android.content.Context;
import android.os.AsyncTask;

import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.view.SectionHeader;

import java.util.ArrayList;

/** Unlocks the given apps, then shows the list again. */
final class RemoveLockedAppsTask extends AsyncTask {
    final AppLockerActivity activity;
    final Context context;
    final ArrayList items;

    RemoveLockedAppsTask(AppLockerActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    protected final void onPreExecute() {
        // the list has just lost these apps
        activity.appAdapter.notifyDataSetChanged();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        LockAppDatabase.getInstance(context);
        for (Object item : items) {
            AppItem app = (AppItem) ((SectionHeader) item).data;
            LockAppDatabase.deleteLockApp(app.lastUsed);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        AppLockUtils.checkAppLock(context);
        new LoadLockedAppsTask(activity, activity).execute(new Void[] {null, null, null});
    }
}
