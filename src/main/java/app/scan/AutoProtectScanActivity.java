package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

/**
 * Scans one newly installed package (extra "pkg_names") and shows the safe or the malware panel.
 */
public class AutoProtectScanActivity extends Activity {
    static String scanMessage;

    SharedPreferences prefs;
    PackageInfo packageInfo;
    PackageInfo packageInfoWithSignatures;
    AnimationDrawableStarter animationTask;
    ImageView progressImage;
    View animationLayout;
    View progressLayout;
    View malwareInfoLayout;
    View safeReportLayout;
    TextView appNameView;
    TextView titleTextView;
    TextView titleView;
    TextView detailView;
    TextView statusView;
    Button safeSkipButton;
    Button reportButton;
    Button skipButton;
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_protect_scan);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            String packageName = getIntent().getStringExtra("pkg_names");
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            packageInfoWithSignatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            finish();
            return;
        }
        progressImage = (ImageView) findViewById(R.id.auto_scan_progress_image);
        animationLayout = findViewById(R.id.auto_scan_animation_layout);
        progressLayout = findViewById(R.id.auto_scan_progress_layout);
        malwareInfoLayout = findViewById(R.id.auto_scan_malware_layout);
        safeReportLayout = findViewById(R.id.auto_scan_safe_layout);
        appNameView = (TextView) findViewById(R.id.auto_scan_app_name);
        titleTextView = (TextView) findViewById(R.id.auto_scan_title);
        safeSkipButton = (Button) findViewById(R.id.auto_scan_safe_skip);
        titleTextView.setText(LocalizedStrings.autoProtectTitles[BkavApplication.languageIndex]);
        appNameView.setText(packageInfo.applicationInfo.loadLabel(getPackageManager()));
        safeSkipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);

        progressImage.setBackgroundResource(R.drawable.auto_scan_animation);
        animationTask = new AnimationDrawableStarter((AnimationDrawable) progressImage.getBackground());
        progressImage.post(animationTask);
        new AutoProtectScanTask(this).execute();
    }

    /** A removal needs the Pro licence: offers the upgrade. */
    final void showUpgradePrompt(Context context) {
        Intent intent = new Intent(context, UpgradeBMSPro.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
