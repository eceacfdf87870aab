/*
 * Shows the summary text passed in the general_report extra and offers two buttons. Continue hands
 * the manual_scan value to ReportContinueMalwareListener, and skip is handled by
 * ReportContinueDiaryListener. ScanService opens this screen when malware remains after errors are
 * subtracted.
 */
package app.scan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class ScanGeneralReportContinue extends Activity {

    TextView title;
    TextView detailText;
    Button continueButton;
    Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	getWindow();
	setContentView(R.layout.scan_report_layout_continue);
	title = (TextView) findViewById(R.id.report_general_continue_title);
	detailText = (TextView) findViewById(R.id.report_malware_detail_contine);
	continueButton = (Button) findViewById(R.id.continue_report_malware);
	skipButton = (Button) findViewById(R.id.skip_report_malware);

	// If the layout lacks any of these views, the screen stays up with no text and no click
	// handlers.
	if (title == null || detailText == null || continueButton == null || skipButton == null) {
	    return;
	}

	Bundle extras = getIntent().getExtras();
	// With no extras, nothing is filled in and neither button responds.
	if (extras != null) {
	    final String generalReport = extras.getString("general_report");
	    // Defaults to 0 when the extra is absent; ScanService passes 1.
	    final int manualScan = extras.getInt("manual_scan", 0);
	    title.setText(ScanStrings.reportLabels[BkavApplication.languageIndex]);
	    detailText.setText(generalReport);

	    continueButton.setText(LocalizedStrings.continueButtonLabels[BkavApplication.languageIndex]);
	    skipButton.setText(LocalizedStrings.SkipLabels[BkavApplication.languageIndex]);

	    ReportContinueMalwareListener continueReportListener = new ReportContinueMalwareListener(this,
		    manualScan);
	    continueButton.setOnClickListener(continueReportListener);

	    ReportContinueDiaryListener diaryReportListener = new ReportContinueDiaryListener(this);
	    skipButton.setOnClickListener(diaryReportListener);
	}
    }

    @Override
    protected void onStart() {
	super.onStart();
    }

}
