/*
 * Frees the timer's media player when audio focus is lost, whether for a short time or for good.
 * Gains of focus and duck-only losses are ignored, and playback is not resumed here.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.AudioManager;

class TimerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final TimerActivity activity;

    TimerAudioFocusListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusState) {
        if (focusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusState == AudioManager.AUDIOFOCUS_LOSS) {
            activity.releaseMediaPlayer();
        }
    }
}
