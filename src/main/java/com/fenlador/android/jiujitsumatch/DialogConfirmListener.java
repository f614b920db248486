package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

/**
 * Acts only on the positive button. Negative and any other button values do nothing.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    final DialogHost host;

    DialogConfirmListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                androidx.core.app.e.c(host.d());
                // The keyboard is hidden only after the positive action.
                host.hideKeyboard();
                break;
            case DialogInterface.BUTTON_NEGATIVE: break;
        }
    }
}
