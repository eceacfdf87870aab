package app.backup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Xml;

import app.main.BmsUtils;
import app.main.ServerConfig;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlSerializer;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Stack;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Backup helpers shared by the backup, the blocking lists and the SMS observer: the codec of the
 * .bkm and .bmm files (gzip) and the state of a backup under way.
 */
public final class SmsBackupHelper {
	// a restore or backup asked the SMS observer to stand aside
	public static boolean cancelled = false;
	// the default SMS app before this one took its place
	public static String defaultSmsPackage = "";
	// a restore is under way; the backup shown last finished
	public static boolean busy = false;
	public static boolean finished = false;
	// where the last backup went
	public static String lastMessage = "";
	public static int processedCount = 0;
	public static int smsCount = 0;
	// restore targets: the SD card, the server
	public static final int modeOne = 1;
	public static final int modeTwo = 2;
	// restores waiting to run, one after the other
	public static Stack<Thread> pending = new Stack<>();

	// the kinds of backup file, as the server names them
	public static final String smsPrefix = "sms";
	public static final String ctsPrefix = "contact";
	public static final String clgPrefix = "calllog";

	// Mse.bkm: <smses><s><a/><p/><d/><b>Base64</b><t/></s>...</smses>
	public static final String rootTag = "smses";
	public static final String smsTag = "s";
	public static final String addressTag = "a";
	public static final String personTag = "p";
	public static final String dateTag = "d";
	public static final String bodyTag = "b";
	public static final String typeTag = "t";

	private SmsBackupHelper() {
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		IOUtils.copy(in, out);
		in.close();
		out.close();
	}

	private static int replace(File done, String target) {
		File out = new File(target);
		out.delete();
		return done.renameTo(out) ? 1 : -1;
	}

	/** Compresses the file into out, or in place when out is null; -1 on failure. */
	public static int compressFile(Context context, String in, String out) {
		try {
			File tmp = new File(in + ".tmp");
			copy(new FileInputStream(in), new GZIPOutputStream(new FileOutputStream(tmp)));
			return replace(tmp, out == null ? in : out);
		} catch (IOException e) {
			return -1;
		}
	}

	/** Expands the file into out, or in place when out is null; -1 on failure. */
	public static int decompressFile(Context context, String in, String out) {
		try {
			File tmp = new File(in + ".tmp");
			copy(new GZIPInputStream(new FileInputStream(in)), new FileOutputStream(tmp));
			return replace(tmp, out == null ? in : out);
		} catch (IOException e) {
			return -1;
		}
	}

	/** The phone's SMS, the newest first: address, person, date, body, type. */
	public static Cursor querySms(Context context) {
		return context.getContentResolver().query(Uri.parse("content://sms"),
				new String[] { "address", "person", "date", "body", "type" }, null, null, "date DESC");
	}

	/** Writes every SMS to the file as Mse.bkm; smsCount is how many. */
	public static int exportSmsToXml(Context context, String path) {
		smsCount = 0;
		Cursor cursor = querySms(context);
		if (cursor == null) {
			return -1;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "UTF-8");
			serializer.startDocument(null, true);
			serializer.startTag(null, rootTag);
			while (cursor.moveToNext()) {
				String address = cursor.getString(0);
				String body = cursor.getString(3);
				if (address == null || body == null) {
					continue;
				}
				serializer.startTag(null, smsTag);
				element(serializer, addressTag, address);
				element(serializer, personTag, Long.toString(cursor.getLong(1)));
				element(serializer, dateTag, Long.toString(cursor.getLong(2)));
				element(serializer, bodyTag, Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP));
				element(serializer, typeTag, Integer.toString(cursor.getInt(4)));
				serializer.endTag(null, smsTag);
				smsCount++;
			}
			serializer.endTag(null, rootTag);
			serializer.endDocument();
			serializer.flush();
			out.close();
			return 1;
		} catch (IOException e) {
			return -1;
		} finally {
			cursor.close();
		}
	}

	private static void element(XmlSerializer serializer, String tag, String text) throws IOException {
		serializer.startTag(null, tag);
		serializer.text(text);
		serializer.endTag(null, tag);
	}

	/** 1 when the SD card holds a backup in the current format (Mse, Cts or Clg .bkm). */
	public static int hasBackupFiles() {
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/BACKUP/";
		for (String name : new String[] { "Mse.bkm", "Cts.bkm", "Clg.bkm" }) {
			if (new File(dir + name).exists()) {
				return 1;
			}
		}
		return 0;
	}

	/** Sends a backup file to the server; 1 when the server kept it, -1 otherwise. */
	public static int uploadFile(Context context, String path, String prefix) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		try {
			HttpPost post = new HttpPost(ServerConfig.serverUrl);
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("username", new StringBody(prefs.getString("HavePhoneNumber", "")));
			entity.addPart("password", new StringBody(prefs.getString("MD5Pass", "")));
			entity.addPart("typebak", new StringBody(prefix));
			entity.addPart("file", new FileBody(new File(path)));
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
					&& BmsUtils.readStream(response.getEntity().getContent()).contains("result:1")) {
				return 1;
			}
		} catch (Exception e) {
			BmsUtils.writeLog("uploadFile " + e.getLocalizedMessage());
		}
		return -1;
	}

	/** Runs the weekly backup when its time has passed and no alarm did. */
	public static void startWeeklyBackupIfDue(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		long next = prefs.getLong("nextTimeAutoBackupWeekly", 0);
		if (prefs.getBoolean("weekly_SMS_backup", false) && next > 0 && next < System.currentTimeMillis()) {
			context.startService(new Intent(context, BackupScheduleService.class));
		}
	}
}
