package app.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class SyncTask implements Runnable {

	SyncTask(SyncClickListener syncclicklistener) {
		owner = syncclicklistener;
	}

	@Override
	public final void run() {
		BMSActivity activity = owner.activity;
		try {
			BasicCookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			// A new cookie store is made on every run, so cookies live only for this one request.
			httpContext.setAttribute("http.cookie-store", cookieStore);

			// The address is decrypted once and cached in the static ServerConfig.serverUrl, so
			// later syncs skip that step.
			if (ServerConfig.serverUrl == null)
				ServerConfig.serverUrl = StringDecryptor
						.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYta0yIY+ase0ON2cTvXAi7w=");
			HttpPost httppost = new HttpPost(ServerConfig.serverUrl);
			List nameValuePairs = new ArrayList();
			String phone_no = activity.prefs.getString("HavePhoneNumber", "");
			nameValuePairs.add(new BasicNameValuePair("username", phone_no));
			// The body is UTF-8 form encoded; a missing phone preference sends an empty username.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httppost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httppost, httpContext);
			if (response.getStatusLine().getStatusCode() == 200) {
				String line = BmsUtils.readStream(response.getEntity()
						.getContent());
				List<KeyValue> result = new ArrayList<KeyValue>();
				// Only the first newline-separated token is kept; if there are no tokens, line
				// keeps the whole body.
				StringTokenizer tokenizer = new StringTokenizer(line, "\n");
				if (tokenizer.hasMoreElements())
					line = tokenizer.nextToken();
				if (line.length() > 7) {
					int index = line.indexOf(":");
					if (index != -1)
						result.add(new KeyValue(line.substring(0, index), line
								.substring(index + 1)));
				}
				// result holds at most one pair, so this loop runs zero or one time; a missing or
				// different key sends no message.
				int i = 0;
				while (i < result.size()) {
					KeyValue item = (KeyValue) result.get(i);
					String version = item.value;
					if ("version".equalsIgnoreCase(item.key)) {
						SharedPreferences.Editor editor = activity.prefs.edit();
						// The timestamp is written before comparing, so it is stored for both
						// outcomes.
						editor.putString("Last time update", BmsUtils
								.formatDate(new Date()));
						editor.commit();
						// A positive compareVersions result takes the first branch and sends "2";
						// any other result sends "4".
						int compare_result = BmsUtils.compareVersions(version,
								"3.0.10.57");
						if (compare_result > 0) {

							BmsUtils.licenseChecked = true;
							AutoProtect.showVersionNotification(activity.getApplicationContext());
							// Waits 5 seconds on this worker thread after the notification,
							// keeping the progress dialog up until dismissal.
							Thread.sleep(5000L);
							activity.progressDialog.dismiss();
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("data", "2");
							message.setData(bundle);
							activity.phoneVerifier.sendMessage(message);
						} else {
							activity.progressDialog.dismiss();
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("data", "4");
							message.setData(bundle);
							activity.phoneVerifier.sendMessage(message);
						}
					}
					i++;
				}
			} else {
				// A non-200 status sends "-1" without reading the body.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putCharSequence("data", "-1");
				message.setData(bundle);
				activity.phoneVerifier.sendMessage(message);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("data", "-1");
			message.setData(bundle);
			activity.phoneVerifier.sendMessage(message);
		}
	}

	final SyncClickListener owner;
}
