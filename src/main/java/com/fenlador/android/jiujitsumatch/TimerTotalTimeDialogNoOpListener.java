/*
 * Dialog button handler for the total time dialog that does nothing when pressed; it gives a
 * button a listener with no behaviour.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

class TimerTotalTimeDialogNoOpListener implements DialogInterface.OnClickListener {
    final TimerActivity activity;

    TimerTotalTimeDialogNoOpListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
