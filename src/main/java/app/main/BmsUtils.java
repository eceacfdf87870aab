/*
 * Shared static helpers and process-wide state for the app. Public static fields hold flags,
 * counters and cached values that other classes read and write directly. The methods cover bitmap
 * scaling, date formatting, MD5 and CRC-32 hex digests, contact and call-log lookups, phone number
 * normalisation, form POSTs over HTTP and HTTPS, a log file on external storage, credential file
 * storage, notifications, widget refresh, ringer muting and trial-expiry checks. Several methods
 * share the default SharedPreferences keys "HavePhoneNumber", "Have2PhoneNumber" and "MD5Pass".
 * saveCredentialsToFile, loadCredentialsFromFile, sendLogFile and clearUserData therefore write,
 * read or reset the same values. saveAudioState, muteAudio and restoreAudioState share the
 * silentMode flag and the saved audio fields, and must run in that order.
 */
package app.main;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.main.AppIdLoader;

import bms.privacy.StringDecryptor;
import app.scan.AppInfoHolder;
import app.scan.ScanHelper;
import bms.sms.SmsUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The lint suppression covers showToast, which inflates its layout with a null root because a
 * Toast view has no parent to attach to.
 */
@SuppressLint("InflateParams")
public final class BmsUtils {
	// "0123456789abcdef"
	static final byte[] HEX_DIGITS = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };

	/**
	 * None of these public static fields is synchronized. A background thread and the UI thread
	 * see whatever value was last written, with no ordering guarantee between them.
	 */
	public static String statusText = "";
	public static int previousLanguageIndex = 0;

	// spam SMS blocked and spam calls blocked since the diary was last opened
	public static int passedCount = 0;
	public static int blockedCount = 0;

	// the SMS last received, to skip its repeats
	public static String lastSender = "";
	public static String lastBody = "";
	// the verification SMS awaited confirms a new phone number
	public static boolean changingPhoneNumber = false;
	// a verification SMS is being sent; its result is awaited
	public static boolean checkEnabled = false;
	public static boolean hasPendingCheck = false;
	// the licence being bought: 1 a renewal, 2 after the licence expired
	public static int purchaseType = 0;
	// where a licence order started (5 a removal, 6 the spam diary), and the order's report detail
	public static int orderType = 0;
	public static int reportCode = 0;
	// the server's last notice, shown with the version check
	public static String serverMessage = "";
	// the private diary's counts shown on the widget
	public static int widgetState = 0;
	public static int widgetCounter = 0;
	public static int stateCode = 0;

	public static int retryCount = 0;
	public static int errorCount = 0;
	public static String lastError = "";

	public static int sendCount = 0;
	public static int pendingCount = 0;

	public static int index = 0;

	public static int mode = 0;
	public static boolean licenseChecked = false;
	public static String currentNumber = "";
	public static boolean isEnabled = false;
	public static long intervalDays = 30;
	/**
	 * updateWidget shows this text on the home-screen widget. showBackupNotification sets it back
	 * to the same literal before refreshing the widget.
	 */
	public static String versionName = "Version 3.0.10.57"; // dang dung phien
															// ban nao
	public static String passwordHash = "";
	public static String phoneNumber = "";
	public static String phoneNumber2 = "";
	public static String emailAddress = "";
	public static boolean userActivated = false;
	public static boolean dataSent = false;
	public static long lastUpdateTime = 0;
	public static int thresholdDays = 90;
	public static int timeoutSeconds = 60;
	public static int lastState = 0;
	/**
	 * Filled lazily by normalizePhoneNumberWithCountry. Each key is a country calling code without
	 * "+", mapped to the single leading digit that gets stripped when a local number starts with
	 * it.
	 */
	public static HashMap countryCodes = null;
	public static boolean loggingEnabled = false;
	public static boolean phoneSupported = false;
	public static int installState = 0;
	public static String installInfo = "";

	public static long startInstallDate = 0;
	public static long moiMuaLastDate = 0;
	public static int featureState = 0;
	public static int optionState = 0;
	public static int taskState = 0;

	public static int savedState = -1;

	/**
	 * True from a successful muteAudio until restoreAudioState runs. It stops a second mute, and
	 * it stops saveAudioState from recording the muted settings as the ones to restore.
	 */
	public static boolean silentMode = false;
	/**
	 * Action string put on the widget's click intent, so the opened activity can tell a widget
	 * launch apart from other launches.
	 */
	public static String widgetAction = "ConfigureWidget";

	/**
	 * Tinh he so lay mau (luy thua cua 2) de anh giai ma khong vuot qua 64 pixel
	 * */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Doubles the sample size while both halved dimensions, divided by it, still exceed 64.
		// For a 300x200 image the halves are 150x100: size 1 passes (150 and 100 both exceed 64),
		// so it becomes 2. Then 75 passes but 50 fails, so the result is 2 and the image decodes
		// at 150x100. Images of 64 or less on both sides get 1.
		if (height > 64 || width > 64) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > 64
					&& (halfWidth / inSampleSize) > 64) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	// Load contact photo
	public static final Bitmap loadContactPhoto(ContentResolver cr, long id) {
		Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
		InputStream input = Contacts.openContactPhotoInputStream(cr, uri);
		// A contact with no photo yields a null stream, and the method then returns null instead
		// of a bitmap.
		if (input == null) { return null; }
		Bitmap b = BitmapFactory.decodeStream(input);
		int width = b.getWidth();
		int height = b.getHeight();
		Matrix matrix = new Matrix();
		// The two factors are independent, so any photo is stretched to exactly 32x32 and its
		// aspect ratio is not kept. For example, 96x64 gives factors 0.333 and 0.5, and both map
		// to 32.
		float scaleWidth = (32.0F / width);
		float scaleHeight = (32.0F / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	public static Bitmap decodeSampledResource(Resources res, int id) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills options.outWidth and outHeight without allocating pixels.
		// calculateInSampleSize needs those sizes before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeResource(res, id, options);
		return bmp;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		// A BitmapDrawable hands back its own bitmap directly. Any other drawable is rendered at
		// its intrinsic size onto a new ARGB_8888 bitmap.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		// The bounds must match the canvas, or the drawable would paint at whatever bounds it had
		// before and could leave the bitmap partly empty.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	// Hash md5 cho tung 20 bytes o co data
	public static AppInfoHolder readFileSamples(RandomAccessFile r, String fName) throws IOException {

		// Fingerprints a file from four 20-byte windows instead of hashing the whole file. The
		// windows sit at the start, at 3/10 and 7/10 of the length, and at the last 20 bytes. For
		// a 1000-byte file they begin at 0, 300, 700 and 980. Their MD5 hex strings go into
		// summary, label, value and detail in that order.
		AppInfoHolder fs = new AppInfoHolder();
		byte[] buf = new byte[20];

		r.seek(0);
		long len = r.length();

		fs.title = fName;

		// Dau file
		int count = r.read(buf, 0, 20);
		// Any short read returns null, including a file under 20 bytes. r is closed on every
		// return, so the caller must not use it afterwards.
		if (count != 20) {
			r.close();
			return null;
		} else {
			fs.summary = md5(buf);
		}

		// Vi tri 3/10 file
		r.seek((int) ((len * 3) / 10));
		count = r.read(buf, 0, 20);
		if (count != 20) {
			r.close();
			return null;
		} else {
			fs.label = md5(buf);
		}

		// Vi tri 7/10 file
		r.seek((int) ((len * 7) / 10));
		count = r.read(buf, 0, 20);
		if (count != 20) {
			r.close();
			return null;
		} else {
			fs.value = md5(buf);
		}

		// Cuoi file
		r.seek(len - 20);
		count = r.read(buf, 0, 20);
		if (count != 20) {
			r.close();
			return null;
		} else {
			fs.detail = md5(buf);
		}

		r.close();
		return fs;
	}

	// Tra ve ngay tinh theo mili giay.
	public static String formatDateMillis(long milisecond) {
		String ret = "";
		try {
			// A new formatter is built per call, and any failure returns the empty string instead
			// of throwing.
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			Date date = new Date(milisecond);
			ret = format.format(date);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Takes two queries: the first resolves the contact's _ID from the given URI, and the second
	 * fetches the first phone number stored for that ID. The result is null when either step finds
	 * no row.
	 */
	public static String getContactPhoneNumber(Context context, Uri contactUri) {
		String id = null;
		String phoneNumber = null;
		// Getting the ID of the contact to pass as a parameter to next query
		Cursor cursor = context.getContentResolver().query(contactUri, new String[] { Contacts._ID }, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			}

			cursor.close();

		}

		// If the first query found nothing, id is still null here and is passed as the selection
		// argument.
		cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER }, // Which columns
																										// to return.
				Phone.CONTACT_ID + " = ?", // WHERE clause.
				new String[] { id }, // Arguments for WHERE clause.
				null); // Order-by clause
		if (cursor != null) {

			if (cursor.moveToFirst()) {

				phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			}

			cursor.close();
		}

		return phoneNumber;
	}

	/**
	 * Doc toan bo stream thanh chuoi, moi dong ket thuc bang "\n".
	 */
	public static final String readStream(InputStream in) {

		BufferedReader reader;
		try {
			// Decodes with the platform default charset. Each line, the last one included, gets
			// "\n", so a non-empty result always ends with a newline and any "\r\n" endings become
			// "\n". Closing the reader also closes the caller's stream.
			reader = new BufferedReader(new InputStreamReader(in));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
			reader.close();
			return builder.toString();
		} catch (IOException e) {
			// rethrown unchecked so that callers can still catch IOException
			throw BmsUtils.<RuntimeException>sneakyThrow(e);
		}
	}

	// HH:mm dd/MM/yyyy
	public static final String formatDateTimeMillis(Long time) {
		String result = "";
		try {
			// A null time throws inside the try and is swallowed, so the caller gets "".
			Date date = new Date(time.longValue());
			SimpleDateFormat sp = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
			result = sp.format(date);
		} catch (Exception e) {
		}
		return result;
	}

	// HH:mm dd/MM/yyyy
	public static final String formatDateTime(Date date) {
		// The pattern matches formatDateTimeMillis, but a null date is not caught here and throws.
		SimpleDateFormat sp = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
		return sp.format(date);
	}

	// CRC32 cua toi da 15 byte dau tien
	public final static String crc32Hex(byte[] buf) {
		// Reflected CRC-32 with polynomial 0xEDB88320, an all-ones start value and a final
		// complement. The counter breaks once it reaches 16, so only buf[0] to buf[14] are folded
		// in. buf[15] is still read before the break, so buf must hold at least 16 bytes.
		int crc = 0xffffffff;

		int count = 0;
		for (int i = 0; i < 20; i++) {
			byte c = buf[i];
			count++;
			if (count >= 16) {
				break;
			}
			// Masking with 0xff after the XOR drops the sign extension of the byte, so negative
			// byte values mix in correctly.
			int k = (crc ^ c) & 0xff;
			for (int j = 0; j < 8; j++) {
				if ((k & 1) == 1) {
					k = (k >>> 1) ^ 0xedb88320;
				} else {
					k >>>= 1;
				}
			}
			crc = (crc >>> 8) ^ k;
		}
		// Integer.toHexString drops leading zeros, so the result can be shorter than eight hex
		// digits.
		return (Integer.toHexString(~crc));
	}

	// Xoa file log
	public static void clearLogFile() {
		try {
			String state = Environment.getExternalStorageState();
			String FILE_LICENSE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PHONEGUARD/";

			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File file = new File(FILE_LICENSE);

				// Make license folder
				if (!file.exists()) {
					if (!file.mkdirs()) {
						// folder creation failure is ignored
					}
				}
				file = new File(FILE_LICENSE + "bms.log");
				if (file.exists()) {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Load thong tin nguoi dung
	public static void loadCredentialsFromFile(Context context) {
		// Reverses saveCredentialsToFile. It reads ns4.bmm, subtracts 14 from every byte and
		// splits on spaces into password hash, phone number and second phone number. It stores
		// them in preferences and broadcasts the second number. If the file holds fewer than three
		// fields, the array access throws before commit, so no preference changes.
		try {
			String state = Environment.getExternalStorageState();
			String FILE_LICENSE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PHONEGUARD/";

			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File file = new File(FILE_LICENSE);

				// Make license folder
				if (!file.exists()) {
					if (!file.mkdirs()) {
						// folder creation failure is ignored
					}
				}

				file = new File(FILE_LICENSE + "ns4.bmm");

				// Kiem tra xem co file trong thu muc
				if (file.exists() && file.isFile() && file.canRead()) {
					// lay du lieu trong file
					RandomAccessFile raf = new RandomAccessFile(FILE_LICENSE + "ns4.bmm", "r");
					int l = (int) file.length();
					byte[] buf = new byte[l];
					raf.read(buf);
					byte[] decryptBytes = new byte[l];
					for (int i = 0; i < l; i++) {
						decryptBytes[i] = (byte) (buf[i] - 14);
					}
					// The bytes are decoded with the platform default charset, the same one
					// getBytes uses when the file is written.
					String account = new String(decryptBytes);
					String[] temp = account.split(" ");
					// ghi vao du lieu
					editor.putString("MD5Pass", temp[0]);
					editor.putString("HavePhoneNumber", temp[1]);
					editor.putString("Have2PhoneNumber", temp[2]);
					editor.commit();
					// Other components receive the second stored number under the extra
					// "bms_number".
					Intent intent = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
					intent.putExtra("bms_number", temp[2]);
					context.sendBroadcast(intent);
					raf.close();
				}
			}
		} catch (FileNotFoundException f) {

			f.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Cap nhat trang thai ung dung vao widget tren man hinh home
	public static void updateWidget(Context context, Class<?> openActivity) {
		try {
			// Builds a fresh RemoteViews on each call, so the click target and the status text
			// must both be set here every time, or the update would drop them.
			RemoteViews updateviews = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);
			ComponentName thiswidget = new ComponentName(context.getPackageName(), Widget.class.getName());

			Intent intent = new Intent(context, openActivity);
			intent.setAction(widgetAction);
			// With flags 0, an equal PendingIntent that already exists is reused as is. The click
			// always opens openActivity with widgetAction.
			PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
			updateviews.setOnClickPendingIntent(R.id.widget_layout, pi);
			updateviews.setTextViewText(R.id.status_widget, versionName);

			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Updating by ComponentName pushes the same views to every placed instance of the
			// Widget provider.
			manager.updateAppWidget(thiswidget, updateviews);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the password hash from the argument and both phone numbers from preferences in
	 * ns4.bmm. The layout is "md5password phone phone2" with 14 added to each byte, the layout
	 * loadCredentialsFromFile expects. Nothing is written when external storage is not mounted.
	 */
	public static void saveCredentialsToFile(Context context, String md5password) {
		try {
			String state = Environment.getExternalStorageState();
			String FILE_LICENSE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PHONEGUARD/";
			SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File file = new File(FILE_LICENSE);

				// Make license folder
				if (!file.exists()) {
					if (!file.mkdirs()) {
						// folder creation failure is ignored
					}
				}
				// Xac lap du lieu truyen vao file
				RandomAccessFile raf = new RandomAccessFile(FILE_LICENSE + "ns4.bmm", "rw");
				// Dinh dang: "md5password phone phone2", moi byte cong them 14
				String account = "" + md5password + " "
						+ pre.getString("HavePhoneNumber", "")
						+ " "
						+ pre.getString("Have2PhoneNumber", "");
				byte[] bs = account.getBytes();
				int j = account.length();
				for (int i = 0; i < j; i++) {
					bs[i] += 14;
				}
				raf.write(bs);
				raf.close();
			}
		} catch (FileNotFoundException f) {
			f.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void showToast(Context con, String s, int time) {
		// Uses a custom layout centred on screen. The time argument is handed to setDuration,
		// which takes the Toast duration constants.
		LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast, null);
		TextView tv = (TextView) layout.findViewById(R.id.content_textview);
		tv.setText(s);
		Toast toast = new Toast(con);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(time);
		toast.show();
	}

	/**
	 * Hien thi thong bao van bang quyen sap het khi su dung bang quyen truong thanh
	 **/
	public static void showNotification(Context con, String header, String title, String day) {

		// Shows a notification that opens the licence popup activity with the days-left text as
		// extra "BMS_LICENSE_BY_DAY_LEFT". Its body shows title.
		android.support.v4.app.bb mBuilder;
		Intent intent = new Intent(con, LicensePopupForBtalkProgram.class);
		intent.putExtra("BMS_LICENSE_BY_DAY_LEFT", day);
		// FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new day extra
		// instead of keeping an older value.
		PendingIntent contentIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder = new android.support.v4.app.bb(con).a(header);
		mBuilder.d = contentIntent;
		Notification noti = mBuilder.b();
		RemoteViews contentView;
		// SDK versions above 13 use the notify layout. Older ones use the separate old-version
		// layout.
		if (android.os.Build.VERSION.SDK_INT > 13) {
			contentView = new RemoteViews(con.getPackageName(), R.layout.notify);
		} else {
			contentView = new RemoteViews(con.getPackageName(), R.layout.notify_old_version);
		}
		// The icon, content view, flags and intent are set on the built Notification, so they
		// override whatever the builder set for them.
		noti.icon = R.drawable.security_thongbao_notify;
		contentView.setImageViewResource(R.id.imagenotify, R.drawable.security_thongbao_notify_big);
		contentView.setTextViewText(R.id.texttitnotify, "Phone Guard Suite");
		contentView.setTextViewText(R.id.textnotify, title);
		noti.contentView = contentView;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		noti.contentIntent = contentIntent;
		NotificationManager mNotifyMgr = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes each call replace the previous licence notification instead of
		// stacking a new one.
		int mNotificationId = 2014;

		mNotifyMgr.notify(mNotificationId, noti);

	}

	/**
	 * Ham thuc hien copy tu input stream toi outputstream .
	 * 
	 * @param in ,out
	 * @throws IOException
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Copies in 1 KB chunks until end of stream. Neither stream is closed here, so the caller
		// owns both.
		byte buf[] = new byte[1024];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
	}

	/**
	 * Ham ghi log ra thiet bi.
	 * 
	 * @param message
	 */
	public static synchronized void writeLog(String message) {
		// Synchronized on the class so lines from different threads do not interleave. Each call
		// appends one line, a "yyyy-MM-dd-HH-mm-ss" timestamp, a colon, the message and a newline,
		// to bms.log in the log folder.
		try {
			String state = Environment.getExternalStorageState();
			String FILE_LICENSE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PHONEGUARD/";
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File file = new File(FILE_LICENSE);

				// Make license folder
				if (!file.exists()) {
					if (!file.mkdirs()) {
						// folder creation failure is ignored
					}
				}

				RandomAccessFile raf = null;

				try {
					// Mo file cho phep doc va ghi
					raf = new RandomAccessFile(FILE_LICENSE + "bms.log", "rw");
					// Goi ham con tro tro den cuoi file
					raf.seek(new File(FILE_LICENSE + "bms.log").length());

					SimpleDateFormat sp =
							new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
					String s = sp.format(new Date());
					String wlog = s + ":" + message + "\n";
					raf.write(wlog.getBytes());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (raf != null) {
						try {
							raf.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ham ghi log voi tieu de.
	public static synchronized void log(String source, String message) {

		// Shares the class lock with writeLog. Java monitors are reentrant, so the nested call
		// does not block, and the line reads "LOG::source::message".
		writeLog("LOG::" + source + "::" + message);
	}

	/**
	 * Ham thuc hien copy 1 file tu phan assets goc.
	 * 
	 * @param context,
	 *            filename, file_to_copy
	 * @return true neu copy thanh cong
	 */
	private static boolean copyAsset(Context context, String filename, String file_to_copy) {
		// Returns false on any IOException while opening, writing or closing, so a partly written
		// target file can remain.
		AssetManager assetManager = context.getAssets();

		InputStream in = null;
		OutputStream out = null;
		boolean result = true;
		try {
			// mo flie theo dinh dang doc stream.
			in = assetManager.open(filename);
			File f = new File(file_to_copy);
			out = new FileOutputStream(f);
			// ghi ra thiet bi.
			copyStream(in, out);
			in.close();
			out.flush();
			out.close();

		} catch (IOException e) {
			result = false;
		}
		return result;
	}

	// Sao chep file log roi gui len server
	public static boolean sendLogFile(String filepath, Context context) {
		// Copies the file at filepath into a new file named "HH-mm-ss-<HavePhoneNumber>.txt" in
		// the log folder. It then uploads that copy as multipart POST with the stored email, phone
		// number and password hash. Success shows only in the preference SendLogFileSuccess being
		// set to 1; the return value is false on every path.
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		if (pre != null) {
			String username = pre.getString("HavePhoneNumber", "");
			String password = pre.getString("MD5Pass", "123654");
			String receiver = pre.getString("BMISEmail", "");
			String FILE_LICENSE =
					Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PHONEGUARD"
							+ File.separator;
			String state = Environment.getExternalStorageState();

			SharedPreferences sharePref =
					PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			Calendar calendar = Calendar.getInstance();
			// At 09:05:07 with no phone number stored, this yields "09-05-07-.txt".
			String timelog =
					String.format("%1$tH", calendar) + "-" + String.format("%1$tM", calendar) + "-"
							+ String.format("%1$tS", calendar) + "-"
							+ sharePref.getString("HavePhoneNumber", "") + ".txt";
			File file1 = new File(FILE_LICENSE + timelog);
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(filepath);

				try {
					InputStream in = new FileInputStream(file);

					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					StringBuffer buff = new StringBuffer();
					String line = null;
					while ((line = reader.readLine()) != null) {
						buff = buff.append(line + "\n");
					}

					reader.close();

					FileOutputStream fos = new FileOutputStream(file1);

					fos.write(buff.toString().getBytes());

					fos.close();
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			DefaultHttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.RFC_2109);
			// The upload URL is decrypted once and cached in ServerConfig, so later calls skip
			// decryption.
			if (ServerConfig.logUploadUrl == null) {
				ServerConfig.logUploadUrl = StringDecryptor.decryptString(
						"lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuFQ/fW3ObM9ijj7d/qLVjKF9CtgGynt/p0=");
			}

			HttpPost httppost = new HttpPost(ServerConfig.logUploadUrl);

			MultipartEntity mltentity = new MultipartEntity();
			try {
				// Disabling expect-continue makes the client send the body straight away instead
				// of first waiting for a "100 Continue" reply.
				httpclient.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				FileBody filebody = new FileBody(file1);
				mltentity.addPart("file", filebody);
				mltentity.addPart("email", new StringBody(receiver));
				mltentity.addPart("TYPE", new StringBody("text/xml"));
				mltentity.addPart("os_type", new StringBody("2"));

				mltentity.addPart("username", new StringBody(username));

				mltentity.addPart("password", new StringBody(password));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.getLocalizedMessage();
			}

			httppost.setEntity(mltentity);

			try {
				HttpResponse rp = httpclient.execute(httppost);
				if (rp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = readStream(rp.getEntity().getContent());
					// Only an HTTP 200 whose body contains "result:1" counts as delivered. Only
					// then is the local copy deleted and the success preference set.
					if (result.contains("result:1")) {// file sent success
						if (!file1.delete()) {
							// deletion failure is ignored
						}
						SharedPreferences.Editor edit =
								PreferenceManager.getDefaultSharedPreferences(context).edit();
						edit.putInt("SendLogFileSuccess", 1);
						edit.commit();
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				e.getMessage();
			}

		}

		return false;
	}

	/**
	 * Compares dotted numeric versions component by component and returns the first non-zero
	 * difference. "3.0.10" against "3.0.9" gives 10 - 9 = 1. The loop follows verA's components,
	 * so verB needs at least as many while they match. If verB is longer with an equal prefix, the
	 * result is 0.
	 */
	public static int compareVersions(String verA, String verB) {
		int res = 0;
		StringTokenizer tA = new StringTokenizer(verA, ".");
		StringTokenizer tB = new StringTokenizer(verB, ".");
		while (tA.hasMoreElements() && res == 0) {
			res = Integer.parseInt(tA.nextToken()) - Integer.parseInt(tB.nextToken());
		}
		return res;
	}

	/**
	 * Ham thuc hien chuan hoa so dien thoai. "+84..." --> "0..."
	 * 
	 * @param number
	 * @return
	 */
	public static String normalizePhoneNumber(String number) {
		String result = number;
		// For example, "+84912" becomes "0912". Numbers without the prefix are returned unchanged.
		if (result.startsWith("+84")) {
			result = result.replace("+84", "0");
		} // end if
		return result;
	}

	// dd/MM/yyyy
	public static final String formatDate(Date date) {
		SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		return sp.format(date);
	}

	/**
	 * Phuong thuc tao md5, tren input mang byte, output chuoi hex.
	 */
	public static String md5(byte[] input) {
		// Lowercase hex, zero-padded to two digits per byte, so a digest is always 32 characters.
		// Byte 0x0A becomes "0a". If MD5 were unavailable, the result would be "".
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input);
			byte[] output = md.digest();
			StringBuffer sb = new StringBuffer();
			String tempResult;
			for (int i = 0; i < output.length; i++) {
				tempResult = Integer.toHexString(0xff & output[i]);
				if (tempResult.length() == 1) {
					sb.append('0');
				}
				sb.append(tempResult);
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Kiem tra thiet bi co noi mang duoc hay khong
	 * 
	 * @param context
	 * @return True - Co noi mang duoc, False - khong noi mang duoc
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();

		// No active network gives null info, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * Ham thuc hien: Kiem tra so dien thoai co ton tai trong danh ba hay khong.
	 */
	public static final boolean isContactExists(final Context context, final String number) {
		// number is the phone number
		Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		// Uses the contacts PhoneLookup filter, which matches the number as the provider
		// normalises it. Any matching row means true, and the cursor is closed on both paths.
		String[] mPhoneNumberProjection = { PhoneLookup._ID, PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME,
				PhoneLookup.PHOTO_ID };
		Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
		try {
			if (cur != null && cur.moveToFirst()) { return true; }

		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return false;
	}

	/**
	 * Kiem tra goi tin co cai dat tren thiet bi khong
	 * 
	 * @param uri
	 * @param context
	 * @return true/false
	 */
	public static boolean isPackageInstalled(String uri, Context context) {
		boolean installed = false;
		try {
			// The parameter holds a package name. Any exception, including an unknown package, is
			// treated as not installed.
			context.getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (Exception e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Ham thuc hien kiem tra trang thai GPS tren mobile.
	 */
	public static boolean isGpsEnabled(Context context) {
		final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Ham thuc hien: Lay ten trong danh ba (hoac SIM) theo so dien thoai.
	 */
	public static final String getContactName(Context context, final String number) {
		// Looks in the contacts provider first, then scans the SIM phonebook. Returns "" when
		// neither finds a name or either lookup throws.
		Cursor cursor = null;

		try {
			Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

			String name = "";
			String[] projection = { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME };

			cursor =
					context.getContentResolver().query(uri, projection, PhoneLookup.HAS_PHONE_NUMBER + " = '1'",
							null, null);

			if (cursor != null && cursor.moveToFirst()) {

				// If the cursor returned is valid, get the contact name
				name = cursor.getString(1);
				// Returning inside try still runs finally, so this cursor is closed before the SIM
				// lookup reuses the variable.
				return name;
			}
		} catch (RuntimeException re) {
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		try {
			Uri simUri = Uri.parse("content://icc/adn");
			String[] simProjection = { "number", "name" };
			cursor =
					context.getContentResolver().query(simUri, simProjection, PhoneLookup.HAS_PHONE_NUMBER + " = '1'",
							null, null);
			// A null cursor from the SIM provider throws here and is caught, so the method falls
			// through to "".
			final int PHONES_NAME_INDEX = cursor.getColumnIndex("name");
			final int PHONES_NUMBER_INDEX = cursor.getColumnIndex("number");

			while (cursor.moveToNext()) {
				// Get the contact's telephone number
				String sNumber = cursor.getString(PHONES_NUMBER_INDEX);
				// A SIM entry loses spaces, hyphens and one leading 0. It matches when number ends
				// with what is left and is fewer than 6 characters longer. SIM "0123 456" becomes
				// "123456", and number "99123456" is 2 longer, so that entry matches.
				sNumber = sNumber.replace(" ", "").replace("-", "");
				if (sNumber.startsWith("0")) {
					sNumber = sNumber.substring(1, sNumber.length());
				}
				if (number.endsWith(sNumber) && (number.length() - sNumber.length()) < 6) {
					// Matching SIM entry, return its name
					String name = cursor.getString(PHONES_NAME_INDEX);
					return name;
				}
			}
		} catch (RuntimeException re) {
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}

	public static String postHttp(String url, String post) {

		HttpURLConnection connection = null;
		StringBuffer result = new StringBuffer();
		try {

			URL u = new URL(url);

			connection = (HttpURLConnection) u.openConnection();
			// setDoOutput switches HttpURLConnection to POST. The fixed-length mode sends exactly
			// the body's byte count in the default charset without buffering it all.
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(post.getBytes().length);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Content-Length", "" + Integer.toString(post.getBytes().length));
			connection.setRequestProperty("Content-Language", "en-US");

			connection.setUseCaches(false);
			connection.setDoInput(true);
			// Only the connect timeout is set to 60 seconds, and no read timeout is set here.
			connection.setConnectTimeout(60 * 1000);

			// Send request
			OutputStream out = new BufferedOutputStream(connection.getOutputStream());
			out.write(post.getBytes());
			out.flush();
			out.close();

			// Get Response
			InputStream is = new BufferedInputStream(connection.getInputStream());
			// The response is collected with "\n" after every line. A malformed URL or an I/O
			// error returns null, and the connection is disconnected either way.
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = rd.readLine()) != null) {
				result.append(line);
				result.append('\n');
			}
			rd.close();
			return result.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	// ham nay de kiem tra xem ung dung co phai tren he thong ko
	private static boolean isSystemApp(String packageName, Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			// FLAG_SYSTEM marks preinstalled system packages. An unknown package throws, and that
			// is caught and reported as false.
			if ((info != null) && (((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0))) { return true; }
		} catch (final Exception e) {
		}
		return false;
	}

	public static final long getContactId(final Context context, final String number) {
		Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		String[] mPhoneNumberProjection = { PhoneLookup._ID, PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME,
				PhoneLookup.PHOTO_ID };
		Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
		try {
			// Returns the first matching contact's _ID read as int and widened to long, or 0 when
			// the lookup has no rows.
			if (cur.moveToFirst()) { return cur.getInt(0); }
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return 0;
	}

	/**
	 * Splits on delim as a literal string, not a regex, and drops empty pieces. "a,,b," with ","
	 * gives [a, b]: the empty piece between the commas and the empty tail are skipped. Null input
	 * returns null, and any exception also returns null.
	 */
	public static ArrayList splitString(String input, String delim) {
		ArrayList result = null;

		try {
			int i = 0;
			if (input != null) {
				result = new ArrayList();
				int len = delim.length();
				i = 0;
				int k = input.indexOf(delim, i);
				String sub;

				while (k != -1) {
					sub = input.substring(i, k);
					if (sub.length() > 0) {
						result.add(sub);
					}
					i = k + len;
					k = input.indexOf(delim, i);
				}

				sub = input.substring(i, input.length());
				if (sub.length() > 0) {
					result.add(sub);
				}
			}
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	public static void startBackgroundTask(Context context) {
		// Each call starts a new thread. Nothing here stops two checks from running at once.
		LicenseCheckThread syncThread = new LicenseCheckThread(context);
		syncThread.start();
	}

	/**
	 * The suppression covers the SecureRandom passed to SSLContext.init below.
	 */
	@SuppressLint("TrulyRandom")
	public static String postHttps(String urlString, String postData) {
		URL url;
		HttpsURLConnection connection = null;
		StringBuffer buff = null;
		try {
			url = new URL(urlString);
			connection = (HttpsURLConnection) url.openConnection();

			SSLContext context = SSLContext.getInstance("TLS");
			// Null key and trust managers make the context use the platform defaults, so server
			// certificates are checked against the system trust store.
			context.init(null, null, new SecureRandom());

			connection.setSSLSocketFactory(context.getSocketFactory());

			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(postData.getBytes().length);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Content-Language", "en-US");

			// POST is set explicitly as well as doOutput, and the body is form-urlencoded like
			// postHttp.
			connection.setRequestMethod("POST");

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setConnectTimeout(60 * 1000);

			// Send request
			OutputStream out = new BufferedOutputStream(connection.getOutputStream());
			out.write(postData.getBytes());
			out.flush();
			out.close();

			// Get Response
			InputStream is = new BufferedInputStream(connection.getInputStream());
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			buff = new StringBuffer();
			while ((line = rd.readLine()) != null) {
				buff.append(line);
				buff.append('\n');
			}
			rd.close();
		} catch (MalformedURLException e) {
			// Every failure, including TLS setup errors, returns null. On success the body comes
			// back with a newline after each line.
			return null;
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (KeyManagementException e) {

			return null;
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}

		}
		return buff.toString();
	}

	public static void startSyncTask(Context context) {
		// Starts a new PhoneNumberCheckThread on each call.
		PhoneNumberCheckThread mPhoneNumberCheckThread = new PhoneNumberCheckThread(context);
		mPhoneNumberCheckThread.start();
	}

	public static void showMessageDialog(Context context, String msg) {
		final Dialog dialog = new Dialog(context, R.style.ThemeDialogCustom);
		dialog.setContentView(R.layout.alert_message_layout);
		TextView tv = (TextView) dialog.findViewById(R.id.text);
		tv.setText(msg);
		Button buttonOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
		// LocalizedStrings arrays are indexed by the app's current language index, so that index
		// must stay within each array's bounds.
		buttonOk.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		// if button is clicked, close the custom dialog
		buttonOk.setOnClickListener(new DismissDialogListener3(dialog));
		dialog.show();
	}

	/**
	 * Tra ve so dien thoai sau khi chuan hoa theo tung quoc gia
	 * 
	 * @param context
	 * @param phone
	 * @return
	 */
	public static String normalizePhoneNumberWithCountry(Context context, String phone) {
		// Strips formatting, then removes the country calling code or a local trunk digit, leaving
		// the national number without its leading digit. The country code comes from the
		// "countrycode" preference, or else from a preference keyed by the network country ISO.
		// Its first character is dropped, so "+84" becomes "84". Non-numeric input, or any
		// exception, returns the input unchanged.
		String mBuff = phone;
		try {
			// Spaces, hyphens, parentheses and commas are removed before the numeric test.
			String number = phone.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace(",", "");
			if (SmsUtils.isNumeric(number)) {

				boolean hasCountry = false;
				HashMap codeMap = BmsUtils.countryCodes;
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
				String countrycode = pref.getString("countrycode", "");
				if (countrycode.length() == 0) {
					TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String countryIso = manager.getNetworkCountryIso();
					countrycode = pref.getString(countryIso, "");
				}

				if (countrycode.length() > 0) {
					countrycode = countrycode.substring(1);
				}

				if (number.startsWith("+")) {
					number = number.substring(1);
				}

				// With country code "84", "+84 912-345" becomes "84912345" and then "912345". An
				// empty country code also matches here, removes nothing, and skips the trunk-digit
				// step below.
				if (number.startsWith(countrycode)) {
					number = number.substring(countrycode.length());
					hasCountry = true;
				}

				// Built once and cached in countryCodes. Each value is the digit removed when a
				// number lacking its country code starts with it.
				if (codeMap == null) {
					codeMap = new HashMap();
					codeMap.put("998", "8");
					codeMap.put("1", "1");
					codeMap.put("52", "1");
					codeMap.put("1876", "1");
					codeMap.put("36", "6");
					codeMap.put("7", "8");
					BmsUtils.countryCodes = codeMap;
				}

				if (hasCountry == false && codeMap != null) {
					if (codeMap.containsKey(countrycode)) {

						String defaultCode = (String) codeMap.get(countrycode);
						// With code "7", "89161234" does not start with "7". It starts with the
						// mapped "8", so it becomes "9161234". Codes not in the map fall back to
						// removing a leading "0".
						if (number.startsWith(defaultCode)) {
							// This is main mobile of US or RUSSIA
							number = number.substring(1); // Cut the code
						}
						else { // Cut the code first 0
							if (number.startsWith("0")) {
								number = number.substring(1);
							}
						}
					}
					else { // Cut the code first 0
						if (number.startsWith("0")) {
							number = number.substring(1);
						}
					}
				}
				mBuff = number;
			}

		} catch (Exception e) {

		}
		return mBuff;
	}

	public static void startUpdateTask(Context context) {
		// Each call starts a new ExpiryChecker thread.
		ExpiryChecker mUpdateDownloadThread = new ExpiryChecker(context);
		mUpdateDownloadThread.start();
	}

	// ham buil intent cai dat ban update
	public static Intent buildInstallIntent(Context context, String name) {
		// Copies the named asset into the app's private files folder. It then makes the copy
		// world-readable through chmod so the package installer, running in another process, can
		// open it. The intent targets the system package installer with the APK MIME type. null is
		// returned only if running chmod throws.
		File file = new File(context.getFilesDir(), name);
		try {
			copyAsset(context, name, file.getAbsolutePath());
			String command = "chmod 777 " + file.getAbsolutePath();

			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			return null;
		}
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setPackage("com.android.packageinstaller");
		installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return installIntent;
	}

	public static void logDeviceInfo(Context context) {

		// Writes device ID, software version, SDK level, model, codename and ROM version to
		// bms.log. It then logs other apps that receive SMS broadcasts, and non-system apps asking
		// for permissions to kill or restart other packages.
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		BmsUtils.writeLog("DeviceId:" + tm.getDeviceId());
		BmsUtils.writeLog("DeviceSoftwareVersion:" + tm.getDeviceSoftwareVersion());
		BmsUtils.writeLog("OS version:" + android.os.Build.VERSION.SDK_INT);
		BmsUtils.writeLog("MODEL:" + android.os.Build.MODEL);
		BmsUtils.writeLog("CODENAME:" + android.os.Build.VERSION.CODENAME);
		BmsUtils.writeLog("ROM:" + BMSActivity.getRomVersion());

		// Log SMS Receiver
		PackageManager pm = context.getPackageManager();
		final Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		final List<ResolveInfo> matches = pm.queryBroadcastReceivers(intent, 0);

		StringBuilder sb = new StringBuilder("");
		String Log = "";
		// Each loop stops at the first receiver from this app's own package, so only receivers
		// listed before it are logged.
		for (ResolveInfo resolveInfo : matches) {
			if (resolveInfo.activityInfo.packageName.equals(context.getApplicationContext().getPackageName())) {
				break;
			}
			String name = resolveInfo.activityInfo.loadLabel(pm).toString();
			// The duplicate check is a substring test on the text built so far. A label contained
			// in an earlier entry is therefore skipped too.
			if (!Log.contains(name)) {
				sb.append(name + " - " + resolveInfo.activityInfo.packageName + "; ");
			}
			Log = sb.toString();
		}

		final Intent intent1 = new Intent("android.provider.Telephony.SMS_DELIVER");
		final List<ResolveInfo> matches1 = pm.queryBroadcastReceivers(intent1, 0);

		for (ResolveInfo resolveInfo : matches1) {
			if (resolveInfo.activityInfo.packageName.equals(context.getApplicationContext().getPackageName())) {
				break;
			}
			String name = resolveInfo.activityInfo.loadLabel(pm).toString();
			if (!Log.contains(name)) {
				sb.append(name + " - " + resolveInfo.activityInfo.packageName + "; ");
			}
			Log = sb.toString();
		}
		BmsUtils.writeLog("SMS Receiver:" + Log);

		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		sb = new StringBuilder("");
		for (PackageInfo info : packages) {

			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}

			// The app excludes itself by comparing each package's label with its own display
			// label.
			if (info.applicationInfo.loadLabel(pm).toString().equals("Phone Guard Suite")) {
				continue;
			}

			String[] requestedPermissions = info.requestedPermissions;
			if (requestedPermissions != null) {
				for (int i = 0; i < requestedPermissions.length; i++) {
					if (requestedPermissions[i].equals("android.permission.KILL_BACKGROUND_PROCESSES")
							|| (requestedPermissions[i].equals("android.permission.RESTART_PACKAGES"))) {
						sb.append(info.applicationInfo.loadLabel(pm).toString() + "; ");
						break;
					}
				}
			}
		}

		BmsUtils.writeLog("Kill process:" + sb.toString());
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static String getAccountEmail(Context context) {
		String accountName = "";
		try {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			AccountManager manager = AccountManager.get(context);
			Account[] accounts = manager.getAccounts();
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {

					return account.name;
				}
			}
		} catch (Exception e) {
		}
		return accountName;

	}

	public static boolean hasMissedCall(Context context, String currentNumber) {
		boolean result = false;
		String columns[] = { CallLog.Calls._ID, CallLog.Calls.NUMBER,
				CallLog.Calls.TYPE, CallLog.Calls.IS_READ };
		// Sorting by _ID descending puts the newest call first, and only that row is examined.
		Cursor callLogCursor =
				context.getContentResolver().query(Uri.parse("content://call_log/calls"), columns, null, null,
						"Calls._ID DESC");
		if (callLogCursor != null && callLogCursor.getCount() > 0) {
			callLogCursor.moveToFirst();
			String number =
					callLogCursor.getString(callLogCursor
							.getColumnIndex(CallLog.Calls.NUMBER));
			int isRead = callLogCursor.getInt(callLogCursor.getColumnIndex(CallLog.Calls.IS_READ));
			// True only when the newest call's number equals the argument exactly and is not
			// marked read. A different format of the same number does not match.
			if (number.equals(currentNumber) && (isRead != 1)) {
				result = true;
			}
		}
		if (callLogCursor != null) {
			callLogCursor.close();
		}
		return result;
	}

	public static void openMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market URI opens the store page for package "bms.main". startActivity throws if no
		// app handles it.
		intent.setData(Uri.parse("market://details?id=bms.main"));
		context.startActivity(intent);
	}

	public static boolean isPackageTrusted(Context ctx, String app) {
		PackageManager pm = ctx.getPackageManager();

		// Don't test system apps
		if (isSystemApp(app, ctx)) { return true; }

		try {
			PackageInfo pkg = pm.getPackageInfo(app, PackageManager.GET_SIGNATURES);

			String[] digest = new String[0];
			Signature[] certs = pkg.signatures;
			if (certs != null && certs.length > 0) {
				digest = new String[certs.length];
				for (int i = 0; i < certs.length; i++) {
					// Each signing certificate's character encoding is hashed with
					// ScanHelper.sha1Hex. These fingerprints and a digest of the APK file at
					// sourceDir go to ScanHelper.classifyPackagePermissions.
					String sig = new String(certs[i].toChars());
					String fingerPrint = ScanHelper.sha1Hex(sig);
					digest[i] = fingerPrint;
				}
			}
			// Check signature and priority
			int priority = ScanHelper.classifyPackagePermissions(ctx, pkg.packageName, digest,
					ScanHelper.readFileDigest(pkg.applicationInfo.sourceDir));

			// Only a classification of 1 returns true. Any other value, or any exception, returns
			// false.
			if (priority == 1) { return true; }
		} catch (Exception ex) {
		}
		return false;
	}

	public static void startDownloadTask(Context context) {
		// OrderResubmitThread is used as a Runnable here and wrapped in a new Thread, unlike the
		// other start methods.
		OrderResubmitThread mDownloadRunnable = new OrderResubmitThread(context);
		Thread thread = new Thread(mDownloadRunnable);
		thread.start();
	}

	public static void showBackupNotification(Context context) {

		Intent intent2 = new Intent(context, BMSActivity.class);
		intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent =
				PendingIntent.getActivity(context, 0, intent2,
						PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		// CAN_SHOW_BACKUP is committed before the notification is built, so other code sees the
		// reminder as shown even if building it fails later.
		editor.putBoolean("CAN_SHOW_BACKUP", true);
		editor.commit();

		android.support.v4.app.bb mBuilder;
		final int version = android.os.Build.VERSION.SDK_INT;
		// Both branches set the same title, text, icon and tap intent. Only Jelly Bean and later
		// also get the minimum priority constant, which exists only from that version.
		if (version >= Build.VERSION_CODES.JELLY_BEAN) {
			mBuilder =
					new android.support.v4.app.bb(context).a("Phone Guard Suite")
							.b(LocalizedStrings.backupReminderMessage[BkavApplication.languageIndex])
							.a(R.drawable.favicon);
			mBuilder.j = Notification.PRIORITY_MIN;
			mBuilder.d = contentIntent;
		} else {
			mBuilder =
					new android.support.v4.app.bb(context).a("Phone Guard Suite")
							.b(LocalizedStrings.backupReminderMessage[BkavApplication.languageIndex])
							.a(R.drawable.favicon);
			mBuilder.d = contentIntent;
		}

		Notification notification = mBuilder.b();

		RemoteViews contentView;

		if (android.os.Build.VERSION.SDK_INT > 13) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
		} else {
			contentView = new RemoteViews(context.getPackageName(), R.layout.notify_old_version);
		}
		contentView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		contentView.setTextViewText(R.id.texttitnotify, "Phone Guard Suite");
		contentView.setTextViewText(R.id.textnotify,
				LocalizedStrings.backupReminderMessage[BkavApplication.languageIndex]);
		notification.contentView = contentView;
		// Assigning flags replaces any set earlier with only FLAG_ONGOING_EVENT. The notification
		// is not cancelled by a tap and stays until code cancels id 1411.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentIntent = contentIntent;

		NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int mNotificationId = 1411;
		mNotifyMgr.notify(mNotificationId, notification);

		versionName = "Version 3.0.10.57";
		BmsUtils.updateWidget(context, BMSActivity.class);
	}

	/**
	 * Cached AudioManager and the ringer settings recorded by saveAudioState. The three saved
	 * values start at -1 until a save happens.
	 */
	static AudioManager audioManager = null;
	static int savedVolume = -1;
	static int savedRingerMode = -1;
	static int savedAudioMode = -1;

	// Luu che do am thanh hien tai truoc khi tat tieng; false neu dang o che do tat tieng
	public static boolean saveAudioState(Context ctx) {
		boolean result = true;
		try {
			if (!silentMode) {
				result = true;
				if (audioManager == null) {
					audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
				}
				savedAudioMode = audioManager.getMode();
				savedRingerMode = audioManager.getRingerMode();
				savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

			}
			else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	/**
	 * Expects saveAudioState to have run before muteAudio, so the saved fields hold real settings
	 * instead of their initial values. When not muted it changes nothing and still returns true.
	 */
	public static boolean restoreAudioState(Context ctx) {
		boolean result = true;
		try {
			if (silentMode) {
				if (audioManager == null)
					audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
				audioManager.setMode(savedAudioMode);
				audioManager.setRingerMode(savedRingerMode);
				audioManager.setStreamVolume(AudioManager.STREAM_RING, savedVolume, 0);
				audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
				silentMode = false;
			}
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Sets silentMode before touching the audio service. If setting the ringer then throws, the
	 * flag stays true and a later restoreAudioState still runs. A second call while muted returns
	 * false.
	 */
	public static boolean muteAudio(Context ctx) {
		boolean result = true;
		try {
			if (!silentMode) {
				result = true;
				silentMode = true;
				if (audioManager == null)
					audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);

			}
			else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	// Lay dia chi MAC cua wifi
	public static String getMacAddress2(Context context) {
		String mac = null;
		try {
			WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			mac = manager.getConnectionInfo().getMacAddress();
			if (mac == null || mac.length() == 0) {
				if (manager.isWifiEnabled() == true) {
					mac = manager.getConnectionInfo().getMacAddress();
				} else {
					manager.setWifiEnabled(true);
					mac = manager.getConnectionInfo().getMacAddress();
					manager.setWifiEnabled(false);
				}
			}
		} catch (Exception e) {
			mac = null;
		}
		return mac;
	}

	// Hien thi hop thoai chon mo cai dat wifi hoac mang di dong
	public static void showAlertDialog(Context context) {
		DialogInterface.OnClickListener positveClickListener =
				new WifiSettingsClickListener(context);

		DialogInterface.OnClickListener neutralClickListener =
				new WirelessSettingsClickListener(context);
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Phone Guard Suite");
		alert.setMessage(LocalizedStrings.noInternetMessages2[BkavApplication.languageIndex]);
		alert.setPositiveButton(LocalizedStrings.wifiTexts[BkavApplication.languageIndex], positveClickListener);
		alert.setNeutralButton(LocalizedStrings.mobileNetworkTexts[BkavApplication.languageIndex],
				neutralClickListener);
		alert.setOnCancelListener(new DialogCancelListener());
		alert.setNegativeButton(LocalizedStrings.noLabels[BkavApplication.languageIndex], null);
		alert.setIcon(android.R.drawable.ic_dialog_alert);

		alert.show();

	}

	public static void startPrivacyCheck(Context context) {
		try {
			// The phone number task starts only when AppIdLoader returns an empty array. Any
			// exception, a null array included, is swallowed and no task starts.
			if (AppIdLoader.loadAppId(context.getApplicationContext()).length == 0) {
				Thread thread =
						new Thread(new ApplyPhoneNumberTask(context));
				thread.start();
			}
		} catch (Exception ex) {
		}
	}

	public static void updateLanguage(Context context) {
		String lang = Locale.getDefault().getLanguage();

		SharedPreferences pref =
				PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		// The stored "phone_language" defaults to "vi". When it equals the system language, only
		// the existing "language" value is rewritten, and the app's language index is not touched.
		String langPref = pref.getString("phone_language", "vi");

		if (lang.equals(langPref)) {// so sanh voi language cu neu bang tuc la chua thay doi
			editor.putInt("language", pref.getInt("language", 1));
			editor.commit(); // commit xuong xml luu lai
		}
		else {
			editor.putString("phone_language", lang);
			editor.commit();
			context.getApplicationContext();
			// value: vi =1, th =3, en= 0;
			if (lang.equals("vi")) {
				editor.putInt("language", 1);
				editor.commit();
			} // value=1 tuc la lua chon language la vi
			else if (lang.equals("th")) {// thai
				editor.putInt("language", 3);
				editor.commit();
			}
			else if (lang.equals("en")) { // english
				editor.putInt("language", 0);
				editor.commit();
			}
			else if (lang.equals("ar")) { // arabic
				editor.putInt("language", 6);
				editor.commit();
			}
			else if (lang.equals("in")) { // indonesian
				editor.putInt("language", 7);
				editor.commit();
			}
			else if (lang.equals("ko")) { // korean
				editor.putInt("language", 5);
				editor.commit();
			}
			else if (lang.equals("hi")) {// hindi
				editor.putInt("language", 4);
				editor.commit();
			}
			else { // mac dinh viet nam
				editor.putInt("language", 1);
				editor.commit();
			}

			// This index selects entries in the LocalizedStrings arrays, so every array must hold
			// an entry for each value above.
			BkavApplication.languageIndex = pref.getInt("language", 1);
		}
	}

	public static boolean isTrialExpired(Context context) {
		// An "active" account is never expired. Otherwise a stored reminder date gives a 3-day
		// window, and without one the start date gives a 7-day window. Any exception, such as an
		// unparsable update date, returns false.
		try {
			SharedPreferences pre =
					PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			SharedPreferences.Editor editor = pre.edit();
			boolean active = pre.getBoolean("active", false);
			if (active) {
				return false;
			}

			long startInstallDate = pre.getLong("START_INSTALL_DATE_MILISECOND", 0);

			long today = System.currentTimeMillis();

			long moiMuaDate =
					pre.getLong("MOI_MUA_LAST_DATE_MILISECOND", 0);
			if (moiMuaDate > 0) {// ngay bam nhac moi
				// 3 ngay
				long trail = 259200000L;

				if ((today - moiMuaDate) > trail) {
					return true;
				}
				else {
					return false;
				}
			}

			if (startInstallDate == 0) {
				String time = pre.getString("Last time update", "");
				// A stored "Last time update" marks an existing user, and its dd/MM/yyyy date
				// becomes the saved start date.
				if (time.length() > 0) { // neu co thoi gian cap nhat la nguoi dung cu
					SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
					java.util.Date date = sp.parse(time);
					startInstallDate = date.getTime();
					// luu startInstallDate
					editor.putLong("START_INSTALL_DATE_MILISECOND", startInstallDate);
					editor.commit();
					long delta = today - startInstallDate;
					// 10 ngay
					if ((delta) > 864000000L) {
						startInstallDate =
								today
										- ((today % 3L) * 86400000L);
						editor.putLong("MOI_MUA_LAST_DATE_MILISECOND",
								startInstallDate);
						editor.commit();
						return false;
					}
				}
				else {
					startInstallDate = today;
					// luu startInstallDate
					editor.putLong("START_INSTALL_DATE_MILISECOND", today);
					editor.commit();
				}
			}

			// With no reminder date, expiry comes when more than 604800000 ms, seven days, have
			// passed since the start. A start eight days ago returns true.
			long delta = today - startInstallDate;
			// 7 ngay
			long trail = 604800000L;

			if ((delta) > trail) {
				return true;
			}
			else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static String getDefaultSmsPackage(Context context) {
		String defaultPkg = "null";
		// Below Lollipop the result is the four-letter string "null", not a null reference.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			defaultPkg = Telephony.Sms.getDefaultSmsPackage(context);
		}

		return defaultPkg;
	}

	public static void clearUserData(Context context) {
		// Clears the customer profile, password, phone numbers, account name and email preferences
		// in one commit. It sets date_end to -1 and the active and user-existed flags to false, so
		// isTrialExpired goes back to the trial-date checks.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// reset customerProInfoAddress
		editor.putString("customerProInfoAddress", "");
		// reset customerProInfoPhoneNumber
		editor.putString("customerProInfoPhoneNumber", "");
		// reset customerProInfoEmail
		editor.putString("customerProInfoEmail", "");
		// reset customerProInfoName
		editor.putString("customerProInfoName", "");
		// reset customerProInfoCard
		editor.putString("customerProInfoCard", "");
		// reset PLAIN_TEXT_PASS
		editor.putString("PLAIN_TEXT_PASS", "");
		// reset MD5Pass
		editor.putString("MD5Pass", "");
		// reset Have2PhoneNumber
		editor.putString("Have2PhoneNumber", "");
		// reset HavePhoneNumber
		editor.putString("HavePhoneNumber", "");
		// reset customerProInfoCard
		editor.putString("customerProInfoCard", "");
		editor.putString("customerProInfoCard", "");
		// reset Account's name
		editor.putString("Account's name", "");
		// reset BMISEmail
		editor.putString("BMISEmail", "");
		// reset date_end
		editor.putLong("date_end", -1);
		editor.putBoolean("active", false);
		editor.putBoolean("USER_EXISTED_SUCCESS", false);
		editor.commit();
	}

	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the phone-state permission and can return null. This
		// method turns null into "".
		String deviceid = tm.getDeviceId();
		if (deviceid == null) {
			return "";
		}
		return deviceid;
	}

	public static void openHelp(Context context) {

		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra("bms.main.help_content",
				LocalizedStrings.numberRegisteredMessage[BkavApplication.languageIndex]);
		intent.putExtra("bms.main.help_title",
				LocalizedStrings.reverifyAccountButton[BkavApplication.languageIndex]);
		// NEW_TASK lets this start from a non-Activity context such as a service or receiver.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Nem ngoai le checked ma khong can khai bao
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original checked exception is thrown
		// unchanged. Callers write "throw sneakyThrow(e)" so the compiler sees a throw, though
		// this method never returns.
		throw (T) thrown;
	}
}
