/*
 * Dialog button handler that only cancels its dialog; showDialog's default negative action.
 */
package com.braverex.bpb.main;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
