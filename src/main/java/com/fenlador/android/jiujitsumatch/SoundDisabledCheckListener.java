/*
 * Stores the sound-disabled checkbox state under "isSoundDisabled" on every toggle. apply()
 * updates memory at once and writes to disk in the background.
 */
package com.fenlador.android.jiujitsumatch;

import android.widget.CompoundButton;

class SoundDisabledCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OptionsActivity activity;

    SoundDisabledCheckListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.preferencesEditor.putBoolean("isSoundDisabled", isChecked);
        activity.preferencesEditor.apply();
    }
}
