/*
 * Each click moves the activity from mode 0 to mode 1, or from any other mode back to 0. It swaps
 * which of the add/edit bar and the button layout is shown, then notifies the video adapter so
 * rows redraw for the new mode.
 */
package com.braverex.bpb.video;

import android.view.View;

final class PrivateVideoToggleListener implements View.OnClickListener
{
    final BkVideoPrivateActivity activity;

    PrivateVideoToggleListener(BkVideoPrivateActivity param)
    {
        activity = param;
    }

    public final void onClick(View view)
    {
        if(activity.mode == 0)
        {
            activity.mode = 1;
            activity.addEditBar.setVisibility(View.GONE);
            activity.buttonLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.mode = 0;
            activity.addEditBar.setVisibility(View.VISIBLE);
            activity.buttonLayout.setVisibility(View.GONE);
        }
        activity.videoAdapter.notifyDataSetChanged();
    }
}
