/*
 * Click handler that finishes the thread-import activity it was given, closing that screen.
 */
package com.braverex.bpb.message;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  final BkavThreadImportActivity activity;

  CancelClickListener(BkavThreadImportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.finish();
  }
}
