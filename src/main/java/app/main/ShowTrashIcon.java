/*
 * UI-thread step that only makes percentText visible, reaching the activity through the listener
 * it holds.
 */
package app.main;

import android.widget.TextView;

final class ShowTrashIcon implements Runnable {
    final CleanerCallbackListener owner;

    ShowTrashIcon(CleanerCallbackListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	owner.activity.percentText.setVisibility(TextView.VISIBLE);
    }
}
