package com.fenlador.android.jiujitsumatch;

import androidx.fragment.app.FragmentActivity;

/**
 * What DialogConfirmListener needs from the screen that shows its dialog.
 */
interface DialogHost {
    FragmentActivity getActivity();

    void hideKeyboard();
}
