package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isStartPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerStartSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerStartSoundCompletionListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isStartPlaying = false;
    }
}
