package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isNotificationPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerSoundCompletionListenerThree implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerSoundCompletionListenerThree(TimerActivity pc) {
        activity = pc;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isNotificationPlaying = false;
    }
}
