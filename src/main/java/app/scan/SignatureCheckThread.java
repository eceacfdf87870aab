/*
 * Runs one signature-check verdict request on its own thread and records the outcome in the
 * package-visible result field. The constructor presets result to -2. run() resolves the server
 * URL once into the shared ServerConfig field and calls requestVerdict. requestVerdict posts the
 * ScanRequest fields as a UTF-8 form and returns the value of the response's "result" key. run()
 * then maps that verdict string to a ScanResult code.
 */
package app.scan;

import app.main.BmsUtils;
import app.main.ServerConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

public final class SignatureCheckThread extends Thread {
	/**
	 * Holds -2 from construction until run() replaces it, so a reader that looks before run()
	 * finishes sees -2.
	 */
	ScanResult result = null;
	private ScanRequest request = null;

	public SignatureCheckThread(ScanRequest request) {
		result = new ScanResult(-2, request.packageName);
		this.request = request;
	}

	/**
	 * Returns the first "result" value in the reply, or null on a non-200 status, an empty pair
	 * list, no "result" key, or any exception, which is swallowed here.
	 */
	private static String requestVerdict(ScanRequest request, String url) {
		// server's response code
		String result = null; 

		try	{
			// store request's cookies
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

			// build HTTP request
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("package_name", request.packageName));
			
			// Signatures are sent only when at least one exists: one signature goes bare, while
			// two such as a and b become "a;b;".
			if (request.signatures != null && request.signatures.length > 0)
				nameValuePairs.add(new BasicNameValuePair("signature", request.getSignatureString()));
			
			// The permission characters are sent as a single string.
			if (request.permission != null)
				nameValuePairs.add(new BasicNameValuePair("permission", new String(request.permission)));
			if (request.md5 != null)
				nameValuePairs.add(new BasicNameValuePair("MD5", request.md5));
			// The boolean travels as "1" or "0".
			nameValuePairs.add(new BasicNameValuePair("ggplayflag", String.valueOf(request.ggPlayFlag ? 1 : 0)));
			HttpPost httpPost = new HttpPost(url);
			
			// add parameters
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			
			// set type of content
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			
			// submit HTTP request
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = null;
			response = httpClient.execute(httpPost, httpContext);
			
			// get server's response code
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
			// A null return here is turned into code -1 by run().
			if (statusCode != 200)
				return null;

			// received data
			InputStream in = response.getEntity().getContent();
			String receivedData = BmsUtils.readStream(in);
			// The response body is split into key/value pairs, and the verdict is looked up among
			// them.
			List<KeyValue> pairs = ScanState.parseAccountList(receivedData);
			if (pairs.size() == 0)
				return null;
			
			for (int i = 0; i < pairs.size(); i++) {
				KeyValue pair = pairs.get(i);
				// The key match ignores case, and the first matching pair wins.
				if ("result".equalsIgnoreCase(pair.key)) {
					result = pair.value;
					break;
				}				
			}
		} catch (Exception e) {		
		}
		
		return result;
	}

	@Override
	public final void run() {
		super.run();
		try {
			// The URL is decrypted only while the shared field is null, so later threads reuse the
			// stored value.
			if (ServerConfig.signatureCheckUrl == null) {
				ServerConfig.signatureCheckUrl = StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYrOAYUrNlnSHm8JQnAXVnog=");
			}

			String verdict = requestVerdict(request, ServerConfig.signatureCheckUrl);
			if (verdict != null) {
				// Maps the verdict to a code, for example "200" becomes 3. A verdict outside
				// 000/100/200/300/400, such as "500", leaves result at -2 from the constructor.
				if (verdict.equals("000"))
					result = new ScanResult(0, request.packageName);
				else if (verdict.equals("100"))
					result = new ScanResult(6, request.packageName);
				else if (verdict.equals("200"))
					result = new ScanResult(3, request.packageName);
				else if (verdict.equals("300"))
					result = new ScanResult(5, request.packageName);
				else if (verdict.equals("400"))	
					result = new ScanResult(10, request.packageName);
			} else
				result = new ScanResult(-1, request.packageName);
		} catch (Exception e) {
			// Any failure in the steps above, including URL decryption, resets the outcome to -2.
			result = new ScanResult(-2, request.packageName);
			e.printStackTrace();
		}
	}
}
