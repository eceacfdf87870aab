/*
 * Click handler that shows the first action's help text under the shared help title, with both
 * strings picked by the current application language index.
 */
package app.main;

import android.view.View;

final class ActionOneClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ActionOneClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ActionOneClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showHelp(LocalizedStrings2.helpTitle[BkavApplication.languageIndex], LocalizedStrings2.actionOneHelp[BkavApplication.languageIndex]);
    }
}
