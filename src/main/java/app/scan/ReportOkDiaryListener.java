package app.scan;

import android.content.Intent;
import android.view.View;

/**
 * "OK" on the clean scan report: the scan diary.
 */
final class ReportOkDiaryListener implements View.OnClickListener {
    final ScanGeneralReportOK report;

    ReportOkDiaryListener(ScanGeneralReportOK report) {
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        report.startActivity(new Intent(report, ScanDiary.class));
        report.finish();
    }
}
