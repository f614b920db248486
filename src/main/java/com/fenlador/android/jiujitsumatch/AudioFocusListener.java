/*
 * Stops the options screen's sound preview when audio focus is lost, either for a short time or
 * for good; every other focus change is ignored.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final OptionsActivity activity;

    AudioFocusListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            activity.stopSound();
        }
    }
}
