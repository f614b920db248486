package com.fenlador.android.jiujitsumatch;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlador.android.jiujitsumatch.data.BJJContract;

/**
 * Opens the screen for one practitioner. The id is appended to the table URI, e.g. id 7 gives
 * CONTENT_URI/7, and set as the Intent data.
 */
class PractitionerEditClickListener implements View.OnClickListener {
    final PractitionerListAdapter adapter;
    final Context context;
    final int practitionerId;

    PractitionerEditClickListener(PractitionerListAdapter adapter, Context context, int practitionerId) {
        this.adapter = adapter;
        this.context = context;
        this.practitionerId = practitionerId;
    }

    /* Open AddEditPractitionerActivity */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AddEditPractitionerActivity.class);
        Uri currentPractitionerUri = ContentUris.withAppendedId(
                BJJContract.PractitionersContract.CONTENT_URI, practitionerId);
        // Set the URI on the data field of the intent
        intent.setData(currentPractitionerUri);
        // Launch the AddEditPractitionerActivity to display the data
        // for the current practitioner
        context.startActivity(intent);
    }
}
