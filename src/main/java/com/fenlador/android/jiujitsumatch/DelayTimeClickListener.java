/*
 * Opens the options delay picker for the "secDelayTime" key, which OptionsDelayPickerListener
 * routes to the start-delay text.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class DelayTimeClickListener implements View.OnClickListener {
    final OptionsActivity activity;

    DelayTimeClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OptionsActivity.openDelayPickerDialog(activity, "secDelayTime");
    }
}
