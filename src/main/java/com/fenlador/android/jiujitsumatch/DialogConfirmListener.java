/*
 * Responds to a confirmation dialog. The positive button navigates the host's activity up to its
 * parent within the same task and then hides the keyboard. The negative button does nothing.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

import androidx.core.app.NavUtils;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final DialogHost host;

    DialogConfirmListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                NavUtils.navigateUpFromSameTask(host.getActivity());
                host.hideKeyboard();
                break;
            case DialogInterface.BUTTON_NEGATIVE: break;
        }
    }
}
