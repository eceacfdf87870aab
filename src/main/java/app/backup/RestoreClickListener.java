package app.backup;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Runs when the user confirms the restore categories: it disables the action button, pushes one
 * restore thread per selected file onto the shared SmsBackupHelper.pending stack and starts the
 * top one, which is the last file's.
 */
final class RestoreClickListener implements DialogInterface.OnClickListener {
	final SelectionListener owner1;
	final List fileNames1;

	RestoreClickListener(SelectionListener selectionListener, List fileNames) {
		owner1 = selectionListener;
		fileNames1 = fileNames;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		owner1.owner.actionButton.setEnabled(false);
		
		if (SmsBackupHelper.pending == null) {
			SmsBackupHelper.pending = new Stack();
		}
		
		for (Iterator it = fileNames1.iterator(); it.hasNext();) {
			String fileName = (String) it.next();
			// categoryMask is read at OK time, after the category boxes have been ticked.
			SmsBackupHelper.pending.push(new Thread(UserRecordData.createTask(fileName, owner1.owner.context, BackupFileDialog.categoryMask, new RestoreProgressHandler(owner1.owner.context, owner1.owner.progressBar, owner1.owner.titleView, owner1.owner.statusView, owner1.owner.layout, owner1.owner.actionButton), 2)));
		}
		((Thread) SmsBackupHelper.pending.pop()).start();
	}
}
