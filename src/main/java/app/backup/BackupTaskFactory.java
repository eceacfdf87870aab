package app.backup;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores a backup in the current format: the .bkm files of BKAV/BACKUP (or BKAV/BACKUP/SERVER
 * once downloaded). The mask chooses the parts: 1 SMS, 2 call log, 4 contacts; progress goes to the
 * handler as RestoreProgressHandler reads it.
 */
public final class BackupTaskFactory implements Runnable {
	private final Context context;
	private final int mask;
	private final Handler handler;
	private final String directory;
	private int smsRestored = 0;
	private int contactsRestored = 0;
	private int callsRestored = 0;

	private BackupTaskFactory(Context context, int mask, Handler handler, String directory) {
		this.context = context;
		this.mask = mask;
		this.handler = handler;
		this.directory = directory;
	}

	/** source: 1 server, 2 SD card; fromServerDir: the files downloaded from the server. */
	public static Runnable create(Context context, int mask, Handler handler, int source, boolean fromServerDir) {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/BACKUP/";
		return new BackupTaskFactory(context, mask, handler, fromServerDir ? dir + "SERVER/" : dir);
	}

	/** A restore of the files in that directory. */
	static Runnable fromDirectory(Context context, int mask, Handler handler, String directory) {
		return new BackupTaskFactory(context, mask, handler, directory);
	}

	private void progress(int type, int number, boolean complete) {
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("number_restored", number);
		bundle.putInt("type_restore", type);
		bundle.putBoolean("restore_complete", complete);
		bundle.putInt("number_sms_restored", smsRestored);
		bundle.putInt("number_con_restored", contactsRestored);
		bundle.putInt("number_call_restored", callsRestored);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/** The plain text of a backup file, expanded in a temporary copy; null when there is none. */
	private String expand(String name) {
		File file = new File(directory + name);
		if (!file.isFile()) {
			return null;
		}
		String plain = context.getCacheDir() + File.separator + name;
		if (SmsBackupHelper.decompressFile(context, file.getPath(), plain) == -1) {
			return file.getPath();
		}
		return plain;
	}

	@Override
	public void run() {
		progress(0, 0, false);
		progress(5, 0, false);
		try {
			if ((mask & 4) != 0) {
				String path = expand("Cts.bkm");
				if (path != null) {
					progress(7, 0, false);
					restoreContacts(path);
				}
			}
			if ((mask & 1) != 0) {
				String path = expand("Mse.bkm");
				if (path != null) {
					progress(6, 0, false);
					restoreSms(path);
				}
			}
			if ((mask & 2) != 0) {
				String path = expand("Clg.bkm");
				if (path != null) {
					progress(8, 0, false);
					restoreCalls(path);
				}
			}
		} finally {
			SmsBackupHelper.cancelled = false;
			progress(0, 0, true);
		}
	}

	private boolean exists(Uri uri, String where, String[] args) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_id" }, where, args, null);
		if (cursor == null) {
			return false;
		}
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}

	private void restoreSms(String path) {
		Uri sms = Uri.parse("content://sms");
		for (String[] fields : DeltaPatcher.readSms(path)) {
			String body = new String(Base64.decode(fields[3], Base64.DEFAULT), StandardCharsets.UTF_8);
			if (exists(sms, "address = ? AND date = ? AND body = ?", new String[] { fields[0], fields[2], body })) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("address", fields[0]);
			values.put("date", Long.parseLong(fields[2]));
			values.put("body", body);
			values.put("type", fields[4] == null || fields[4].length() == 0 ? 1 : Integer.parseInt(fields[4]));
			values.put("read", 1);
			if (context.getContentResolver().insert(sms, values) != null) {
				progress(2, ++smsRestored, false);
			}
		}
	}

	private void restoreCalls(String path) {
		List<String> lines = DeltaPatcher.readLines(path);
		for (int i = 0; i + 8 <= lines.size(); i += 8) {
			String number = lines.get(i);
			String date = lines.get(i + 1);
			if (exists(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + " = ? AND " + CallLog.Calls.DATE + " = ?",
					new String[] { number, date })) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, number);
			values.put(CallLog.Calls.DATE, Long.parseLong(date));
			values.put(CallLog.Calls.TYPE, Integer.parseInt(lines.get(i + 2)));
			values.put(CallLog.Calls.DURATION, Long.parseLong(lines.get(i + 3)));
			values.put(CallLog.Calls.NEW, Integer.parseInt(lines.get(i + 4)));
			// the cached name, number type and label, written "null" where the call log had none
			String[] cached = { CallLog.Calls.CACHED_NAME, CallLog.Calls.CACHED_NUMBER_TYPE, CallLog.Calls.CACHED_NUMBER_LABEL };
			for (int k = 0; k < cached.length; k++) {
				if (!"null".equals(lines.get(i + 5 + k))) {
					values.put(cached[k], lines.get(i + 5 + k));
				}
			}
			if (context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values) != null) {
				progress(3, ++callsRestored, false);
			}
		}
	}

	private void restoreContacts(String path) {
		for (String card : DeltaPatcher.readCards(path)) {
			String name = "";
			List<String> numbers = new ArrayList<>();
			List<String> emails = new ArrayList<>();
			for (String line : card.split("\r\n")) {
				if (line.startsWith("FN:")) {
					name = line.substring(3);
				} else if (line.startsWith("TEL")) {
					numbers.add(line.substring(line.indexOf(':') + 1));
				} else if (line.startsWith("EMAIL")) {
					emails.add(line.substring(line.indexOf(':') + 1));
				}
			}
			if (exists(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.DISPLAY_NAME + " = ?",
					new String[] { name })) {
				continue;
			}
			ArrayList<ContentProviderOperation> ops = new ArrayList<>();
			ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
			for (String number : numbers) {
				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
						.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
								ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
			}
			for (String email : emails) {
				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email).build());
			}
			try {
				context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
				progress(1, ++contactsRestored, false);
			} catch (Exception e) {
				// the next contact may still go in
			}
		}
	}
}
