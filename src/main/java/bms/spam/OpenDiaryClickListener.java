/*
 * Opens PrivateDiaryActivity from NotifyPrivateBlockedActivity and then closes that screen.
 */
package bms.spam;

import android.content.Intent;
import android.view.View;

final class OpenDiaryClickListener implements View.OnClickListener {
    final NotifyPrivateBlockedActivity activity;

    OpenDiaryClickListener(NotifyPrivateBlockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), PrivateDiaryActivity.class);
        intent.setFlags(268435460);
        // The activity is started through the application context, with the flag value set above,
        // rather than through the finishing activity.
        this.activity.getApplicationContext().startActivity(intent);
        this.activity.finish();
    }
}
