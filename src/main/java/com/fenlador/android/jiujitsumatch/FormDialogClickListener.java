/*
 * On the dialog's positive button, marks the fragment's result as cancelled, hides the keyboard
 * and finishes the host activity; other buttons are ignored here.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.DialogInterface;

class FormDialogClickListener implements DialogInterface.OnClickListener {
    final PractitionerFormFragment fragment;

    FormDialogClickListener(PractitionerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On the positive button, leave the form and close its activity
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.setResultCancelled();
            fragment.hideKeyboard();
            // getActivity() is non-null only while the fragment is attached, so this relies on the
            // dialog being clicked while the form is still shown.
            fragment.getActivity().finish();
        }
    }
}
