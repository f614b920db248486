package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isStartPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerSoundCompletionListenerOne implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerSoundCompletionListenerOne(TimerActivity pc) {
        activity = pc;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isStartPlaying = false;
    }
}
