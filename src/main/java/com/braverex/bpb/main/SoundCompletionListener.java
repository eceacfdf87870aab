/*
 * Releases the MediaPlayer once playback ends, freeing its resources; the stored service isn't
 * used here.
 */
package com.braverex.bpb.main;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final NotifySoundService service;
    
    SoundCompletionListener(NotifySoundService service) {
        this.service = service;
    }
    
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
