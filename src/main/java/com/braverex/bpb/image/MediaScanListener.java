/*
 * Completion callback for MediaUtils.scanMedia that ignores the scanned path and URI.
 */
package com.braverex.bpb.image;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    MediaScanListener() {
    }

    public final void onScanCompleted(String paramString, Uri paramUri) {
    }
}
