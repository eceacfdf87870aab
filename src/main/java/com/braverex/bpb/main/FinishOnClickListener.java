/*
 * View click handler that finishes the TooltipsActivity passed to its constructor.
 */
package com.braverex.bpb.main;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final TooltipsActivity activity;

    FinishOnClickListener(TooltipsActivity controller) {
        this.activity = controller;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
