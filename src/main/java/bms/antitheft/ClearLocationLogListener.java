/*
 * Clear-button handler for the location log screen: it empties the stored text log and the
 * on-screen report, then removes every stored anti-theft operation of type 1, the same type that
 * LocationLog lists as timestamps.
 */
package bms.antitheft;

import android.preference.PreferenceManager;
import android.view.View;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.Iterator;
import java.util.List;

final class ClearLocationLogListener implements View.OnClickListener {
    final LocationLog locationLog;

    ClearLocationLogListener(LocationLog locationLogInstance) {
        this.locationLog = locationLogInstance;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the preference alone would not empty the screen, because LocationLog.onResume
        // appends the dates of type-1 operations after the stored text on every resume.
        PreferenceManager.getDefaultSharedPreferences(this.locationLog.getApplicationContext()).edit().
                putString("ReportLocationLog", "").commit();
        this.locationLog.reportText.setText("");
        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(this.locationLog);
        if (operations != null) {
            Iterator<AntiTheftOperation> iterator = operations.iterator();
            while (iterator.hasNext()) {
                AntiTheftOperation operation = iterator.next();
                if (operation.getType() == 1) {
                    AntiTheftCommon.removeOperation(this.locationLog, operation);
                }
            }
        }
    }
}
