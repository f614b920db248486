package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isEndPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerEndSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerEndSoundCompletionListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isEndPlaying = false;
    }
}
