/*
 * Handles the backup screen's back button by finishing it and starting BackupMainActivity with
 * animation disabled, the same navigation as that screen's onBackPressed.
 */
package com.braverex.bpb.backup;

import android.content.Intent;
import android.view.View;

final class BackUpBackClickListener implements View.OnClickListener {

    private final BackUpActivity activity;

    BackUpBackClickListener(BackUpActivity backUpActivity) {
        this.activity = backUpActivity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
        Intent intent1 = new Intent(activity.getApplicationContext(),
                BackupMainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent1);
    }
}
