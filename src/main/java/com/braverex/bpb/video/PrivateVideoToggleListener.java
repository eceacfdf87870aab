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
            activity.addEditBar.setVisibility(8);
            activity.buttonLayout.setVisibility(0);
        } else
        {
            activity.mode = 0;
            activity.addEditBar.setVisibility(0);
            activity.buttonLayout.setVisibility(8);
        }
        activity.videoAdapter.notifyDataSetChanged();
    }
}
