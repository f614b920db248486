/*
 * Dialog button handler that takes no action when pressed, for buttons that need a listener but no
 * behaviour of their own.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

class MainMenuDialogNoOpListener implements DialogInterface.OnClickListener {
    final MainMenuActivity activity;

    MainMenuDialogNoOpListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
