/*
 * Shows the report text from the general_report extra with a single OK button handled by
 * ReportOkDiaryListener. ScanService opens it when a scheduled scan leaves no malware to report.
 */
package app.scan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class ScanGeneralReportOK extends Activity {

    TextView title;
    TextView detailText;
    Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	getWindow();
	setContentView(R.layout.scan_report_layout_ok);
	title = (TextView) findViewById(R.id.report_general_ok_malware_title);
	detailText = (TextView) findViewById(R.id.report_malware_detail_ok);
	okButton = (Button) findViewById(R.id.ok_malware_report);

	// A missing view leaves the screen up but empty and without a click handler.
	if (title == null || detailText == null || okButton == null) {
	    return;
	}

	Bundle extras = getIntent().getExtras();
	// With no extras, the button keeps its layout text and does nothing.
	if (extras != null) {
	    final String generalReport = extras.getString("general_report");
	    title.setText(ScanStrings.reportLabels[BkavApplication.languageIndex]);
	    detailText.setText(generalReport);

	    okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);

	    ReportOkDiaryListener diaryReportListener = new ReportOkDiaryListener(this);
	    okButton.setOnClickListener(diaryReportListener);
	}
    }

    @Override
    protected void onStart() {
	super.onStart();
    }
}
