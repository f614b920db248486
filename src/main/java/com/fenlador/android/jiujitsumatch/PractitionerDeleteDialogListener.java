package com.fenlador.android.jiujitsumatch;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.fenlador.android.jiujitsumatch.data.BJJContract;

/**
 * The delete action sits on the negative button and cancel on the positive one, so only
 * BUTTON_NEGATIVE deletes and any other choice does nothing.
 */
class PractitionerDeleteDialogListener implements DialogInterface.OnClickListener {
    final PractitionerListAdapter adapter;
    final Context context;
    final int practitionerId;

    PractitionerDeleteDialogListener(PractitionerListAdapter adapter, Context context, int practitionerId) {
        this.adapter = adapter;
        this.context = context;
        this.practitionerId = practitionerId;
    }

    /**
     * onClick() method is invoked when one of the dialog buttons is chosen.
     *
     * @param dialog        object of the dialog that had been opened and use button was clicked
     * @param choice        button that user chose
     */
    @Override
    public void onClick(DialogInterface dialog, int choice) {
        // Verify if user chose to delete practitioner
        if (choice == DialogInterface.BUTTON_NEGATIVE) {
            // Delete the entry for this practitioner.
            Uri currentPractitionerUri = ContentUris.withAppendedId(
                    BJJContract.PractitionersContract.CONTENT_URI, practitionerId);
            // The row URI already names the row by id, so no selection arguments are passed.
            int rowsDeleted = context.getContentResolver().delete(currentPractitionerUri, null, null);

            // Any nonzero count is reported as deleted; 0 means no row matched the id, e.g. it was
            // already removed.
            if (rowsDeleted != 0) {
                Toast.makeText(this.context, context.getResources().getString(R.string.practitioner_deleted_text), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.context, context.getResources().getString(R.string.practitioner_wasnt_deleted), Toast.LENGTH_LONG).show();
            }
        }
    }
}
