/*
 * Turns a spinner choice into a practitioner selection for the form. The chosen row's id and full
 * name go into the A fields or the B fields, depending on form.isForPrA. The form then returns its
 * result and closes.
 */
package com.fenlador.android.jiujitsumatch;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.fenlador.android.jiujitsumatch.data.BJJContract;

class PractitionerSelectListener implements AdapterView.OnItemSelectedListener {

    final Cursor cursor;
    final PractitionerDetailsForm form;

    PractitionerSelectListener(PractitionerDetailsForm form,
                               Cursor cursor) {
        this.form = form;
        this.cursor = cursor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // ignore the first entry
        if (position != 0) {
            // The cursor must be the one backing this spinner, so that its positions line up with
            // the adapter's rows. The names are read from the row at that position.
            cursor.moveToPosition(position);
            if (form.isForPrA) {
                form.practitionerAId = (int) id;
                String firstName = cursor.getString(cursor.getColumnIndexOrThrow(BJJContract.PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME));
                String lastName = cursor.getString(cursor.getColumnIndexOrThrow(BJJContract.PractitionersContract.COLUMN_PRACTITIONER_LAST_NAME));
                // A null last name leaves a trailing space: first name X with no last name gives
                // "X ".
                form.practitionerAName = firstName + " " + (lastName != null ? lastName : "");
            } else {
                form.practitionerBId = (int) id;
                String firstName = cursor.getString(cursor.getColumnIndexOrThrow(BJJContract.PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME));
                String lastName = cursor.getString(cursor.getColumnIndexOrThrow(BJJContract.PractitionersContract.COLUMN_PRACTITIONER_LAST_NAME));
                form.practitionerBName = firstName + " " + (lastName != null ? lastName : "");
            }
            // The result is returned before finish so that the caller receives the chosen
            // practitioner.
            form.returnResult();
            form.finish();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
