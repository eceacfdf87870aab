/*
 * A click handler that simply closes the purchase request activity it was created with.
 */
package app.main;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	final BuyRequestActivity activity;
    FinishActivityListener(BuyRequestActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
