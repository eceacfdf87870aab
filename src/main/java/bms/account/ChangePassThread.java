package bms.account;

import android.os.Bundle;
import android.os.Message;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class ChangePassThread extends Thread {
	
	final ChangePassActivity activity;
	final String newPassword;
	
	ChangePassThread(ChangePassActivity activity, String newPassword)
	{
		this.activity = activity;
		this.newPassword = newPassword;
	}
	
	// The server answers with lines of the form "key:value"
	private static List parseResponse(String response)
	{
		List list = new ArrayList();
		java.util.StringTokenizer lineTokenizer = new java.util.StringTokenizer(response, "\n");
		
		while(lineTokenizer.hasMoreElements()) 
		{
			String line = lineTokenizer.nextToken();
			java.util.StringTokenizer pairTokenizer = new java.util.StringTokenizer(line, ":");
			KeyValue pair;
			if(pairTokenizer.countTokens() != 2) {
				pair = null;
			} else {
				pair = new KeyValue(pairTokenizer.nextToken(), pairTokenizer.nextToken());
			}
			if(pair != null) {
				list.add(pair);
			}
		}
		
		return list;
	}
	
	@Override
	public final void run()
	{
		try
		{
			boolean found = false;
			String params = "";
			try {
				params += "username="
						+ URLEncoder.encode(activity.prefs.getString(
								"HavePhoneNumber", ""), "utf-8");
				params += "&password="
						+ URLEncoder.encode(activity.prefs.getString(
								"PLAIN_TEXT_PASS", ""), "utf-8");
				params += "&newpassword="
						+ URLEncoder.encode(newPassword, "utf-8");
				params += "&imei="
						+ URLEncoder.encode(
								BmsUtils.getDeviceId2(activity),
								"utf-8");
			} catch (UnsupportedEncodingException e) {
				BmsUtils.writeLog(e.getLocalizedMessage());
				params = "";
			}
			if(ServerConfig.changePasswordUrl == null)
				ServerConfig.changePasswordUrl = StringDecryptor.decryptString("lQKACvTK3QmC5/UPVYTO6m8DVNmBUjtxsBr/IMxnFeCrDqv8E6mIB42FP3yBmuPj4/oMbdv4vPN=");
			String response = BmsUtils.postHttps(ServerConfig.changePasswordUrl, params);
			if(response == null)
			{
				Message noResponseMessage = new Message();
					Bundle noResponseBundle = new Bundle();
					noResponseBundle.putCharSequence("data", "-1");
					noResponseMessage.setData(noResponseBundle);
					activity.handler.sendMessage(noResponseMessage);
			} else {
			if(response.equals("result:imei:0") || response.equals("result:imei:0\n")) 
			{
					Message imeiMessage = new Message();
					Bundle imeiBundle = new Bundle();
						imeiBundle.putCharSequence("data", "-2");
						imeiMessage.setData(imeiBundle);
					activity.handler.sendMessage(imeiMessage);
				
			} else { 
				List list = parseResponse(response);
				if(list.isEmpty())
				{
						Message emptyMessage = new Message();
						Bundle emptyBundle = new Bundle();
						emptyBundle.putCharSequence("data", "-1");
						emptyMessage.setData(emptyBundle);
						activity.handler.sendMessage(emptyMessage);
				} else {
				for(int i = 0; i < list.size(); i++)
				{
					KeyValue pair = (KeyValue)list.get(i);
					if("result".equalsIgnoreCase(pair.key))
					{
						found = true;
						Message resultMessage = new Message();
						Bundle resultBundle = new Bundle();
						if(pair.value.equals("1")) 
						{
							if(activity.pending) {
							resultBundle.putCharSequence("data", "4");
							} else {
								resultBundle.putCharSequence("data","7");
							}

						} else
						{
							resultBundle.putCharSequence("data", "0");
						}
						resultMessage.setData(resultBundle);
						activity.handler.sendMessage(resultMessage);
					}
				}

				if(!found) {
						Message noResultMessage = new Message();
						Bundle noResultBundle = new Bundle();
						noResultBundle.putCharSequence("data", "-1");
						noResultMessage.setData(noResultBundle);
						activity.handler.sendMessage(noResultMessage);
				} } }	} 
		}
		 catch(Exception e) {
			e.printStackTrace();
		}
	}
}
