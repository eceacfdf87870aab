/*
 * When the server radio button becomes checked, shows a dialog saying server restore is not
 * supported. The dialog's OK button goes to ServerNotSupportedOkListener, which closes it and
 * re-checks SD. Unchecking the server button does nothing.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

final class RestoreServerCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private so that ServerNotSupportedOkListener can reach the activity's SD radio
     * button through this listener.
     */
    final RestoreActivity activity;

    RestoreServerCheckListener(RestoreActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isServer) {
        if (isServer) {
            View layoutDialog = View.inflate(activity,
                    LayoutIds.dialog_info_nocancle, null);
            TextView message = (TextView) layoutDialog
                    .findViewById(ResourceIds.dialog_info_no_cancle_message);
            Button ok_button = (Button) layoutDialog
                    .findViewById(ResourceIds.dialog_info_no_cancle_btnok);
            message.setText(activity
                    .getString(StringResources.backup_server_not_support));

            final Dialog dialogMessages = new Dialog(activity);
            // Clears the dialog window's own background so that only the inflated layout is drawn.
            dialogMessages.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            dialogMessages.setContentView(layoutDialog);

            dialogMessages.show();

            // Wired after show(), which is still before the user can press OK.
            ok_button.setOnClickListener(new ServerNotSupportedOkListener(this,
                    dialogMessages));
        }
    }
}
