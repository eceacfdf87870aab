/*
 * Reacts to the end of the rotation animation by reading the scan button's label and visibility to
 * decide which phase just finished. When the label reads clean_junk, or reads scan while visible,
 * a clean has completed: every cleaning option is switched back on, every listed process is
 * re-checked, the session total is saved and the finish screen opens. When the label reads scan
 * while hidden and the progress layout shows, a scan has completed, and the button is re-labelled
 * by whether any result list holds items. State moves through the activity's views and
 * BMSActivity's static flags and lists.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.CleanFinishActivity;
import com.braverex.cleaner.core.model.ProcessItem;
import com.braverex.cleaner.core.util.SizeFormatter;

/**
 * Animation listener for progress scanning animation.
 */
final class CleanAnimationListener implements Animation.AnimationListener
{
    final BMSActivity activity;

    CleanAnimationListener(BMSActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(android.view.animation.Animation animation)
    {
        activity.memoryIcon.clearAnimation();
        // A repeat count of -1 (Animation.INFINITE) makes the rotation loop again the next time it
        // starts; the scan callbacks set it to 0 to end it.
        activity.rotateAnim.setRepeatCount(-1);
        Animation fadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);

        if (activity.scanButtonText.getText().toString().equals(activity.getString(R.string.clean_junk))
            || (activity.scanButtonText.getText().toString().equals(activity.getString(R.string.scan))
                && activity.scanButtonText.getVisibility() == View.VISIBLE)) {
            BMSActivity.cacheCleanEnabled = true;
            BMSActivity.includeAppApk = true;
            BMSActivity.apkCleanEnabled = true;
            BMSActivity.includeAppLogs = true;
            BMSActivity.includeStorageImages = true;
            BMSActivity.batteryEnabled = true;
            BMSActivity.includeStorageAudio = true;
            BMSActivity.includeStorageDocs = true;

            // Marks every process found by the cleaner as selected, so the next clean includes all
            // of them.
            for (int i = 0; i < BMSActivity.cleanerTask.processes.size(); i++) {
                ((ProcessItem) BMSActivity.cleanerTask.processes.get(i)).checked = true;
            }

            // The saved total is updated before the bundle below formats the same cleanedSession
            // value for the finish screen.
            BMSActivity.addCleanedSize(activity.getApplicationContext(), activity.cleanedSession);
            activity.refreshCleanerState();

            Bundle cleanBundle = new Bundle();
            cleanBundle.putString("finish_clean_total", SizeFormatter.formatSize(activity.cleanedSession));

            Intent intent = new Intent(activity, CleanFinishActivity.class);
            intent.putExtras(cleanBundle);
            activity.startActivity(intent);
            BMSActivity.pendingRefresh = true;
            // Called right after startActivity so the fade applies to this transition.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.scanButtonText.setVisibility(View.VISIBLE);
        } else if (activity.scanButtonText.getText().toString().equals(activity.getString(R.string.scan))
                   && activity.scanButtonText.getVisibility() == View.GONE
                   && activity.scanProgressLayout.getVisibility() == View.VISIBLE) {
            // The device is reported clean only when all nine lists are empty; a single item in
            // any of them switches the button to clean_junk.
            if (BMSActivity.cleanerTask.processes.size() == 0
                    && BMSActivity.cleanerOptions.logFiles.size() == 0
                    && BMSActivity.cleanerOptions.dirFiles.size() == 0
                    && BMSActivity.cleanerOptions.thumbnailFiles.size() == 0
                    && BMSActivity.cleanerOptions.apkFiles.size() == 0
                    && BMSActivity.appCleaner.clipboardItems.size() == 0
                    && BMSActivity.appCleaner.cacheItems.size() == 0
                    && BMSActivity.appCleaner.browserHistoryItems.size() == 0
                    && BMSActivity.appCleaner.searchHistoryItems.size() == 0) {
                activity.scanButtonText.setText(activity.getString(R.string.scan));
                activity.scanProgressLayout.setVisibility(View.GONE);
                SizeFormatter.showToast(activity.getApplicationContext(), activity.getString(R.string.no_trash_device));
            } else {
                activity.scanButtonText.setText(activity.getString(R.string.clean_junk));
            }

            activity.scanButtonText.setVisibility(View.VISIBLE);
            activity.scanButtonText.setAnimation(fadeIn);
        }
    }

    @Override
    public final void onAnimationRepeat(android.view.animation.Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(android.view.animation.Animation animation)
    {
    }
}
