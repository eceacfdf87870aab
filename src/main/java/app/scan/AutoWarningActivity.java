package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

/**
 * Warns about an installed app found to be malware or adware (extras type, application_name,
 * package_name, md5_short).
 */
public class AutoWarningActivity extends Activity {
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_warning);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        String packageName = intent.getStringExtra("package_name");
        String md5Short = intent.getStringExtra("md5_short");
        ((TextView) findViewById(R.id.auto_warning_title))
                .setText(LocalizedStrings.autoProtectTitles[BkavApplication.languageIndex]);
        ((TextView) findViewById(R.id.auto_warning_app_name)).setText(intent.getCharSequenceExtra("application_name"));
        String threatName = type == 14 ? AdwareScanner.qualifiedName(packageName, md5Short, this)
                : ScanState.buildThreatName(type, md5Short);
        ((TextView) findViewById(R.id.auto_warning_threat_name)).setText(threatName);
        Button uninstallButton = (Button) findViewById(R.id.auto_warning_uninstall);
        uninstallButton.setText(ScanStrings.disinfectLabels[BkavApplication.languageIndex]);
        uninstallButton.setOnClickListener(new AutoWarningUninstallClickListener(this, packageName, type));
        Button skipButton = (Button) findViewById(R.id.auto_warning_skip);
        skipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);
        skipButton.setOnClickListener(new AutoWarningCloseClickListener(this));
    }

    /** A removal needs the Pro licence: offers the upgrade. */
    final void showUpgradePrompt(Context context) {
        Intent intent = new Intent(context, UpgradeBMSPro.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
