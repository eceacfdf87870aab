/*
 * On click, passes the whitelist panel and the second spam panel to the activity's swapPanels. It
 * then shows the whitelist panel and hides the spam panel, whatever visibility swapPanels left.
 */
package app.main;

import android.view.View;

final class ViewSwapListener implements View.OnClickListener {
    final BMSActivity activity;

    private ViewSwapListener(BMSActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedParameters")
    ViewSwapListener(BMSActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        //Swap the 2 views
        activity.swapPanels(activity.whitelistLayout, activity.spamLayout2);
        activity.whitelistLayout.setVisibility(View.VISIBLE);
        activity.spamLayout2.setVisibility(View.GONE);
    }
}
