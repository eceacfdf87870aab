package bms.account;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import bms.config.ListFileManager;

import java.io.IOException;

public final class AccountBackupAgent extends BackupAgentHelper {

	public static boolean restored = false;

	@Override
	public final void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState) throws IOException {
		synchronized (ListFileManager.lock) {
			super.onBackup(oldState, data, newState);
		}
	}

	@Override
	public final void onCreate() {
		FileBackupHelper helper = new FileBackupHelper(this, new String[] {
				"bl.bmm", "wl.bmm",
				"wol.bmm", "sel.bmm", "tl.bmm",
				"ReportSpam.bmm", "SpamDiary_1.bmm",
				"options.bmm"});
		addHelper("com.braverex.bphone.bms_backup_files", helper);
	}

	@Override
	public final void onRestore(BackupDataInput data, int appVersionCode,
			ParcelFileDescriptor newState) throws IOException {
		restored = true;
		synchronized (ListFileManager.lock) {
			super.onRestore(data, appVersionCode, newState);
		}

	}
}
