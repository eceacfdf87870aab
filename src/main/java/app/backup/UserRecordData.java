package app.backup;

import android.content.Context;
import android.os.Handler;

import app.scan.SDCardBroadcastReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Restores a backup of the earlier format: a .bms archive (a zip of the .bkm files) on the SD card
 * (ACME), or on the server, from where it is first fetched.
 */
final class UserRecordData implements Runnable {
	private final String fileName;
	private final Context context;
	private final int mask;
	private final Handler handler;
	private final int source;

	private UserRecordData(String fileName, Context context, int mask, Handler handler, int source) {
		this.fileName = fileName;
		this.context = context;
		this.mask = mask;
		this.handler = handler;
		this.source = source;
	}

	/** source: 1 server, 2 SD card. */
	static Runnable createTask(String fileName, Context context, int mask, Handler handler, int source) {
		return new UserRecordData(fileName, context, mask, handler, source);
	}

	@Override
	public void run() {
		String folder = SDCardBroadcastReceiver.getExternalStoragePath() + "/ACME/";
		if (source == 1) {
			folder += "BACKUP/SERVER/";
			new File(folder).mkdirs();
			new BackupTask(context, null).downloadBackupFile(fileName, "bms", folder);
		}
		File extracted = new File(context.getCacheDir(), "restore_" + System.currentTimeMillis());
		extracted.mkdirs();
		try {
			if (fileName.endsWith(".bkm")) {
				// one part, as the backup uploads each
				InputStream part = new FileInputStream(folder + fileName);
				copy(part, new FileOutputStream(new File(extracted, fileName)));
				part.close();
			} else {
				ZipInputStream zip = new ZipInputStream(new FileInputStream(folder + fileName));
				for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
					String name = new File(entry.getName()).getName();
					if (!entry.isDirectory() && name.endsWith(".bkm")) {
						copy(zip, new FileOutputStream(new File(extracted, name)));
					}
				}
				zip.close();
			}
		} catch (IOException e) {
			// nothing extracted: the restore finds no file
		}
		BackupTaskFactory.fromDirectory(context, mask, handler, extracted.getPath() + File.separator).run();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		out.close();
	}
}
