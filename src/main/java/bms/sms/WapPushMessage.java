package bms.sms;

import android.content.Intent;

/**
 * A WAP push received: who sent it, its kind (1 SI, 2 SL, 3 other), its text and link.
 */
final class WapPushMessage {
	final Intent intent;
	String sender;
	int type;
	String body;
	String url;

	WapPushMessage(Intent intent) {
		this.intent = intent;
	}
}
