/*
 * Posts the stored phone number, the device id and the activation key as a UTF-8 form to the
 * activation URL. If the first attempt does not return HTTP 200, it retries once against a backup
 * URL. Each parsed "result" value is forwarded unchanged to the Account's handler. An "active"
 * line sets the "active" preference and, when it is "1", starts the download task.
 */
package bms.account;

import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class RegisterThread2 extends Thread {
	
	private final RegisterClickListener parent;
	private final String key;
	RegisterThread2(RegisterClickListener parent, String key) {
		this.parent = parent;
		this.key = key;
	}

	/**
	 * Keeps only reply lines with exactly two colon-separated tokens. For example,
	 * "result:1\nactive:1\nx:y:z" gives two pairs, and empty tokens are skipped.
	 */
	private static List parseResponse(String r) {
		List list = new ArrayList();
		StringTokenizer token = new StringTokenizer(r, "\n");
		while (token.hasMoreElements()) {

			String line = token.nextToken();
			KeyValue kv = null;
			StringTokenizer t = new StringTokenizer(line, ":");
			if (t.countTokens() == 2)
                kv = new KeyValue(t.nextToken(), t.nextToken());

			if (kv != null)
                list.add(kv);
		}

		return list;
	}

	@Override
	public final void run() {
		String imei;
		try {
			CookieStore cs = new BasicCookieStore();
			HttpContext dc = new BasicHttpContext();
			dc.setAttribute("http.cookie-store", cs);

			// Kiem tra null
			imei = ((TelephonyManager) parent.account.getApplicationContext()
					.getSystemService("phone")).getDeviceId();
			// getDeviceId can return null, in which case an empty string is sent instead.
			if (imei == null) {
				imei = "";
			}
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", Account.prefs
					.getString("HavePhoneNumber", "")));
			params.add(new BasicNameValuePair("imei", imei));
			params.add(new BasicNameValuePair("key", key));

			// check server
			if (ServerConfig.activateUrl == null) {
				// The decrypted URL is cached in the static ServerConfig field for later runs.
				ServerConfig.activateUrl = StringDecryptor.decryptString(
						"e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYheu41GP46dcBf+RPuIGPtU=");
			}
			HttpPost httppost = new HttpPost(ServerConfig.activateUrl);
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,"UTF-8");
			httppost.setEntity(formEntity);
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = null;
			// Any exception from the first request is swallowed: response stays null, statusCode
			// stays 0, and the backup server is tried next.
			try {
				response = httpclient.execute(httppost, dc);
			} catch (Exception ex) {
			}
			int statusCode = 0;
			if (response != null) {
				statusCode = response.getStatusLine().getStatusCode();
			}
			// fall back to the backup server
			if (statusCode != 200) {
				if (ServerConfig.activateBackupUrl == null) {
					ServerConfig.activateBackupUrl = StringDecryptor.decryptString(
							"Hcay4bLNqQr3Wzb69vw59W6TVqpC/27zUeIdjOl/32X346dvPXtFk8fKEKo8CFOsAcA0lHdx1w4=");
				}
				httppost = new HttpPost(ServerConfig.activateBackupUrl);
				formEntity = new UrlEncodedFormEntity(params, "UTF-8");
				httppost.setEntity(formEntity);
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
				// Exceptions here are not swallowed; an IOException reaches the catch below, which
				// sends "-1".
				response = httpclient.execute(httppost, dc);
				statusCode = response.getStatusLine().getStatusCode();
			}
			// end check
			if (statusCode != 200) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putCharSequence("data", "-1");
				msg.setData(data);
				parent.account.handler.sendMessage(msg);
			} else {
				InputStream is = response.getEntity().getContent();
				String r = BmsUtils.readStream(is);
				List l = parseResponse(r);
				if (l.isEmpty()) {
					Message msg = new Message();
					Bundle data = new Bundle();
					data.putCharSequence("data", "-1");
					msg.setData(data);
					parent.account.handler.sendMessage(msg);
				} else {
					for (int i = 0; i < l.size(); i++) {
						KeyValue kv = (KeyValue) l.get(i);
						// Unlike the change threads, the result value is forwarded as received,
						// one message per result line.
						if ("result".equalsIgnoreCase(kv.key)) {
							String result = kv.value;

							Message msg = new Message();
							Bundle data = new Bundle();
							data.putCharSequence("data", result);
							msg.setData(data);
							parent.account.handler.sendMessage(msg);
						} else if ("active".equalsIgnoreCase(kv.key)) {
							// Any value other than "1" stores false, and the editor is committed
							// after each active line.
							if(kv.value.equals("1")){
								parent.account.prefsEditor.putBoolean("active",true);
								BmsUtils.startDownloadTask(BkavApplication.getContext());
							}
							else{
								parent.account.prefsEditor.putBoolean("active",false);
							}
							parent.account.prefsEditor.commit();
						}
					}
				}
			}

		} catch (UnsupportedEncodingException e) {
			// An encoding error only prints its trace; no message is sent.
			e.printStackTrace();
		} catch (IOException e) {
			// Network failures, including those of the backup request, are reported as "-1" after
			// printing.
			e.printStackTrace();
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putCharSequence("data", "-1");
			msg.setData(data);
			parent.account.handler.sendMessage(msg);
		} catch (IllegalStateException ie) {
			ie.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
