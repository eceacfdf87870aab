package app.backup;

import android.os.Bundle;
import android.os.Message;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Fetches the user's backup file list from the server on a background thread and loads it into
 * BackupManager3.pendingFiles. run sends message code 3, then posts URL-encoded username and
 * password values read from the manager's preferences. On a non-empty reply it parses the reply,
 * appends each entry's value and sends codes 4 and then 1. A null or empty reply sends code 7
 * instead. The empty-list path, the failed-reply path and both caught exceptions re-enable the
 * static action button.
 */
final class ServerListThread extends Thread {
	/**
	 * Splits the reply into lines and each line at colons, keeping only lines with exactly two
	 * fields; a reply of "1:a.bms" then "x:y:z" yields one pair, (1, a.bms). StringTokenizer skips
	 * empty tokens, so blank lines vanish and "k::v" still counts as two fields.
	 */
	private static List parseAccountList(String body) {
		List results = new ArrayList();

		StringTokenizer tok = new StringTokenizer(body, "\n");
		while (tok.hasMoreElements()) {
			String line = tok.nextToken();
			KeyValue token = null;

			StringTokenizer fields = new StringTokenizer(line, ":");
			if (fields.countTokens() != 2) {
				token = null;
			} else {
				String key = fields.nextToken();
				String value = fields.nextToken();

				token = new KeyValue(key, value);
			}

			if (token != null) {
				results.add(token);
			}
		}
		return results;
	}

	final BackupManager3 owner;

	ServerListThread(BackupManager3 backupManager) {
		super();
		owner = backupManager;
	}

	@Override
	public final void run() {
		try {
			Message msg;
			Bundle bunlde;

			msg = owner.handler.obtainMessage();
			bunlde = new Bundle();
			bunlde.putInt("message_code", 3);
			msg.setData(bunlde);
			owner.handler.sendMessage(msg);

			// goi ham tra ve danh sach file backup tren server
			String post = "username="
					+ URLEncoder.encode(owner.prefs.getString("HavePhoneNumber",
							""), "utf-8");
			post += "&password="
					+ URLEncoder.encode(owner.prefs.getString("MD5Pass", ""),
							"utf-8");
			// chi giai ma mot lan
			if (ServerConfig.backupListUrl == null) {
				ServerConfig.backupListUrl = StringDecryptor.decrypt("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYr/rPEu+xTtoaZ7DisCPYED3gVqr6xNc9Q==");
			}
			String result = BmsUtils.postHttp(ServerConfig.backupListUrl, post);
			if (result != null && result.length() != 0) {
				List list = parseAccountList(result);
				// With no parsed entries the button is re-enabled here, but codes 4 and 1 are
				// still sent below.
				if (list.isEmpty()) {
					BackupManager3.actionButton.setEnabled(true);
				}
				// danh sach cac file backup tra ve tu server
				// nap cac file nay vao danh sach cac file backup
				for (int i = 0; i < list.size(); i++) {
					String fileName = ((KeyValue) list.get(i)).value;
					BackupManager3.pendingFiles.add(fileName);
				}
				msg = owner.handler.obtainMessage();
				bunlde = new Bundle();
				bunlde.putInt("message_code", 4);
				msg.setData(bunlde);
				owner.handler.sendMessage(msg);

				msg = owner.handler.obtainMessage();
				bunlde = new Bundle();
				bunlde.putInt("message_code", 1);
				msg.setData(bunlde);
				owner.handler.sendMessage(msg);
			} else {
				msg = owner.handler.obtainMessage();
				bunlde = new Bundle();
				bunlde.putInt("message_code", 7); // Error get list backup file
				msg.setData(bunlde);
				owner.handler.sendMessage(msg);
				BackupManager3.actionButton.setEnabled(true);
			}
		} catch (UnsupportedEncodingException e) {
			BackupManager3.actionButton.setEnabled(true);
			e.printStackTrace();
		} catch(IllegalStateException e) {
			BackupManager3.actionButton.setEnabled(true);
			e.printStackTrace();
		}
	}

}
