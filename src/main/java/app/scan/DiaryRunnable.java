/*
 * Run on a separate thread after a scan that found threats: looks up the account email, then backs
 * up virus_diary.db through DataSaver.
 */
package app.scan;

import app.main.BmsUtils;
import bms.config.ConfigFileSync;

final class DiaryRunnable implements Runnable {

    final ScanHandler scanHandler;

    DiaryRunnable(ScanHandler scanHandler) {
        this.scanHandler = scanHandler;
    }

    @Override
    public final void run() {

        BmsUtils.getAccountEmail(ScanTask.context);
        DataSaver.backupDatabase(ScanTask.context, "virus_diary.db");

    }

}
