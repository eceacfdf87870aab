/*
 * Click handler that finishes the thread-import activity it holds and does nothing else.
 */
package com.braverex.bpb.message;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final BkavThreadImportActivity activity;

  CloseClickListener(BkavThreadImportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.finish();
  }
}
