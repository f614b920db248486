package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isEndPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerSoundCompletionListenerTwo implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerSoundCompletionListenerTwo(TimerActivity pc) {
        activity = pc;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isEndPlaying = false;
    }
}
