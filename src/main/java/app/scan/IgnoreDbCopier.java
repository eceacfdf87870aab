package app.scan;

/**
 * The ignore list changed: saves its copy on the SD card.
 */
final class IgnoreDbCopier implements Runnable {
    final ScanDiary diary;

    IgnoreDbCopier(ScanDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void run() {
        DataSaver.backupDatabase(diary.getApplicationContext(), "ignoreapps.db");
        MoreInfomationAboutMalware.isInfoShown = false;
    }
}
