/*
 * Previews the spinner's chosen sound on click, drawing from the five-entry short sound list. It
 * shares the OptionsActivity's player field, audio focus listener and completion listener.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import com.fenlador.android.jiujitsumatch.data.SoundResources;

class NotificationSoundPreviewListener implements View.OnClickListener {

    final OptionsActivity activity;
    final Spinner spinner;

    NotificationSoundPreviewListener(OptionsActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override public void onClick(View v) {
        activity.stopSound();
        final int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                // Use the music stream
                AudioManager.STREAM_MUSIC,
                // Request transient focus
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // If transient focus is refused, the click plays nothing.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Position 0 maps to R.raw.sound_wooden_clapper and position 4 to
            // R.raw.sound_cock_a_doodle_doo, matching the order of getFewSoundNames().
            activity.mediaPlayer = MediaPlayer.create(activity, SoundResources.getShortSoundIds()[spinner.getSelectedItemPosition()]);
            activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
            activity.mediaPlayer.start();
        }
    }
}
