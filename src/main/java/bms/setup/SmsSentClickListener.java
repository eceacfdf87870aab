package bms.setup;

import android.content.DialogInterface;

final class SmsSentClickListener implements DialogInterface.OnClickListener {

	final ResultHandler resultHandler;
	
	SmsSentClickListener(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
