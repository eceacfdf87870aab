package bms.setup;

import android.database.Cursor;
import android.provider.CallLog;

import app.main.BmsUtils;
import app.main.ServerConfig;

import org.json.JSONArray;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Verification by a call: the server (MakeCall) calls the number from one of its lines; when one
 * of those lines is among the last calls, the number is the account's.
 */
final class CallVerifyTask implements Runnable {
	final GetPhoneNumber activity;
	final String phoneNumber;

	CallVerifyTask(GetPhoneNumber activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		try {
			SoapObject request = new SoapObject("http://tempuri.org/", "MakeCall");
			request.addProperty("number", phoneNumber);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			new HttpTransportSE(ServerConfig.makeCallServiceUrl).call("http://tempuri.org/MakeCall", envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			if (response == null) {
				return;
			}
			JSONArray lines = new JSONArray(response.toString());
			StringBuilder calling = new StringBuilder();
			for (int i = 0; i < lines.length(); i++) {
				calling.append(lines.getJSONObject(i).getString("PhoneNumber")).append(';');
			}
			activity.editor.putString("LIST_PHONE_NUMBER_FOR_VERIFY", calling.toString()).commit();
			Cursor calls = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
					new String[] { CallLog.Calls.NUMBER }, null, null, "date DESC limit 5");
			if (calls != null) {
				while (calls.moveToNext()) {
					String number = calls.getString(0);
					if (number != null && number.length() > 0 && calling.indexOf(number) >= 0) {
						BmsUtils.userActivated = false;
						activity.editor.putString("HavePhoneNumber",
								phoneNumber.startsWith("+") ? phoneNumber.substring(1) : phoneNumber).commit();
					}
				}
				calls.close();
			}
		} catch (Exception e) {
			BmsUtils.writeLog(activity.tag + "CallVerifyTask: " + e.getLocalizedMessage());
		} finally {
			GetPhoneNumber.callVerifyDone = true;
		}
	}
}
