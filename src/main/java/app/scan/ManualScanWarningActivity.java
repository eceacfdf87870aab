package app.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

/**
 * A threat met by the manual scan: the scan waits (ScanTask.lock) until the user removes or skips it.
 */
public class ManualScanWarningActivity extends Activity {
    String apkPath;
    String packageName;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_scan_warning);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        apkPath = intent.getStringExtra("apk_path");
        // an installed app's threat is its package file; any other is a file on the card
        for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
            if (app.sourceDir != null && app.sourceDir.equals(apkPath)) {
                packageName = app.packageName;
            }
        }
        ((TextView) findViewById(R.id.warning_app_name)).setText(intent.getCharSequenceExtra("application_name"));
        ((TextView) findViewById(R.id.warning_threat_name))
                .setText(ScanState.buildThreatName(type, ScanHelper.getFileHashPrefix(apkPath)));
        Button removeButton = (Button) findViewById(R.id.warning_remove);
        removeButton.setText(LocalizedStrings.removeLabels[BkavApplication.languageIndex]);
        removeButton.setOnClickListener(new WarningRemoveClickListener(this));
        Button skipButton = (Button) findViewById(R.id.warning_skip);
        skipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);
        skipButton.setOnClickListener(new CloseClickListener(this));
    }

    /** Uninstalls the app or deletes the file, while the licence allows it. */
    final void remove() {
        ScanHelper.removeThreat(this, type, packageName, apkPath);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ScanTask.lock != null) {
            synchronized (ScanTask.lock) {
                ScanTask.lock.notifyAll();
            }
        }
    }
}
