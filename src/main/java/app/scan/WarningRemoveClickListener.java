package app.scan;

import android.view.View;

final class WarningRemoveClickListener implements View.OnClickListener {
    final ManualScanWarningActivity activity;

    WarningRemoveClickListener(ManualScanWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.remove();
    }
}
