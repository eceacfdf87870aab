/*
 * Click listener that returns RESULT_OK with the extra SCAN=OK to the caller and finishes the
 * activity after 500 ms.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

final class ScanOkClickListener implements View.OnClickListener
{
	final ScanManualOption option;

	ScanOkClickListener(final ScanManualOption option)
	{
		this.option = option;
	}

	public final void onClick(final View arg0)
	{
		final Intent intent = new Intent();
		intent.putExtra("SCAN", "OK");
		// The result has to be set before finish runs for the caller to receive it.
		option.setResult(Activity.RESULT_OK, intent);
		(new Handler()).postDelayed(new FinishActivityRunnable(this), 500L);
	}
}
