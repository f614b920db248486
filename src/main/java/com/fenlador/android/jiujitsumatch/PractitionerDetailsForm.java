package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.fenlador.android.jiujitsumatch.data.DatabaseHelper;

/**
 * Picks a practitioner for side A or B and hands both sides' ids and names back to the caller.
 */
public class PractitionerDetailsForm extends AppCompatActivity {
    private Spinner existingPractitionersSpinner;
    int practitionerAId;
    int practitionerBId;
    String practitionerAName;
    String practitionerBName;
    boolean isForPrA;

    /** Populates existingPractitionersSpinner with practitioners from DB. */
    private void loadExistingPractitioners() {
        // Reads isForPrA and both ids, so readExtras must run before this.
        String[] projection = {
                "_id",
                "first_name",
                "last_name"
        };

        String selection = null;
        String[] selectionArgs = null;

        // Note: We need to exclude the practitioner from the opposite side of existing practitioners to prevent selecting them for both sides.
        if ((isForPrA && practitionerBId != 0) || (!isForPrA && practitionerAId != 0)) {
            selection = "_id != ?";
            selectionArgs = new String[]{""
                    + (isForPrA ? practitionerBId : practitionerAId)};
        }

        // Read data from DB.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor practitionersCursor = db.query(
                "practitioners", // Table to query.
                projection, // The columns to return.
                selection, // The WHERE clause.
                selectionArgs, // The WHERE arguments.
                null, // Don't group the rows.
                null, // Don't filter by row groups.
                "last_name, first_name"
        );

        // Details for spinner adapter to know from where to gather data.
        String[] adapterColumns = {
                "first_name",
                "last_name"
        };

        // Layout items in which data gathered from columns will be placed.
        int[] adapterItemIds = {
                R.id.first_name,
                R.id.last_name
        };

        // Create adapter for the spinner.
        SimpleCursorAdapter spinnerAdapter = new SimpleCursorAdapter(
                this, // Context.
                R.layout.practitioners_spinner_item, // Item layout.
                practitionersCursor,
                adapterColumns,
                adapterItemIds,
                0
        );

        existingPractitionersSpinner.setAdapter(spinnerAdapter);
        // Position 0 is the first practitioner by last name, then first name.
        existingPractitionersSpinner.setSelection(0);
        // The listener gets the same cursor so it can read the chosen row's columns.
        existingPractitionersSpinner.setOnItemSelectedListener(new PractitionerSelectListener(this, practitionersCursor));
    }

    /** Gets all extras data passed to intent. */
    private void readExtras() {
        // Read practitioner data from extras.
        Bundle passedBundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, which loadExistingPractitioners treats as no
        // practitioner chosen.
        practitionerAId = passedBundle.getInt("prAId");
        practitionerBId = passedBundle.getInt("prBId");
        practitionerAName = passedBundle.getString("prAName");
        practitionerBName = passedBundle.getString("prBName");
        isForPrA = passedBundle.getBoolean("isForPrA");
    }

    /** Returns chosen practitioners. */
    final void returnResult() {
        Intent replyIntent = new Intent();
        replyIntent.putExtra("prAId", practitionerAId);
        replyIntent.putExtra("prBId", practitionerBId);
        replyIntent.putExtra("prAName", practitionerAName);
        replyIntent.putExtra("prBName", practitionerBName);

        // setResult only stores the reply. The caller receives it when this activity finishes.
        setResult(RESULT_OK, replyIntent); // Without this we don't get the result.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practitioner_details_form);

        // Up navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the reference to spinners.
        existingPractitionersSpinner = (Spinner) findViewById(R.id.spinner_existing_practitioners);

        // Read data passed to activity bundle.
        readExtras();

        // Populate existingPractitionersSpinner.
        loadExistingPractitioners();

        // Create new fragment and transaction.
        PractitionerFormFragment practitionerDetailsFragment = new PractitionerFormFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Add practitioner details fragment to this activity's layout.
        fragmentTransaction.add(R.id.practitioner_details_fragment, practitionerDetailsFragment);
        fragmentTransaction.commit();
    }
}
