package com.braverex.bpb.applock;

import android.app.Activity;
import android.view.View;

import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.view.SectionHeader;

/** Locks the checked apps and goes back to the list of locked apps. */
final class FileItemClickListener implements View.OnClickListener {
    final SelectAppActivity activity;

    FileItemClickListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LockAppDatabase.getInstance(activity);
        for (Object item : activity.appItems) {
            AppItem app = (AppItem) ((SectionHeader) item).data;
            if (app.checked) {
                LockAppDatabase.insertLockApp(app);
            }
        }
        PrefsStore.getInstance(activity).putBoolean2("key_protect_has_app", true);
        AppLockUtils.checkAppLock(activity);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
