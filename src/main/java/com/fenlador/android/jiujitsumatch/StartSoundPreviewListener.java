/*
 * Plays the match sound chosen in the spinner as a preview. It ends any earlier preview, requests
 * short-term audio focus, and plays only if focus is granted, with the completion and focus
 * listeners stopping it again.
 */
package com.fenlador.android.jiujitsumatch;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import com.fenlador.android.jiujitsumatch.data.SoundResources;

class StartSoundPreviewListener implements View.OnClickListener {
    final OptionsActivity activity;
    final Spinner soundSpinner;

    StartSoundPreviewListener(OptionsActivity activity, Spinner soundSpinner) {
        this.activity = activity;
        this.soundSpinner = soundSpinner;
    }

    @Override
    public void onClick(View v) {
        // Called before mediaPlayer is replaced, so the previous player is handled and not simply
        // overwritten.
        activity.stopSound();
        int result = activity.audioManager.requestAudioFocus(
                activity.audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // When focus is denied, nothing plays and mediaPlayer is left as stopSound set it.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // The spinner position indexes getMatchSoundIds(), so the spinner entries must be in
            // the same order as that array.
            activity.mediaPlayer = MediaPlayer.create(activity,
                    SoundResources.getMatchSoundIds()[soundSpinner.getSelectedItemPosition()]);
            activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
            activity.mediaPlayer.start();
        }
    }
}
