/*
 * Click listener that closes the dialog it was built with; the stored activity reference is not
 * used by onClick.
 */
package com.braverex.bpb.video;

import android.app.Dialog;
import android.view.View;

final class PrivateVideoDialogDismissListener implements View.OnClickListener
{
    final Dialog dialog;
    final BkVideoPrivateActivity activity;

    PrivateVideoDialogDismissListener(BkVideoPrivateActivity activity, Dialog dialog1)
    {
        this.activity = activity;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
