package bms.setup;

import android.content.DialogInterface;

final class RegisterSuccessClickListener implements DialogInterface.OnClickListener {

	final ResultHandler resultHandler;
	
	RegisterSuccessClickListener(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
