/*
 * Handles a tap on a practitioner row's delete button: asks the adapter to show the delete
 * confirmation for this row's id and keeps the flag that call returns.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Context;
import android.view.View;

class PractitionerDeleteClickListener implements View.OnClickListener {
    final PractitionerListAdapter adapter;
    /**
     * One-element array made for each row in bindView, so the returned flag can be written back
     * where the adapter holds it.
     */
    final boolean[] deleted;
    final Context context;
    final int practitionerId;

    PractitionerDeleteClickListener(PractitionerListAdapter adapter, boolean[] deleted, Context context, int practitionerId) {
        this.adapter = adapter;
        this.deleted = deleted;
        this.context = context;
        this.practitionerId = practitionerId;
    }

    /* Show confirmation dialog for removing the practitioner */
    @Override
    public void onClick(View v) {
        deleted[0] = adapter.showDeleteConfirmation(context, practitionerId);
    }
}
