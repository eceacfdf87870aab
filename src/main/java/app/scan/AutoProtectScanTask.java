/*
 * Runs a package scan off the UI thread. When a non-null result comes back, it stops the progress
 * animation, swaps in a static image and fades out the animation layout. doInBackground starts a
 * separate PackageScanThread2 and joins it, so the background thread blocks until the scan
 * finishes. The fade-out listener then builds the result screen.
 */
package app.scan;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braverex.android.bms.vt.R;

final class AutoProtectScanTask extends AsyncTask {
    final AutoProtectScanActivity activity;
    /**
     * Kept as a field so the result listener can still read the scanned PackageInfo after the task
     * ends.
     */
    PackageScanThread2 scanThread;

    AutoProtectScanTask(AutoProtectScanActivity activity) {
        super();
        this.activity = activity;
    }

    private ScanResult scanPackage() {
        ScanResult result = null;
        try {
            scanThread = new PackageScanThread2(activity.getApplicationContext(), activity.packageInfo,
                    activity.packageInfoWithSignatures);
            scanThread.start();
            scanThread.join();
            result = scanThread.result;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return scanPackage();
    }

    @Override
    protected final void onPostExecute(Object value) {
        ScanResult scanResult = (ScanResult)value;
        // An exception during start or join leaves result null, and then the screen is left
        // unchanged.
        if (scanResult != null) {
            super.onPostExecute(scanResult);

            activity.animationTask.animation.stop();
            activity.progressImage.setBackgroundResource(R.drawable.j);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            animation.setAnimationListener(new ScanAnimationEndListener(this, scanResult));

            activity.animationLayout.startAnimation(animation);
        }
    }
}
