/*
 * Starts playback as soon as the MediaPlayer finishes preparing; the stored service reference
 * isn't used.
 */
package com.braverex.bpb.main;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    final NotifySoundService service;
    
    SoundPreparedListener(NotifySoundService service) {
        this.service = service;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
