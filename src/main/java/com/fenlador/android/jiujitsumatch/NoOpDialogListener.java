/*
 * Dialog button handler that does nothing, for buttons whose press must leave every setting
 * unchanged.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final OptionsActivity activity;

    NoOpDialogListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
