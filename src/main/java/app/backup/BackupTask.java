/*
 * Backs up the device's SMS, contacts and call logs on a worker thread and reports progress
 * through a BackupProgressHandler. run checks that external storage is mounted, creates a fresh
 * timestamped temporary folder under the backup directory and exports each category the
 * preferences select into its own file there. Depending on further preferences it then uploads
 * compressed copies to the server, optionally combined first with a downloaded copy, and writes
 * compressed copies to the card's backup directory. It ends with one completion message and
 * deletes the temporary folder. Counters are static and shared with the handler, which reads them
 * while drawing.
 */
package app.backup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Base64;
import android.util.Xml;

import bms.account.KeyValue;
import bms.antitheft.AntiTheftActions;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;
import app.scan.SDCardBroadcastReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xmlpull.v1.XmlSerializer;

public final class BackupTask
		implements Runnable {

	/**
	 * Static and replaced by each constructor call; backupCallLogs, downloadBackupFile and run
	 * read it instead of taking a context.
	 */
	static Context appContext;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Status codes returned by the backup methods; run only compares against resultSuccess, so any
	 * other value counts as failure.
	 */
	public static int resultError = -1;
	public static int resultSuccess = 1;

	BackupProgressHandler handler;

	/**
	 * Has separators on both sides, so run can place it right after the storage path and append
	 * BACKUP/.
	 */
	private String appDirSuffix = File.separator + "BKAV" + File.separator;
	private String backupPath = "";
	private String sdCardPath = "";

	/**
	 * processedCount is reset and advanced by each backup method; each total is set from its
	 * source count before the loop and is read by BackupProgressHandler as a percentage
	 * denominator and as a completion extra.
	 */
	public static int processedCount = 0;
	public static int totalContacts = 0;
	public static int totalSms = 0;
	public static int totalCallLogs = 0;

	/**
	 * Only the totals are reset here; processedCount keeps its old value until a backup method
	 * resets it.
	 */
	public BackupTask(Context context, BackupProgressHandler handler) {

		appContext = context;
		this.handler = handler;

		totalSms = 0;
		totalContacts = 0;
		totalCallLogs = 0;

	}

	/**
	 * Streams every contact through a ContactExporter writing to backupPath, returning resultError
	 * when the file can't be opened, the exporter can't open the contacts URI or any next() call
	 * fails.
	 */
	int backupContacts(Context context, String backupPath) {

		processedCount = 0;
		// SmsBackupHelper.processedCount advances alongside processedCount; BackupProgressHandler
		// reports it as the contact number on the completion screen.
		SmsBackupHelper.processedCount = 0;

		FileOutputStream ctsFile;

		try {
			ctsFile = new FileOutputStream(backupPath);
		} catch (java.io.FileNotFoundException e) {
			return resultError;
		}

		ContactExporter exporter = null;

		try {

			exporter = new ContactExporter(context);
			exporter.setWriter(new ContactWriter(exporter, ctsFile));

			if (!exporter
					.open(android.provider.ContactsContract.Contacts.CONTENT_URI)) {
				String lastError = exporter.lastError;
				return resultError;
			}

			// Set before the loop so progress messages have a denominator; zero makes the handler
			// show a full bar.
			totalContacts = exporter.count();

			while (!exporter.isFinished()) {
				if (!exporter.next()) {
					String lastError = exporter.lastError;
					return resultError;
				}

				// Sent before the increment, so the first contact reports 0 and the last reports
				// total - 1.
				sendProgress(processedCount,
						BackupProgressHandler.contactBackup_Code, false, false);
				processedCount++;
				SmsBackupHelper.processedCount++;
			}

		} finally {
			// The exporter is closed on every exit from the try, including the early error
			// returns.
			if (exporter != null)
				exporter.close();
		}

		return resultSuccess;
	}

	/**
	 * Writes one record per call as eight lines in this order: number, date, type, duration, new
	 * flag, cached name, cached number type, cached number label. A null cursor leaves an empty
	 * file and still returns resultSuccess; only an IOException returns resultError.
	 */
	int backupCallLogs(String backupPath) {

		PrintWriter writer = null;
		processedCount = 0;

		Cursor cursor = null;

		try {
			Uri callsUri = CallLog.Calls.CONTENT_URI;

			writer = new PrintWriter(new FileWriter(backupPath));

			// Sorted newest first, so the file lists calls from the most recent down.
			cursor = appContext.getContentResolver().query(callsUri, null,
					null, null, "date DESC");

			if (cursor != null) {
				int idNumber = cursor
						.getColumnIndex(CallLog.Calls.NUMBER);
				int idDate = cursor.getColumnIndex(CallLog.Calls.DATE);
				int idType = cursor.getColumnIndex(CallLog.Calls.TYPE);
				int idDuration = cursor.getColumnIndex(CallLog.Calls.DURATION);
				int idNew = cursor.getColumnIndex(CallLog.Calls.NEW);
				int idName = cursor
						.getColumnIndex(CallLog.Calls.CACHED_NAME);
				int idNumberType = cursor
						.getColumnIndex(CallLog.Calls.CACHED_NUMBER_TYPE);
				int idNumberLabel = cursor
						.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL);

				totalCallLogs = cursor.getCount();

				while (cursor.moveToNext()) {
					sendProgress(processedCount,
							BackupProgressHandler.callLogBackup_Code, false,
							false);
					// PrintWriter writes a null String as "null", so every record keeps exactly
					// eight lines even when cached fields are missing.
					writer.println(cursor.getString(idNumber)); // Number

					writer.println(Long.toString(cursor.getLong(idDate))); // Date

					writer.println(Integer.toString(cursor.getInt(idType))); // Type

					writer.println(Long.toString(cursor.getLong(idDuration))); // Duration
					writer.println(Integer.toString(cursor.getInt(idNew))); // IS
																			// NEW
					writer.println(cursor.getString(idName)); // Name

					writer.println(cursor.getString(idNumberType)); // Number
																	// type

					writer.println(cursor.getString(idNumberLabel)); // Number
																		// label

					processedCount++;
				}
			}

			writer.flush();

		} catch (IOException e) {
			e.printStackTrace();
			return resultError;
		} finally {
			// Cursor and writer are released on every path, including the IOException return.
			if (cursor != null)
				cursor.close();
			if (writer != null)
				writer.close();
		}

		return resultSuccess;
	}

	/**
	 * Packs the four values under BackupProgressHandler's keys and posts them; with no handler the
	 * update is dropped.
	 */
	private void sendProgress(int number, int type, boolean finished,
			boolean uploadOk) {
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt(BackupProgressHandler.number_backuped, number);
		bundle.putInt(BackupProgressHandler.typeBackup, type);
		bundle.putBoolean(BackupProgressHandler.backupComplete, finished);
		bundle.putBoolean(BackupProgressHandler.uploadSuccess, uploadOk);
		message.setData(bundle);

		// Every message gets the same 500 ms delay, so they arrive in the order they were sent.
		handler.sendMessageDelayed(message, 500);
	}

	/**
	 * Posts the stored credentials, file name and type to the server and writes the base64-decoded
	 * value of each "key:value" line in the reply to svDirectory + dataFileName. Network and
	 * encoding failures are printed and the method returns normally, so callers learn of success
	 * only by checking whether that file exists and is non-empty.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	void downloadBackupFile(String dataFileName, String dataFilePrefix,
			String svDirectory) {

		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

		try {
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

			List<NameValuePair> nvps = new ArrayList<NameValuePair>();

			// Username and password come from the HavePhoneNumber and MD5Pass preferences, both
			// empty strings when unset.
			String haveNumber = prefs.getString("HavePhoneNumber", "");
			nvps.add(new BasicNameValuePair("username", haveNumber));

			nvps.add(new BasicNameValuePair("password", prefs.getString("MD5Pass", "")));
			nvps.add(new BasicNameValuePair("filename", dataFileName));
			nvps.add(new BasicNameValuePair("typebak", dataFilePrefix));

			// Filled only when no URL is stored yet; later calls reuse ServerConfig.serverUrl.
			if (ServerConfig.serverUrl == null)
				ServerConfig.serverUrl = StringDecryptor
						.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuHDtBJ3zSJ++TyPFamP8XjpMcdHChcwnMJdu5lfsZTvVQ==");

			HttpPost httpPost = new HttpPost(ServerConfig.serverUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			HttpClient httpClient = new DefaultHttpClient();

			try {

				HttpResponse res = httpClient.execute(httpPost, httpContext);
				res.getStatusLine().getStatusCode();
				String response = BmsUtils.readStream(res.getEntity()
						.getContent());

				List<KeyValue> fileToDownload = parseEntries(response);

				// A reply with no two-part lines returns without touching the target path.
				if (fileToDownload.isEmpty()) {
					return;
				}

				// Every entry goes to the same path, and an existing file is deleted first, so
				// after the loop the file holds the last entry's bytes.
				for (int i = 0; i < fileToDownload.size(); i++) {
					try {
						byte[] decrypted = Base64.decode(
								fileToDownload.get(i).value, Base64.DEFAULT);

						// Plain concatenation: with svDirectory ".../sv" and "Mse.bkm" the file is
						// ".../svMse.bkm", the same path run checks afterwards.
						File tempFile = new File(svDirectory + dataFileName);

						if (tempFile.exists()) {
							tempFile.delete();
						}

						String svPath = svDirectory + dataFileName;
						FileOutputStream out = new FileOutputStream(svPath);
						out.write(decrypted);
						out.close();
					} catch (Exception e) {
						// A bad base64 value or a failed write only skips that entry.
						e.printStackTrace();
					}
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes every SMS row from SmsBackupHelper.querySms as an XML document under rootTag, one
	 * smsTag element per row, taking cursor columns 0 to 4 as address, person, date, body and
	 * type. Returns resultError when there is no cursor, no rows, or any file or serializer
	 * failure, so an empty message store counts as a failed SMS step in run.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private int backupSms(Context context, String svPath) {

		processedCount = 0;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		long lastBackup = prefs.getLong("SMS_lastbackup", 0);

		File fSave = new File(svPath);

		Cursor c = SmsBackupHelper.querySms(context);

		try {
			fSave.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (c == null)
			return resultError;

		totalSms = c.getCount();

		if (totalSms <= 0)
			return resultError;

		// Positions on the first row; the loop advances once per iteration, including the skip
		// paths, so row i is read on iteration i.
		c.moveToFirst();

		File file = new File(svPath);

		try {
			file.createNewFile();
		} catch (IOException e1) {
			return resultError;
		}

		FileOutputStream fos;

		try {
			fos = new FileOutputStream(file);
		} catch (java.io.FileNotFoundException e) {
			return resultError;
		}

		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(fos, "UTF-8");

			serializer.startDocument(null, true);

			serializer.startTag(null, SmsBackupHelper.rootTag);

			// processedCount takes the row index, so the handler sees 0 to totalSms - 1.
			for (int i = 0; i < totalSms; i++) {
				processedCount = i;
				sendProgress(processedCount, BackupProgressHandler.sms_Code,
						false, false);

				serializer.startTag(null, SmsBackupHelper.smsTag);

				// A row without an address still emits an empty smsTag element, closed before
				// moving to the next row.
				String address = c.getString(0);
				if (address != null) {
					serializer.startTag(null, SmsBackupHelper.addressTag);
					serializer.text(address);
					serializer.endTag(null, SmsBackupHelper.addressTag);
				} else {
					serializer.endTag(null, SmsBackupHelper.smsTag);
					c.moveToNext();
					continue;
				}

				Long person = c.getLong(1);
				if (person != null) {
					serializer.startTag(null, SmsBackupHelper.personTag);
					serializer.text(Long.toString(person));
					serializer.endTag(null, SmsBackupHelper.personTag);
				} else {
					serializer.endTag(null, SmsBackupHelper.smsTag);
					c.moveToNext();
					continue;
				}

				Long date = c.getLong(2);
				if (date != null) {
					serializer.startTag(null, SmsBackupHelper.dateTag);
					serializer.text(Long.toString(date));
					serializer.endTag(null, SmsBackupHelper.dateTag);
				} else {
					serializer.endTag(null, SmsBackupHelper.smsTag);
					c.moveToNext();
					continue;
				}

				// The first row holds the date stored as the last backup time
				if (processedCount == 0) {
					// Only row 0 stores its date, and only when it has an address; if that row is
					// skipped no later row has processedCount 0, so SMS_lastbackup keeps its old
					// value.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("SMS_lastbackup", date);
					editor.commit();
				}

				String body = c.getString(3);
				if (body != null) {
					serializer.startTag(null, SmsBackupHelper.bodyTag);
					// Bodies are base64 of their UTF-8 bytes without line breaks, so "Hi" is
					// stored as "SGk=" and any characters survive inside the XML.
					serializer.text(Base64.encodeToString(
							body.getBytes("UTF-8"), Base64.NO_WRAP));
					serializer.endTag(null, SmsBackupHelper.bodyTag);
				} else {
					serializer.endTag(null, SmsBackupHelper.smsTag);
					c.moveToNext();
					continue;
				}

				Integer smsType = c.getInt(4);
				if (smsType != null) {
					serializer.startTag(null, SmsBackupHelper.typeTag);
					serializer.text(Integer.toString(smsType));
					serializer.endTag(null, SmsBackupHelper.typeTag);
				} else {
					serializer.endTag(null, SmsBackupHelper.smsTag);
					c.moveToNext();
					continue;
				}

				serializer.endTag(null, SmsBackupHelper.smsTag);

				c.moveToNext();
			}

		} catch (Exception e) {
			// Any exception in the loop returns resultError with the document left unfinished.
			return resultError;
		}

		// The root tag must be closed before endDocument, and flush pushes buffered XML into the
		// stream before it is closed.
		try {
			c.close();
			serializer.endTag(null, SmsBackupHelper.rootTag);
			serializer.endDocument();
			serializer.flush();
			fos.close();
		} catch (Exception e) {
			return resultError;
		}

		return resultSuccess;
	}

	// Parses "key:value" lines; lines with another number of parts are skipped
	private static List<KeyValue> parseEntries(String text) {
		List<KeyValue> entries = new ArrayList<KeyValue>();

		StringTokenizer st = new StringTokenizer(text, "\n");

		while (st.hasMoreElements()) {
			String entry = st.nextToken();

			// StringTokenizer drops empty tokens, so "a::b" becomes key a and value b, while
			// "a:b:c" (three parts) and "abc" (one part) are skipped.
			StringTokenizer eToken = new StringTokenizer(entry, ":");
			KeyValue entryObj = null;

			if (eToken.countTokens() != 2) {
				continue;
			}

			entryObj = new KeyValue(eToken.nextToken(), eToken.nextToken());

			if (entryObj != null) {
				entries.add(entryObj);
			}
		}

		return entries;
	}

	/**
	 * Runs the whole backup; every exception is printed and swallowed, and the temporary folder is
	 * removed in finally whatever happens.
	 */
	@Override
	public final void run() {
		File workDir = null;

		try {

			sdCardPath = SDCardBroadcastReceiver.getExternalStoragePath();

			backupPath = sdCardPath + appDirSuffix + "BACKUP/";
			prefs = PreferenceManager
					.getDefaultSharedPreferences(appContext);

			prefsEditor = prefs.edit();
			// MONTHLY_BACKUP_COUNTER is reset to 0 on each run, before storage is checked.
			prefsEditor.putInt("MONTHLY_BACKUP_COUNTER", 0);
			prefsEditor.commit();

			SmsBackupHelper.lastMessage = backupPath;

			boolean sdCardIsMounted = false;

			// Export only proceeds when external storage is mounted; otherwise a localized dialog
			// is shown and no completion message is sent.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				sdCardIsMounted = true;
			}

			if (sdCardIsMounted) {

				File theDir = new File(backupPath);
				if (!theDir.exists()) {
					theDir.mkdirs();
				}

				theDir = new File(backupPath + "Temp");
				if (!theDir.exists()) {
					theDir.mkdirs();
				}

				String tempDir = "";
				// A subfolder named by the current time in milliseconds gives each run its own
				// workspace under Temp.
				theDir = new File(backupPath + "Temp"
						+ File.separator + String.valueOf(System.currentTimeMillis()));

				if (theDir.mkdirs()) {
					tempDir = theDir.getAbsolutePath();
				}
				workDir = theDir;

				// Flags start true so that unselected categories don't count as failures in
				// uploadResult.
				boolean smsOk = true;
				boolean ctsOk = true;
				boolean clgOk = true;

				// Each category runs only when its preference is set; all default to off.
				if (prefs.getBoolean("backup_sms", false)) {

					String svmsg = tempDir + File.separator + "Mse.bkm";

					sendProgress(processedCount,
							BackupProgressHandler.sms_Code, false, false);

					smsOk = backupSms(appContext, svmsg) == resultSuccess;

				}

				if (prefs.getBoolean("backup_contact", false)) {

					String svcts = tempDir + File.separator + "Cts.bkm";
					BmsUtils.writeLog("SDCARD: " + backupPath);
					sendProgress(processedCount,
							BackupProgressHandler.contactBackup_Code,
							false, false);
					ctsOk = backupContacts(appContext, svcts) == resultSuccess;

				}

				if (prefs.getBoolean("backup_callog", false)) {

					String svcl = tempDir + File.separator + "Clg.bkm";

					BmsUtils.writeLog("SDCARD: " + backupPath);
					sendProgress(processedCount,
							BackupProgressHandler.callLogBackup_Code,
							false, false);
					clgOk = backupCallLogs(svcl) == resultSuccess;

				}

				// Merging defaults to on; when set, the handler shows the compress label before
				// any upload.
				boolean mergeData = prefs.getBoolean("backup_mergedata", true);
				if (mergeData) {
					sendProgress(0, BackupProgressHandler.compressData, false, false);
				}

				// For example, if the SMS export fails because there are no messages while
				// contacts and call logs succeed, uploadResult starts at -1 and the final message
				// reports uploadOk false.
				int uploadResult = (smsOk && ctsOk && clgOk) ? 1 : -1;

				(new File(tempDir + File.separator + "upload")).mkdirs();

				// Uploads happen only when SaveFileInServer is set and the network is available,
				// and each category also needs its own export to have succeeded.
				if (prefs.getBoolean("SaveFileInServer", false)
						&& BmsUtils.isNetworkAvailable(appContext)) {

					if (prefs.getBoolean("backup_sms", false) && smsOk) {

						String svFilePath = tempDir + File.separator + "Mse.bkm";

						String dataFileName = "Mse.bkm";

						String svDirectory = tempDir + File.separator + "sv";

						String uploadFile = tempDir + File.separator + "upload" + File.separator + "Mse.bkm";

						// Merge with the copy already on the server before uploading
						if (mergeData) {
							// Fetches the server copy for the same file name and type into the sv
							// path.
							downloadBackupFile(dataFileName,
									SmsBackupHelper.smsPrefix, svDirectory);

							File tn = new File(svDirectory + dataFileName);

							// With a non-empty downloaded copy, decompressFile and compressFile
							// run with a null destination around DeltaPatcher.patchMse, which
							// takes the local export and the downloaded copy and writes
							// uploadFile; otherwise the local export is compressed straight into
							// uploadFile.
							if (tn.exists() && tn.length() > 0) {

								SmsBackupHelper.decompressFile(appContext, svDirectory + dataFileName, null);

								DeltaPatcher
										.patchMse(svFilePath, svDirectory + dataFileName, uploadFile);

								SmsBackupHelper.compressFile(appContext,
										uploadFile, null);

							} else {
								SmsBackupHelper.compressFile(appContext,
										svFilePath, uploadFile);
							}

						} else {
							SmsBackupHelper.compressFile(appContext,
									svFilePath, uploadFile);
						}

						sendProgress(0, BackupProgressHandler.uploadData, false, false);

						// A negative return from uploadFile marks the run as not uploaded, but
						// later categories are still attempted.
						int ret = SmsBackupHelper.uploadFile(appContext, uploadFile, SmsBackupHelper.smsPrefix);

						if (ret < 0)
							uploadResult = -1;
					}

					// Same download, combine, compress and upload sequence as for SMS, using
					// ctsPrefix and patchCts.
					if (prefs.getBoolean("backup_contact", false) && ctsOk) {
						String svFilePath = tempDir + File.separator + "Cts.bkm";

						String svDirectory = tempDir + File.separator + "sv";

						String dataFileName = "Cts.bkm";

						String uploadFile = tempDir + File.separator + "upload" + File.separator + "Cts.bkm";

						if (mergeData) {
							downloadBackupFile(dataFileName,
									SmsBackupHelper.ctsPrefix, svDirectory);

							File tn = new File(svDirectory + dataFileName);

							if (tn.exists() && tn.length() > 0) {

								SmsBackupHelper
										.decompressFile(appContext, svDirectory
												+ dataFileName, null);

								DeltaPatcher
										.patchCts(svFilePath, svDirectory
												+ dataFileName, uploadFile);

								SmsBackupHelper
										.compressFile(appContext, uploadFile,
												null);

							} else {
								SmsBackupHelper
										.compressFile(appContext, svFilePath,
												uploadFile);
							}

						} else {
								SmsBackupHelper
										.compressFile(appContext, svFilePath,
												uploadFile);
						}

						sendProgress(0, BackupProgressHandler.uploadData, false, false);

						int ret = SmsBackupHelper.uploadFile(appContext, uploadFile, SmsBackupHelper.ctsPrefix);

						if (ret < 0)
							uploadResult = -1;
					}

					// Same sequence again for call logs, using clgPrefix and patchClg.
					if (prefs.getBoolean("backup_callog", false) && clgOk) {
						String svFilePath = tempDir + File.separator + "Clg.bkm";

						String svDirectory = tempDir + File.separator + "sv";

						String dataFileName = "Clg.bkm";

						String uploadFile = tempDir + File.separator + "upload" + File.separator + "Clg.bkm";

						if (mergeData) {
							downloadBackupFile(dataFileName,
									SmsBackupHelper.clgPrefix, svDirectory);

							File tn = new File(svDirectory + dataFileName);

							if (tn.exists() && tn.length() > 0) {

								SmsBackupHelper
										.decompressFile(appContext, svDirectory
												+ dataFileName, null);

								DeltaPatcher
										.patchClg(svFilePath, svDirectory
												+ dataFileName, uploadFile);

								SmsBackupHelper
										.compressFile(appContext, uploadFile,
												null);

							} else {
								SmsBackupHelper
										.compressFile(appContext, svFilePath,
												uploadFile);
							}

						} else {
								SmsBackupHelper
										.compressFile(appContext, svFilePath,
												uploadFile);
						}

						sendProgress(0, BackupProgressHandler.uploadData, false, false);

						int ret = SmsBackupHelper.uploadFile(appContext, uploadFile, SmsBackupHelper.clgPrefix);

						if (ret < 0)
							uploadResult = -1;
					}

					BmsUtils.writeLog("BackupRunnable::genaralBackup:Trang thai upload server:" + uploadResult);

				}

				// Saving to the card does not depend on the upload result and works from the temp
				// exports, so a category that was uploaded is also compressed here from its own
				// temp file.
				if (prefs.getBoolean("SaveFileInSDCARD", false)) {

					// Merge with the existing backup on the SD card before overwriting it
					if (prefs.getBoolean("backup_contact", false) && ctsOk) {

						String fileContact = backupPath + "Cts.bkm";
						String tempFC = tempDir + File.separator + "Cts.bkm";
						String tempSDCard = tempDir + File.separator + "tnCts.bkm";

						File tn = new File(fileContact);

						// Needs an existing non-empty card file and mergeData; the card file is
						// decompressed to tnCts.bkm and patchCts writes its result back over the
						// temp export.
						if (tn.exists() && tn.length() > 0 && mergeData) {

							SmsBackupHelper.decompressFile(appContext,
									fileContact, tempSDCard);

							DeltaPatcher.patchCts(tempFC,
									tempSDCard, tempFC);
						}

						// Runs whenever the category succeeded, so the card file is replaced even
						// when no merge took place.
						SmsBackupHelper.compressFile(appContext, tempFC,
								fileContact);

					}

					if (prefs.getBoolean("backup_sms", false) && smsOk) {

						String fileSMS = backupPath + "Mse.bkm";
						String tempFC = tempDir + File.separator + "Mse.bkm";
						String tempSDCard = tempDir + File.separator + "tnMse.bkm";

						File tn = new File(fileSMS);

						if (tn.exists() && tn.length() > 0 && mergeData) {

							SmsBackupHelper.decompressFile(appContext,
									fileSMS, tempSDCard);

							DeltaPatcher.patchMse(tempFC, tempSDCard,
									tempFC);

						}
						SmsBackupHelper.compressFile(appContext, tempFC,
								fileSMS);

					}

					if (prefs.getBoolean("backup_callog", false) && clgOk) {

						String fileCL = backupPath + "Clg.bkm";

						String tempFC = tempDir + File.separator + "Clg.bkm";
						String tempSDCard = tempDir + File.separator + "tnClg.bkm";

						File tn = new File(fileCL);

						if (tn.exists() && tn.length() > 0 && mergeData) {

							SmsBackupHelper.decompressFile(appContext,
									fileCL, tempSDCard);

							DeltaPatcher.patchClg(tempFC,
									tempSDCard, tempFC);

						}

						SmsBackupHelper.compressFile(appContext, tempFC,
								fileCL);

					}
				}

				// The handler ignores the type because the completion flag is set; only uploadOk
				// distinguishes the two messages.
				if (uploadResult > 0)
					sendProgress(1,
							BackupProgressHandler.generalBackupComplete, true, true);
				else
					sendProgress(1,
							BackupProgressHandler.generalBackupComplete, true, false);

			} else {

				BmsUtils.showMessageDialog(appContext,
						LocalizedStrings.sdCardNotMountedTexts[BkavApplication.languageIndex]);

			}
		} catch (Exception e) {
			// An exception skips the completion message, so the handler never hides the progress
			// panel for this run.
			e.printStackTrace();
		} finally {
			// Removes every temporary export, downloaded copy and upload copy; the exists check
			// covers a folder that mkdirs never created.
			if (workDir != null && workDir.exists()) {
				AntiTheftActions.deleteRecursively(workDir);
			}
		}

	}

}
