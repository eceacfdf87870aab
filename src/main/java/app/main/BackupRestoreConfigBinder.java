/*
 * Binder call that restores list and option files into the given service. It only does so for
 * callers that are root or whose UID, taken modulo 100000 to drop the Android user id, is 1000 or
 * 1001. An Exception in any restore step is swallowed and the later steps are skipped.
 * AccountBackupAgent.restored is set back to false on every exit, including when a non-Exception
 * Throwable is rethrown.
 */
package app.main;

import android.os.Binder;

import bms.account.AccountBackupAgent;
import bms.config.ListFileManager;

public final class BackupRestoreConfigBinder extends BackupRestoreServiceStub {
    private final BackupRestoreConfigRemoteService service;

    public BackupRestoreConfigBinder(BackupRestoreConfigRemoteService service) {
        super();
        this.service = service;
    }

    @Override
    public final void performBackupRestore() {
        try {
            final int callingUid = Binder.getCallingUid();
            boolean valid = false;
            // For example, system UID 1000 running as user 10 has UID 1001000, and 1001000 %
            // 100000 = 1000.
            final int calling_uid_mod = callingUid % 100000;
            // Only root and the system UIDs (1000, 1001) are accepted
            if (calling_uid_mod == 1000 || calling_uid_mod == 1001 || callingUid == 0) {
                valid = true;
            }
            if (valid) {
                // The steps run in this fixed order, and the first one that throws ends the
                // sequence.
                ListFileManager.restoreBlackList(service);
                ListFileManager.restoreOptions(service);
                ListFileManager.restoreWhiteList(service);
                ListFileManager.restoreTimeList(service);
                ListFileManager.importWordsList(service);
                ListFileManager.importServerBlackList(service);
                ListFileManager.importReportSpam(service);
                ListFileManager.importSpamDiary(service);
            }
        }
        catch (Exception e) {
        }
        catch (Throwable th) {
            AccountBackupAgent.restored = false;
            throw th;
        }
        AccountBackupAgent.restored = false;
    }
}
