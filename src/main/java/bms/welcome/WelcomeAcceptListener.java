/*
 * Continue-button handler for Welcome: stores welcome=true in the preferences Welcome loaded,
 * commits synchronously, and finishes, so later resumes close at once.
 */
package bms.welcome;

import android.content.SharedPreferences;
import android.view.View;

final class WelcomeAcceptListener implements View.OnClickListener {
    final Welcome welcome;

    WelcomeAcceptListener(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.welcome.prefs.edit();
        editor.putBoolean("welcome", true);
        editor.commit();
        this.welcome.finish();
    }
}
