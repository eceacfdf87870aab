/*
 * Background thread that posts a license key to the server, together with the stored phone number
 * and the device IMEI, as URL-encoded form fields. It reports the outcome to the activity's
 * keyRequestHandler as a "data" string in a message Bundle. It tries ServerConfig.serverUrl first;
 * on a failed request or any non-200 status it retries once with ServerConfig.fallbackUrl, using
 * the same client and cookie context. The response body is parsed into key:value lines. Each
 * result line is forwarded as its own message, and an active line updates the active preference.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

final class KeyCheckThread extends Thread {
	
	final KeyRequestActivity activity;
	final String key;
	
	KeyCheckThread (KeyRequestActivity aActivity, String aKey) {
		activity = aActivity;
		key = aKey;
	}

	/**
	 * Splits the body on newlines, then splits each line on colons, keeping only lines with
	 * exactly two tokens. For example, "result:5" gives key result and value 5, while "a:b:c" or a
	 * line with no colon is dropped. StringTokenizer skips empty tokens, so blank lines vanish and
	 * "key:" yields one token and is dropped.
	 */
	private static List parseKeyResponse (String response) {
		List list;
		list = new ArrayList ();

		StringTokenizer s = new StringTokenizer (response, "\n");
		while (s.hasMoreElements ()) {
			String st = s.nextToken ();
			StringTokenizer line = new StringTokenizer (st, ":");
			KeyValue kv;

			if (line.countTokens () != 2)
				kv = null;
			else {
				String key = line.nextToken ();
				String value = line.nextToken ();
				kv = new KeyValue (key, value);
			}

			if (kv != null)
				list.add (kv);
		}
		return list;
	}	
	
	public final void run () {
		try {
			
			BasicCookieStore cookieStore = new BasicCookieStore ();
	    
			// Create local HTTP context
			HttpContext localContext = new BasicHttpContext ();
			// Bind custom cookie store to the local context
			localContext.setAttribute (ClientContext.COOKIE_STORE, cookieStore);

			TelephonyManager tManager = (TelephonyManager) activity.getApplicationContext ().getSystemService (Context.TELEPHONY_SERVICE);  	
			// get the phone IMEI number.
			String imei = tManager.getDeviceId ();
			// A null device ID becomes an empty string, so the imei field is still sent.
			if (imei == null)
					imei = "";
			
			List nameValuePairs = new ArrayList ();
			
			nameValuePairs.add (new BasicNameValuePair (
					"username", 
					activity.prefs.getString ("HavePhoneNumber", "")));
			nameValuePairs.add (new BasicNameValuePair (
					"imei", 
					imei));
			nameValuePairs.add (new BasicNameValuePair ("key", key));
			
			// The URL is decrypted once and cached in the static field, so later threads reuse it.
			if (ServerConfig.serverUrl == null)
				ServerConfig.serverUrl = StringDecryptor.decryptString ("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYheu41GP46dcBf+RPuIGPtU=");
			
			HttpPost httpPost = new HttpPost (ServerConfig.serverUrl);
			httpPost.setEntity (new UrlEncodedFormEntity (nameValuePairs, HTTP.UTF_8));
			httpPost.setHeader ("Content-Type", "application/x-www-form-urlencoded");
			DefaultHttpClient httpClient = new DefaultHttpClient ();
			HttpResponse response = null;
			
			// Any failure of the first request is swallowed here and leaves response null. A null
			// response maps to status 0, which triggers the fallback.
			try {
				response = httpClient.execute (httpPost, localContext);
			}
			catch (Exception e) {}
			
			int statusCode;
			if (response != null)
				statusCode = response.getStatusLine ().getStatusCode ();
			else
				statusCode = 0;
			
			// The fallback request has no inner catch. Its IOException jumps to the outer catch,
			// and no message is sent.
			if (statusCode != HttpStatus.SC_OK) {
				// Retry
				if (ServerConfig.fallbackUrl == null)
					ServerConfig.fallbackUrl = StringDecryptor.decryptString ("Hcay4bLNqQr3Wzb69vw59W6TVqpC/27zUeIdjOl/32X346dvPXtFk8fKEKo8CFOsAcA0lHdx1w4=");
				
				httpPost = new HttpPost (ServerConfig.fallbackUrl);
				httpPost.setEntity (new UrlEncodedFormEntity (nameValuePairs, HTTP.UTF_8));
				httpPost.setHeader ("Content-Type", "application/x-www-form-urlencoded");
				response = httpClient.execute (httpPost, localContext);
				statusCode = response.getStatusLine ().getStatusCode ();
			}
	        
			// A non-200 status from the fallback is reported as -1, the same code as a connection
			// error.
			if (statusCode != HttpStatus.SC_OK) {
				Message msg = new Message ();
				
				Bundle command = new Bundle ();
				command.putCharSequence ("data", "-1");
				msg.setData (command);
				activity.keyRequestHandler.sendMessage (msg);
			} 
			else {	    	
				HttpEntity entity = response.getEntity ();
				InputStream is;
				is = entity.getContent ();	
				String stringResult;
	        	stringResult = BmsUtils.readStream (is);
	        	
	        	List listResult = parseKeyResponse (stringResult);
	        	// A 200 response that yields no usable key:value line is also reported as -1.
	        	if (listResult.isEmpty () == true) {
	        		// data == -1: Connection error. Failed to get licence.
	        		Message msg = new Message ();
	        		
	        		Bundle command = new Bundle ();
					command.putCharSequence ("data", "-1");
					msg.setData (command);
					activity.keyRequestHandler.sendMessage (msg);
	        	}
	        	else {
	        		boolean isActive = false;
	        		String serverResponse = null;
	        		// Lines are handled in order. Every result line sends its own message, so two
	        		// result lines produce two messages, and lines with any other key are ignored.
	        		for (int i = 0; i < listResult.size (); i++) {
	        			KeyValue kv = (KeyValue) listResult.get (i);
						if ("result".equalsIgnoreCase (kv.key)) {
							serverResponse = kv.value;
			        		Message msg = new Message ();
							
							Bundle command = new Bundle ();
							command.putCharSequence ("data", serverResponse);
							msg.setData (command);
							activity.keyRequestHandler.sendMessage (msg);
						}
						else
							if ("active".equalsIgnoreCase (kv.key)) {
								// Only the exact value 1 counts as active. The flag is committed
								// once per active line, and the download task starts only in the
								// active case.
								isActive = (kv.value.equals ("1"));
								
								if (isActive) {
				                	activity.prefsEditor.putBoolean ("active", true);
									BmsUtils.startDownloadTask (
										BkavApplication.getAppContext ());
								}
								else
					        		activity.prefsEditor.putBoolean ("active", false);
						        	
				        		activity.prefsEditor.commit ();	    
							}
	        		}	        		
	        	}
			}
		}
		catch (UnsupportedEncodingException e) {
			// In these exceptions the stack trace is printed and no message reaches the handler.
			e.printStackTrace ();
		} catch (ClientProtocolException e) {
			e.printStackTrace ();
		} catch (IOException e) {
			e.printStackTrace ();
		} 
		catch (IllegalStateException e) {
			e.printStackTrace ();
		}
	}
}
