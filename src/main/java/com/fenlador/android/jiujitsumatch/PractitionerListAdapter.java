package com.fenlador.android.jiujitsumatch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * {@link PractitionerListAdapter} is an adapter for a list or grid view
 * that uses a {@link Cursor} of practitioner data as its data source. This adapter knows
 * how to create list items for each row of practitioner data in the {@link Cursor}.
 */
public class PractitionerListAdapter extends CursorAdapter {

    /**
     * Constructs a new {@link PractitionerListAdapter}.
     *
     * @param context The context
     * @param c       The cursor from which to get the data.
     */
    public PractitionerListAdapter(Context context, Cursor c) {
        // Flags 0 registers no content observer, so new data shows only after a new cursor is
        // supplied.
        super(context, c, 0 /* flags */);
    }

    /**
     * Method that shows dialog asking user if they want to erase the practitioner
     */
    final boolean showDeleteConfirmation(Context context, int practitionerId) {

        // Save whether any practitioner is to be deleted or not
        boolean[] deletedPractitionerReport = {false};

        // Create a dialog listener so program can track user's choice
        DialogInterface.OnClickListener dialogClickListener = new PractitionerDeleteDialogListener(this, context, practitionerId);

        AlertDialog.Builder deleteMessage = new AlertDialog.Builder(context);
        deleteMessage.setMessage(context.getString(R.string.delete_practitioner_question));
        // 'negative' parameter indicates deletion of practitioner was chosen.
        deleteMessage.setNegativeButton(context.getString(R.string.delete_text), dialogClickListener);
        // 'positive' parameter indicates that cancel button was clicked.
        deleteMessage.setPositiveButton(context.getString(R.string.cancel_text), dialogClickListener);
        deleteMessage.show();

        return deletedPractitionerReport[0];
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        /* Set text fields */
        TextView name = view.findViewById(R.id.name);
        TextView team = view.findViewById(R.id.team);
        ImageView beltIcon = view.findViewById(R.id.belt_icon);
        TextView weight = view.findViewById(R.id.weight);
        TextView weightUnitsIndicator = view.findViewById(R.id.weight_units_indicator);
        TextView dateOfBirth = view.findViewById(R.id.date_of_birth);

        // The id is read on every bind and the button listeners are replaced here, so a reused
        // item view acts on the row it currently shows.
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

        /* Connect variables with actual string values from the db */
        String firstName = cursor.getString(
                cursor.getColumnIndexOrThrow("first_name"));
        String lastName = cursor.getString(
                cursor.getColumnIndexOrThrow("last_name"));
        String practitionerTeam =
                cursor.getString(cursor.getColumnIndexOrThrow("team"));

        // Assign practitioner's name and surname for display or only first name if there is only one
        String practitionerName;
        // A NULL last name, which savePractitioner stores for an empty field, shows the first name
        // without a trailing space.
        if (lastName != null) {
            practitionerName = firstName + " " + lastName;
        } else {
            practitionerName = firstName;
        }

        int belt = cursor.getInt(cursor.getColumnIndexOrThrow("belt"));

        // Get weight saved in the database and transform it back to the normal value denoting kilograms or pounds.
        // Round to one decimal place
        int weightNumber = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
        // Stored in tenths: 725 shows as "72.5". %.1f uses the default locale, so the decimal
        // separator may be a comma.
        String weightString = String.format("%.1f", ((double) weightNumber / 10));

        // Display proper string for weight unit
        int weightUnitNumber = cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit"));
        String weightUnitString;
        // 0 is kilograms; every other value shows pounds.
        if (weightUnitNumber == 0) {
            weightUnitString = context.getString(R.string.kg_indication);
        } else {
            weightUnitString = context.getString(R.string.lb_indication);
        }

        // Date of birth as stored in the database
        String date = cursor.getString(cursor.getColumnIndexOrThrow("date_of_birth"));

        /* Assign acquired data to corresponding widgets to display in the list item; a missing
         * value clears its widget, which may still hold another row's data when reused */
        name.setText(practitionerName);
        if (practitionerTeam != null) {
            team.setText(practitionerTeam);
        } else {
            team.setText("");
        }
        // Belt 0 shows no icon; values 1 and up are looked up by name at run time as ic_belt_1,
        // ic_belt_2 and so on, and getIdentifier returns 0 for a name that has no drawable.
        if (belt != 0) {
            // Change int belt value obtained from the database into identifier pointing to an image of the belt
            beltIcon.setImageResource(context.getResources().getIdentifier("ic_belt_" + belt, "drawable", context.getPackageName()));
        } else {
            beltIcon.setImageDrawable(null);
        }

        if (weightNumber != 0) {
            weight.setText(weightString);
            weightUnitsIndicator.setText(weightUnitString);
        } else {
            weight.setText("");
            weightUnitsIndicator.setText("");
        }

        if (date != null) {
            dateOfBirth.setText(date);
        } else {
            dateOfBirth.setText("");
        }

        // Set edit button onClickListener to pass current item layout practitionerId
        // so AddEditPractitionerActivity can open proper practitioner to edit
        View editButton = view.findViewById(R.id.edit_button);
        editButton.setOnClickListener(new PractitionerEditClickListener(this, context, id));

        // Holds the outcome reported by showDeleteConfirmation
        boolean[] buttonPressedReport = {false};
        View deleteButton = view.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new PractitionerDeleteClickListener(this, buttonPressedReport, context, id));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; parent only supplies
        // layout params.
        return LayoutInflater.from(context).inflate(R.layout.all_practitioners_list_item, parent, false);
    }
}
