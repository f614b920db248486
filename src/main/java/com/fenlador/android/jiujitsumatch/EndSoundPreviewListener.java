/*
 * Plays a preview of the sound picked in a spinner when a view is clicked. The new player is
 * stored in the OptionsActivity, so the activity's stopSound and completion listener act on it.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import com.fenlador.android.jiujitsumatch.data.SoundResources;

/**
 * Same as NotificationSoundPreviewListener, but it indexes the full list. The spinner order
 * must match SoundResources.getSoundIds().
 */
class EndSoundPreviewListener implements View.OnClickListener {
    final OptionsActivity activity;
    final Spinner spinner;

    EndSoundPreviewListener(OptionsActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override public void onClick(View v) {
        // Runs first because the activity's player field is about to be overwritten by a new
        // player.
        activity.stopSound();
        final int result = activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                // Use the music stream
                AudioManager.STREAM_MUSIC,
                // Request transient focus
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Position 3, for example, picks R.raw.sound_referee_whistle. A spinner with more than
            // eight entries would index past the end of the array.
            activity.mediaPlayer = MediaPlayer.create(activity, SoundResources.getSoundIds()[spinner.getSelectedItemPosition()]);
            activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
            activity.mediaPlayer.start();
        }
    }
}
