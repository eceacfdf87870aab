package com.braverex.mobile.bms.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.bb;
import android.widget.RemoteViews;

import app.main.BmsUtils;
import app.main.NotifyAdsConfig;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import com.braverex.android.bms.vt.R;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

class GcmIntentService$1 implements Runnable {
    final GcmIntentService service;

    GcmIntentService$1(GcmIntentService service) {
	this.service = service;
    }

    @Override
    public void run() {
	DefaultHttpClient client = new DefaultHttpClient();
	client.getParams().setParameter(
		ClientPNames.COOKIE_POLICY,
		CookiePolicy.RFC_2109);
	try {
	    if (ServerConfig.adsNotifyUrl == null) {
		ServerConfig.adsNotifyUrl = StringDecryptor
		    .decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYoBivuBTJSss/4CTwa2j6oA=");
	    }
	    // POST method to server:
	    HttpPost get = new HttpPost(
		ServerConfig.adsNotifyUrl);
	    MultipartEntity reqEntity = new MultipartEntity();
	    client.getParams()
		.setBooleanParameter(
		    "http.protocol.expect-continue",
		    false);

	    StringBody stringBody = new StringBody(
		NotifyAdsConfig.getCurrentTag());
	    reqEntity.addPart("id", stringBody);
	    get.setEntity(reqEntity);
	    HttpResponse response = client.execute(get);
	    if (response.getStatusLine().getStatusCode() != 200) {
		// Server error
		return;
	    } else {
		InputStream instream = response.getEntity()
		    .getContent();

		String result = BmsUtils.readStream(instream);
		if (result.contains("result:1")) {
		    // Parse response
		    List<String> listResult = GcmIntentService
			.getAdsResultString(result);
		    // Nothing to show without fields
		    if (listResult == null || listResult.size() == 0) {
			return;
		    }
		    if (!(listResult.size() > 0)) {
			return;
		    }
		    String strimage = listResult.get(0);
		    String strtext = listResult.get(1);
		    String appID = listResult.get(2);
		    // Load the ads image
		    Bitmap image = null;
		    BitmapFactory.Options bmOptions;
		    bmOptions = new BitmapFactory.Options();
		    bmOptions.inSampleSize = 1;
		    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    image = GcmIntentService.loadBitmap(strimage,
							bmOptions);
		    // init Notification
		    bb mBuilder = new bb(
			service.getApplicationContext());
		    // build RemoteViews
		    RemoteViews contentView;
		    if (android.os.Build.VERSION.SDK_INT > 13) {
			contentView = new RemoteViews(
			    service.getPackageName(),
			    R.layout.bkav_notify_ads);
		    } else {
			contentView = new RemoteViews(
			    service.getPackageName(),
			    R.layout.bkav_notify_ads_oldversion);
		    }
		    if (image != null) {
			contentView.setImageViewBitmap(
			    R.id.imagenotify_ads, image);
		    }
		    contentView.setTextViewText(
			R.id.textnotify_ads, strtext);
		    if (listResult.size() > 3) {
			String blockingString = listResult.get(3);
			contentView.setTextViewText(
			    R.id.title_ads, blockingString);
		    }
		    // open the app's store page
		    Intent intent3 = new Intent(Intent.ACTION_VIEW);
		    intent3.setData(Uri
			.parse("market://details?id="
			       + appID));
		    PendingIntent pIntent2 = PendingIntent
			.getActivity(service
				     .getApplicationContext(),
				     0, intent3,
				     0);
		    mBuilder.d = pIntent2;
		    mBuilder.a(R.drawable.favicon);
		    mBuilder.g = image;
		    mBuilder.b(strtext);
		    // build the notification
		    Notification n = mBuilder.b();
		    n.contentView = contentView;
		    n.flags = Notification.FLAG_AUTO_CANCEL;
		    // call notification
		    ((NotificationManager) service
		     .getSystemService(Context.NOTIFICATION_SERVICE))
			.notify((int) System.currentTimeMillis(),
				n);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
