/*
 * Stops the sound preview on the options screen once playback reaches its end.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final OptionsActivity activity;

    SoundCompletionListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.stopSound();
    }
}
