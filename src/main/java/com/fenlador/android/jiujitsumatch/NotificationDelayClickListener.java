/*
 * Opens the options delay picker for the "secNotificationDelayTime" key, which
 * OptionsDelayPickerListener routes to the notification-offset text.
 */
package com.fenlador.android.jiujitsumatch;

import android.view.View;

class NotificationDelayClickListener implements View.OnClickListener {
    final OptionsActivity activity;

    NotificationDelayClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OptionsActivity.openDelayPickerDialog(activity, "secNotificationDelayTime");
    }
}
