package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Class responsible for displaying an {@link PractitionerFormFragment} inside of the activity.
 */
public class AddEditPractitionerActivity extends AppCompatActivity {
    /**
     * Method to add a new {@link PractitionerFormFragment} into the activity.
     */
    private void addFormFragment() {
        // Prepare the fragment
        PractitionerFormFragment fragment = new PractitionerFormFragment();

        // Add the fragment to the view container
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds a fresh fragment each time this runs.
        transaction.add(R.id.practitioner_form_fragment, fragment);
        // Commit the transaction
        transaction.commit();
    }

    /**
     * The title depends only on whether the intent carries a data URI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is added, so the practitioner_form_fragment container
        // exists.
        setContentView(R.layout.activity_add_edit_practitioner);

        // Set up the Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Uri contentUri = intent.getData();
        int activityTitle;
        // If there's no content URI, it's a new Practitioner entry, display the "add" title
        if (contentUri == null) {
            activityTitle = R.string.add_practitioner_activity_title;
        } else { // If there's content URI, it's an existing Practitioner entry, display the "edit" title
            activityTitle = R.string.edit_practitioner_activity_title;
        }
        setTitle(getString(activityTitle));

        // Called last, once the layout and title are in place. A recreated activity keeps the
        // restored fragment.
        if (savedInstanceState == null) {
            addFormFragment();
        }
    }
}
