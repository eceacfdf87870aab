/*
 * Intent service that, for each intent, does three things in order. It schedules a scan if needed,
 * starts the weekly SMS backup if due, and sends AntiTheft an empty bundle with a
 * perform-other-tasks action, tagged with the service name.
 */
package app.main;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.backup.SmsBackupHelper;
import app.scan.ScanHelper;

import com.braverex.mobile.bms.batman.AntiTheft;

public class ScreenOnService extends IntentService {

    public ScreenOnService() {
        super("PeformActionWhenScreenOnService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        ScanHelper.scheduleScanIfNeeded(context);
        SmsBackupHelper.startWeeklyBackupIfDue(context);
        Bundle bundleAction = new Bundle();
        AntiTheft.startAntiTheft(getApplicationContext(), "com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS", bundleAction, "PeformActionWhenScreenOnService");
    }


}
