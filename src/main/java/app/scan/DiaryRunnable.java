package app.scan;

import bms.config.ConfigFileSync;

final class DiaryRunnable implements Runnable {

    final ScanHandler scanHandler;

    DiaryRunnable(ScanHandler scanHandler) {
        this.scanHandler = scanHandler;
    }

    @Override
    public final void run() {

        ConfigFileSync.getAccountEmail(ScanTask.context);
        DataSaver.backupDatabase(ScanTask.context, "virus_diary.db");

    }

}
