package app.scan;

import android.content.Intent;
import android.view.View;

/**
 * "Skip" on the scan report: the scan diary.
 */
final class ReportContinueDiaryListener implements View.OnClickListener {
    final ScanGeneralReportContinue report;

    ReportContinueDiaryListener(ScanGeneralReportContinue report) {
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        report.startActivity(new Intent(report, ScanDiary.class));
        report.finish();
    }
}
