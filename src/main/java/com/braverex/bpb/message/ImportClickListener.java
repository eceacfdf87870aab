package com.braverex.bpb.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;

import java.util.ArrayList;

/**
 * Two roles under one name: on the conversations screen it reloads the list when a private message
 * arrives ("bkav.bpb.main.update.sms"); on the message-import screen it moves the checked messages of
 * the phone into the box and returns their number ("numberList").
 */
final class ImportClickListener extends BroadcastReceiver implements View.OnClickListener {
	final BkavThreadActivity threadActivity;
	final BkavMessageImportActivity importActivity;

	ImportClickListener(BkavThreadActivity activity) {
		this.threadActivity = activity;
		this.importActivity = null;
	}

	ImportClickListener(BkavMessageImportActivity activity) {
		this.threadActivity = null;
		this.importActivity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		threadActivity.handler.sendMessage(threadActivity.handler.obtainMessage());
	}

	@Override
	public final void onClick(View view) {
		Context context = importActivity.context;
		String number = AppUtils.normalizePhone(importActivity.number);
		int threadId = SafeboxMessageDatabase.findThreadId(number);
		int imported = 0;
		String snippet = null;
		for (Object sms : importActivity.smsList) {
			MessageRecord record = (MessageRecord) sms;
			if (!record.checked) {
				continue;
			}
			if (threadId <= 0) {
				threadId = (int) SafeboxMessageDatabase.insertThread(context, record.body, 0);
			}
			if (SafeboxMessageDatabase.insertMessage(context, threadId, number, record.date, 1, record.type,
					record.body, 1, 0, 4) > -1L) {
				SmsUtils.deleteSmsById(context, record.id);
				snippet = snippet == null ? record.body : snippet;
				imported++;
			}
		}
		if (imported > 0) {
			SafeboxMessageDatabase.updateThread(context, snippet,
					SafeboxMessageDatabase.getThreadMessageCount(threadId), threadId);
		}
		ArrayList<String> numbers = new ArrayList<String>();
		numbers.add(number);
		Intent result = new Intent();
		result.putStringArrayListExtra("numberList", numbers);
		importActivity.setResult(Activity.RESULT_OK, result);
		importActivity.finish();
	}
}
