/*
 * Media scanner client that scans the single path in filePath once its connection is up, then
 * disconnects. filePath must be set before the connection is connected, and scanCompleted turns
 * true when the scan finishes.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner
        implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public String filePath;
    boolean scanCompleted = false;

    public MediaScanner(Context context) {
        this.connection = new MediaScannerConnection(context, this);

    }

    @Override
    public void onMediaScannerConnected() {
        this.scanCompleted = false;
        this.connection.scanFile(this.filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.scanCompleted = true;
        this.connection.disconnect();
    }
}
