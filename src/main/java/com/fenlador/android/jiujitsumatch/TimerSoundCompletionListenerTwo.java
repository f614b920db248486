package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isSoundTwoPlaying after onSoundFinished, so that call still sees the flag set.
 */
class TimerSoundCompletionListenerTwo implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerSoundCompletionListenerTwo(TimerActivity pc) {
        activity = pc;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.onSoundFinished();

        // Mark the sound as not playing.
        activity.isSoundTwoPlaying = false;
    }
}
