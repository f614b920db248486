package com.fenlador.android.jiujitsumatch;

import android.media.MediaPlayer;

/**
 * Clears isNotificationPlaying after releaseMediaPlayer, so that call still sees the flag set.
 */
class TimerNotificationSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final TimerActivity activity;

    TimerNotificationSoundCompletionListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.releaseMediaPlayer();

        // Mark the sound as not playing.
        activity.isNotificationPlaying = false;
    }
}
