/*
 * Deletes every conversation the user has checked in edit mode. On API level 21 and later it first
 * checks that this app is the default SMS app. If it is not, it shows an information dialog whose
 * OK button, through SetDefaultSmsClickListener, asks the system to change the default, and
 * nothing is deleted on that click. Otherwise the checked SmsItems are taken out of
 * activity.threads and passed to a DeleteThreadsTask kept in activity.deleteTask.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

final class DeleteThreadsClickListener implements View.OnClickListener {
    final BkavThreadActivity activity;

    DeleteThreadsClickListener(BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Below API level 21 the default-app check is skipped and deletion goes ahead directly.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!activity.context.getPackageName().equals(AppUtils.getDefaultSmsPackage(activity.context))) {
                View view = View.inflate(activity, LayoutIds.dialog_info_nocancle, null);
                TextView mess = (TextView)view.findViewById(ResourceIds.dialog_info_no_cancle_message);
                Button btnOK = (Button) view.findViewById(ResourceIds.dialog_info_no_cancle_btnok);
                mess.setText(activity.getString(StringResources.set_default_sms));
                final Dialog progress = new Dialog(activity);
                progress.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                progress.setContentView(view);
                progress.show();
                btnOK.setOnClickListener(new SetDefaultSmsClickListener(this, progress));
            
                // Returning here means the user must tap delete again after changing the default
                // app.
                return;
            }
        }
        // number of threads in the list
        int size = activity.threads.size();
        
        // With no rows, or with rows but none checked, the click does nothing.
        if (size > 0) {
            // collect the checked conversation items
            ArrayList<SmsItem> arrSmsItem = new ArrayList<SmsItem>();
            for (int i = 0; i < size; i++) {
                if (((SmsItem) activity.threads.get(i)).checked) {
                    arrSmsItem.add((SmsItem) activity.threads.get(i));
                }
            }
            if (arrSmsItem.size() > 0) {
                // Removing the items and refreshing before the task starts makes the rows
                // disappear immediately.
                activity.threads.removeAll(arrSmsItem);
                activity.adapter.notifyDataSetChanged();
                // The task is stored on the activity so the activity holds a reference to the
                // running deletion.
                activity.deleteTask = new DeleteThreadsTask(activity,
                        activity.context, arrSmsItem, activity.deleteHandler);
                activity.deleteTask.execute((Void) null, (Void) null,
                        (Void) null);
            }
        }
    }
}
