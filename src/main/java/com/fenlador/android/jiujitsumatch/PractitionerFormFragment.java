package com.fenlador.android.jiujitsumatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenlador.android.jiujitsumatch.data.BJJContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment used to show either practitioner edition form or an empty one to add new practitioner
 */

public class PractitionerFormFragment extends Fragment implements DialogHost {

    // Tag for the log messages
    private static final String LOG_TAG = PractitionerFormFragment.class.getSimpleName();

        /**
         * Indexed directly by the stored belt value, so belt must stay within 0 to 6; slot 0 is
         * transparent and the other slots are filled in order in the view setup.
         */
        int[] beltColors = new int[7];
        /* beltColors[0] - deliberately transparent color is used. */

        int sex = 0;
        /**
         * Starts at 1, so a new form shows the color in slot 1 and saves belt 1 unless it is
         * changed.
         */
        int belt = 1;
        /**
         * Left at 0 unless loaded; 0 is the first weight unit spinner entry and the value the list
         * shows as kilograms.
         */
        int weightUnit;
        /**
         * Held as "yyyy-MM-dd" text; null means no date was chosen and is written as a NULL
         * column.
         */
        String dateOfBirth;

        // Setup all widgets
        private EditText firstNameEditText;
        private EditText lastNameEditText;
        private EditText teamEditText;
        private Spinner sexSpinner;
        private EditText weightEditText;
        private Spinner weightUnitSpinner;
        private DatePicker dateOfBirthPicker;
        private RelativeLayout beltIncreaseLayout;
        private RelativeLayout beltDecreaseLayout;
        View beltColorView;

    // Store changed text typed into the form
    // and verify if it is different than data that already came from the database
    private ContentValues buildUpdateValues(Cursor practitionerCursor) {

        /* Set cursor to the practitioner */
        practitionerCursor.moveToFirst();

        // Only columns whose form value differs from the stored row are put here, so an empty
        // result means nothing changed.
        ContentValues updatedPractitionerValues = new ContentValues();

        /* Verify if text fields were updated, if yes add them to updatedPractitionerValues */

        // First name
        String firstNameFormerValue = practitionerCursor.getString(
                practitionerCursor.getColumnIndexOrThrow("first_name"));
        String firstNameNewValue = firstNameEditText.getText().toString();
        // Relies on the stored first_name never being null, since equals is called on it directly.
        if (!firstNameFormerValue.equals(firstNameNewValue)) {
            updatedPractitionerValues.put("first_name",
                    firstNameNewValue);
        }

        // Last name
        String lastNameFormerValue = practitionerCursor.getString(
                practitionerCursor.getColumnIndexOrThrow("last_name"));
        // A NULL column and an empty field count as the same value, so a row without a last name
        // and a blank field report no change.
        if (lastNameFormerValue == null) {
            lastNameFormerValue = "";
        }
        String lastNameNewValue = lastNameEditText.getText().toString();
        // Clearing a field that had text writes NULL rather than "", the same form
        // savePractitioner uses for an empty field.
        if (!lastNameFormerValue.isEmpty() && lastNameNewValue.isEmpty()) {
            updatedPractitionerValues.putNull("last_name");
        } else if (!lastNameFormerValue.equals(lastNameNewValue)) {
            updatedPractitionerValues.put(
                    "last_name", lastNameNewValue);
        }

        // Team name
        String teamFormerValue = practitionerCursor.getString(
                practitionerCursor.getColumnIndexOrThrow("team"));
        // Same NULL and empty handling as last name.
        if (teamFormerValue == null) {
            teamFormerValue = "";
        }
        String teamNewValue = teamEditText.getText().toString();
        if (!teamFormerValue.isEmpty() && teamNewValue.isEmpty()) {
            updatedPractitionerValues.putNull("team");
        } else if (!teamFormerValue.equals(teamNewValue)) {
            updatedPractitionerValues.put("team", teamNewValue);
        }

        // Sex
        int sexFormerValue = practitionerCursor.getInt(
                practitionerCursor.getColumnIndexOrThrow("sex"));
        // sex, belt and weightUnit are compared as held in the fields, not read back from the
        // widgets.
        if (sexFormerValue != sex) {
            updatedPractitionerValues.put("sex", sex);
        }

        // Belt
        int beltFormerValue = practitionerCursor.getInt(
                practitionerCursor.getColumnIndexOrThrow("belt"));
        if (beltFormerValue != belt) {
            updatedPractitionerValues.put("belt", belt);
        }

        // Weight
        int weightFormerValue = practitionerCursor.getInt(
                practitionerCursor.getColumnIndexOrThrow("weight"));
        // Compared in tenths: a stored 725 against a typed "72.5", which parseWeight turns into
        // 725, is no change.
        if (weightFormerValue != parseWeight()) {
            updatedPractitionerValues.put("weight", parseWeight());
        }

        // Weight unit
        int weightUnitFormerValue = practitionerCursor.getInt(
                practitionerCursor.getColumnIndexOrThrow("weight_unit"));
        if (weightUnitFormerValue != weightUnit) {
            updatedPractitionerValues.put("weight_unit", weightUnit);
        }

        // Date of birth
        String dateOfBirthFormerValue = practitionerCursor.getString(
                practitionerCursor.getColumnIndexOrThrow("date_of_birth"));

        // Stored date cleared gives NULL; date added or changed gives the new text; both null or
        // both equal add nothing.
        if (dateOfBirthFormerValue != null && dateOfBirth == null) {
            updatedPractitionerValues.putNull("date_of_birth");
        } else if ((dateOfBirthFormerValue == null && dateOfBirth != null)
                || (dateOfBirthFormerValue != null && dateOfBirth != null
                        && !dateOfBirthFormerValue.equals(dateOfBirth))) {
            updatedPractitionerValues.put("date_of_birth", dateOfBirth);
        }

        // May be empty; both callers check size() before writing or prompting.
        return updatedPractitionerValues;
    }

    // Read all the data from passed cursor and fill the form
    // Enable to show the same form with passed data while updating entries
    private void loadPractitioner(Cursor practitionerCursor) {

        /* Set cursor position to the first row */
        practitionerCursor.moveToFirst();

        /* Set first name */
        String firstName = practitionerCursor.getString(
                        practitionerCursor.getColumnIndex("first_name"));
        // The cursor must hold at least one row; the result of moveToFirst is not checked before
        // reading.
        firstNameEditText.setText(firstName);

        /* Set last name */
        String lastName = practitionerCursor.getString(
                practitionerCursor.getColumnIndex("last_name"));
        // A NULL or empty column leaves the field at its empty default rather than setting "".
        if (!isNullOrEmpty(lastName)) {
            lastNameEditText.setText(lastName);
        }

        /* Set team name */
        String team = practitionerCursor.getString(
               practitionerCursor.getColumnIndex("team"));
        if (!isNullOrEmpty(team)) {
            teamEditText.setText(team);
        }

        /* Set sex spinner */
        sex = practitionerCursor.getInt(
                practitionerCursor.getColumnIndex("sex"));
        // Index 0 is already selected by setupSexSpinner, so only other values need a setSelection
        // call.
        if (sex != 0) {
            sexSpinner.setSelection(sex);
        }
        Log.v(LOG_TAG, "sex selected: " + sex);

        /* Set belt color */
        belt = practitionerCursor.getInt(
                practitionerCursor.getColumnIndex("belt"));
        // Throws ArrayIndexOutOfBoundsException for a stored belt outside 0 to 6.
        beltColorView.setBackgroundResource(beltColors[belt]);

        /* Set weight */
        int weight = practitionerCursor.getInt(
                practitionerCursor.getColumnIndex("weight"));
        // Weight is stored in tenths; showWeight divides by 10, and 0 leaves the field blank.
        showWeight(weight);

        /* Set weight unit spinner */
        weightUnit = practitionerCursor.getInt(
                practitionerCursor.getColumnIndex("weight_unit"));
        // Index 0 is already selected by setupWeightUnitSpinner.
        if (weightUnit != 0) {
            weightUnitSpinner.setSelection(weightUnit);
        }

        /* Set date of birth picker */
        dateOfBirth = practitionerCursor.getString(
                practitionerCursor.getColumnIndex("date_of_birth"));

        /* Invoke initialization of dateOfBirthPicker state */
        initDatePicker();
    }

    // Listen for belt increase button click
    private void setBeltIncreaseListener(View v) {
        beltIncreaseLayout.setOnClickListener(new BeltIncrementListener(this, v));
    }

    // Return int array denoting year month and date for the date displayed in the form
    // Extract day, month, year separately from passed date in 'yyyy-mm-dd' format
    private int[] parseDateOfBirth(String date) {
        // The pattern must match the stored date text. Calendar months are 0-based, so
        // "1990-03-15" gives {1990, 2, 15}, which is the form DatePicker.init takes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date formattedDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(formattedDate);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int[] dateOfBirth = {year, month, day};

            return dateOfBirth;

        } catch (ParseException e) {
            e.printStackTrace();
            // Callers get null for text that does not parse and must check for it.
            return null;
        }
    }

    // Work of belt decrease button
    private void setBeltDecreaseListener(View v) {
        beltDecreaseLayout.setOnClickListener(new BeltDecrementListener(this, v));
    }

    // Check if data for practitioner is null or empty string
    private boolean isNullOrEmpty(String string) {
        return (string == null || string.isEmpty());
    }

    // Instantiate the listener for date picker to use it during saving or updating practitioner
    private DatePicker.OnDateChangedListener createDateChangedListener() {
       return new BirthDateChangedListener(this);
    }

    // Display weight entered by user
    private void showWeight(int weightInt) {
        // 0 means no weight and leaves the field empty; otherwise tenths become a decimal, e.g.
        // 725 shows "72.5".
        if (weightInt != 0) {
            weightEditText.setText(String.valueOf((double) weightInt / 10));
        }
    }

    // Member practitioner creator requires first name. Show specific alert dialog if first name is missing
    private void showFirstNameRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.first_name_not_provided_message);
        builder.setPositiveButton(R.string.ok_text, null);
        builder.create().show();
    }

    // Parse weight user typed in the form and transform weight to the tenth of value
    private int parseWeight() {
        String weight = weightEditText.getText().toString();
        // Empty text maps to 0, the same "no weight" value showWeight and the list treat as unset;
        // so does text that is no number, such as a lone ".".
        if (weight.matches("")) {
            return 0;
        } else {
            // Rounded to the nearest tenth: "72.46" gives 725 and "72.44" gives 724. A decimal
            // comma, which some locales' keyboards type, reads as a point.
            try {
                return (int) Math.round(Double.valueOf(weight.replace(',', '.')) * 10);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    // Instantiate date picker to use it during insertion or update
    private void initDatePicker() {
        // The upper limit is now, so no future birth date can be picked.
        dateOfBirthPicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        if (dateOfBirth == null) {
            Calendar calendar = Calendar.getInstance();
            // With no stored date the picker opens four years before today; dateOfBirth itself
            // stays null here.
            int year = calendar.get(Calendar.YEAR) - 4;
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // initialise the date picker and set a date change listener event
            dateOfBirthPicker.init(year, month, day, createDateChangedListener());
        } else {
            int[] dateComponents = parseDateOfBirth(dateOfBirth);
            // An unparsable stored date leaves the picker without init, so no change listener is
            // attached in that case.
            if (dateComponents != null) {
                dateOfBirthPicker.init(dateComponents[0], dateComponents[1], dateComponents[2],
                        createDateChangedListener());
            }
        }
    }

    // Add new practitioner to the table
    private Uri savePractitioner() {
        // Read from input fields
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        // Empty last name and team are stored as NULL, which the list adapter relies on to print
        // the first name alone.
        if (lastName.matches("")) {
            lastName = null;
        }
        String team = teamEditText.getText().toString();
        if (team.matches("")) {
            team = null;
        }
        int weight = parseWeight();

        // Gather all data from the form into ContentValues object
        ContentValues values = new ContentValues();
        values.put("first_name", firstName);
        values.put("last_name", lastName);
        values.put("team", team);
        values.put("sex", sex);
        values.put("belt", belt);
        values.put("weight", weight);
        values.put("weight_unit", weightUnit);
        values.put("date_of_birth", dateOfBirth);

        // Insert practitioner and save it’s content URI as newPractitionerUri
        Uri newPractitionerUri =
                getActivity().getContentResolver().insert(BJJContract.PractitionersContract.CONTENT_URI, values);

        // A null URI means the insert failed; the keyboard is hidden only after a successful
        // insert.
        if (newPractitionerUri == null) {
            String practitionerWasntSavedWarning =
                    getString(R.string.practitioner_wasnt_saved_warning);
            Toast toast = Toast.makeText(getContext(), practitionerWasntSavedWarning,
                    Toast.LENGTH_LONG);
            toast.show();
        } else {
            String practitionerSavedSuccessfullyWarning =
                    getString(R.string.practitioner_saved_successfully);
            Toast toast = Toast.makeText(getContext(), practitionerSavedSuccessfullyWarning,
                    Toast.LENGTH_LONG);
            toast.show();
            hideKeyboard();
        }

        // Null when the insert failed; the caller then skips returning a result.
        return newPractitionerUri;
    }

    // Return true if at least first name was provided as required
    private boolean hasFirstName() {
        String firstName = firstNameEditText.getText().toString();
        // Only an empty string counts as missing; whitespace alone passes.
        return !firstName.matches("");
    }

    // If EditText fields have data typed or menu items were selected, return true
    private boolean hasUnsavedChanges() {
        // Belt and weight unit are not part of this check.
        return !(firstNameEditText.getText().toString().matches("")
                && lastNameEditText.getText().toString().matches("")
                && teamEditText.getText().toString().matches("")
                && sex == 0
                && weightEditText.getText().toString().matches("")
                && dateOfBirth == null);
    }

    // Provide sex spinner data and handle clicks for the spinner
    private void setupSexSpinner() {

        // Array order fixes the stored sex value: 0 not specified, 1 male, 2 female, as
        // loadPractitioner selects by that index.
        String[] sexChoices = new String[] {getString(R.string.not_specified), getString(R.string.male_option),
                getString(R.string.female_option)};
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, sexChoices);
        sexAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        sexSpinner.setAdapter(sexAdapter);
        // By default assign no option - data was empty so nothing else could be set
        sexSpinner.setSelection(0);

        // Set the item selected event listener
        sexSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));
    }

    // Provide weight unit spinner data and handle clicks for the spinner
    private void setupWeightUnitSpinner() {

        // Array order fixes weight_unit: 0 kg, 1 lb, matching the list adapter, which shows kg for
        // 0 and lb otherwise.
        String[] weightUnits = new String[] {getString(R.string.kg_indication), getString(R.string.lb_indication)};
        ArrayAdapter<String> weightUnitsAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, weightUnits);
        weightUnitsAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        weightUnitSpinner.setAdapter(weightUnitsAdapter);
        // By default assign kilograms - weightUnit was empty so nothing else could be set
        weightUnitSpinner.setSelection(0);

        weightUnitSpinner.setOnItemSelectedListener(new WeightUnitSpinnerListener(this));
    }

    // Alert dialog to leave without saving the changes
    private void showLeaveWithoutSavingDialog() {

        // Create a DialogInterface.OnClickListener that has the code
        // to be executed when this button is clicked
        DialogInterface.OnClickListener discardButtonClickListener =
                new DialogConfirmListener(this);

        // Build the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.leave_without_saving_dialog_message));
        // Both buttons share one listener, which receives the button code to tell leave from stay.
        builder.setPositiveButton(getString(R.string.leave_text), discardButtonClickListener);
        builder.setNegativeButton(getString(R.string.stay_text), discardButtonClickListener);

        builder.show();
    }

    // Dialog that shows the warning about losing the data
    private void showLostDataDialog() {

        // Create a DialogInterface.OnClickListener that has the code
        // to be executed when this button is clicked.
        DialogInterface.OnClickListener discardButtonClickListener =
                new FormDialogClickListener(this);

        // Build the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.lost_data_warning));
        builder.setPositiveButton(getString(R.string.leave_text), discardButtonClickListener);
        builder.setNegativeButton(getString(R.string.stay_text), discardButtonClickListener);

        builder.show();
    }

    // Inform the calling activity that the fragment doesn't
    // return a new practitioner id and name
    final void setResultCancelled() {
        Intent data = new Intent();
        // RESULT_CANCELED with an empty Intent tells the caller no practitioner id or name comes
        // back.
        getActivity().setResult(Activity.RESULT_CANCELED, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Inflate the layout for this fragment */
        View rootView = inflater.inflate(
                R.layout.fragment_practitioner_form, container, false);

        // Notify activity that the fragment has options menu it wants to add
        setHasOptionsMenu(true);

        // Initialize all widgets
        beltColors[0] = R.color.transparent;
        // The order must match the stored belt values; the list uses the same values to pick
        // ic_belt_N icons.
        beltColors[1] = R.color.white_belt;
        beltColors[2] = R.color.blue_belt;
        beltColors[3] = R.color.purple_belt;
        beltColors[4] = R.color.brown_belt;
        beltColors[5] = R.color.black_belt;
        beltColors[6] = R.color.red_belt;

        beltDecreaseLayout = rootView.findViewById(R.id.belt_decrease);
        beltIncreaseLayout = rootView.findViewById(R.id.belt_increase);
        beltColorView = rootView.findViewById(R.id.belt_color_representation);
        // Shows the default belt before any row is loaded; loadPractitioner later replaces the
        // background.
        beltColorView.setBackgroundColor(ContextCompat.getColor(getContext(), beltColors[belt]));

        firstNameEditText = rootView.findViewById(R.id.first_name_edit_text);

        lastNameEditText = rootView.findViewById(R.id.last_name_edit_text);

        teamEditText = rootView.findViewById(R.id.team_edit_text);

        sexSpinner = rootView.findViewById(R.id.sex_spinner);

        weightEditText = rootView.findViewById(R.id.weight_edit_text);

        weightUnitSpinner = rootView.findViewById(R.id.weight_units_spinner);

        dateOfBirthPicker = rootView.findViewById(R.id.date_of_birth_picker);

        // Establish belt changes function
        setBeltDecreaseListener(rootView);
        setBeltIncreaseListener(rootView);

        /* Display '<' and '>' characters on the sign '<' and '>' buttons */
        TextView decreaseSign = rootView.findViewById(R.id.decrease_sign);
        decreaseSign.setText("<");
        TextView increaseSign = rootView.findViewById(R.id.increase_sign);
        increaseSign.setText(">");

        // Invoke setting up spinners
        setupSexSpinner();
        setupWeightUnitSpinner();

        /* Retrieve data for the currently viewed practitioner and set them in the form fields */
        if (getActivity().getIntent().getData() != null) {
            Uri practitionerUri = getActivity().getIntent().getData();
            Cursor practitionerCursor =
                    getActivity().getContentResolver().query(practitionerUri, null,
                            null, null, null, null);
            loadPractitioner(practitionerCursor);
            practitionerCursor.close();
            // A stored belt 0 shows the "not specified" text, as stepping down to 0 does.
            if (belt == 0) {
                rootView.findViewById(R.id.belt_ns_text).setVisibility(View.VISIBLE);
            }
        } else {
            // loadPractitioner ends by calling initDatePicker, so the picker is set up exactly
            // once on either path.
            initDatePicker();
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu
        inflater.inflate(R.menu.menu_practitioner_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // User clicked on a menu option in the app bar overflow menu
        switch (item.getItemId()) {
            // Respond to a click on the "Save" menu option
            case R.id.action_save:
                // First name is the only required field; without it the save is refused and the
                // screen stays open.
                if (!hasFirstName()) {
                    showFirstNameRequiredDialog();
                    return true;
                } else {
                    Uri practitionerUri = getActivity().getIntent().getData();
                    // No data URI means insert a new row; otherwise the existing row is updated.
                    if (practitionerUri == null) {
                        Uri newPractitionerUri = savePractitioner();
                        if (newPractitionerUri != null) {
                            Intent matchSetupIntent = getActivity().getIntent();
                            Bundle bundle = matchSetupIntent.getExtras();
                            // A result with the new id and name goes back only when the launching
                            // Intent carried extras; otherwise the activity just finishes.
                            if (bundle != null) {
                                // A missing "isForPrA" key reads as false, so the practitioner B
                                // keys are filled.
                                boolean isForPrA = bundle.getBoolean("isForPrA");
                                String name;
                                // Built the same way as the list: first name alone, or first and
                                // last name joined by one space.
                                if (lastNameEditText.getText().toString().isEmpty()) {
                                    name = firstNameEditText.getText().toString();
                                } else {
                                    name = firstNameEditText.getText().toString()
                                            + " " + lastNameEditText.getText().toString();
                                }
                                if (isForPrA) {
                                    // Return the new practitioner as practitioner A.
                                    bundle.putString("prAName", name);
                                    // The last path segment of the returned URI is parsed as the
                                    // new row id; Integer.parseInt throws if it is not numeric.
                                    bundle.putInt("prAId", Integer.parseInt(newPractitionerUri.getLastPathSegment()));
                                } else {
                                    // Return the new practitioner as practitioner B.
                                    bundle.putString("prBName", name);
                                    bundle.putInt("prBId", Integer.parseInt(newPractitionerUri.getLastPathSegment()));
                                }
                                Intent resultIntent = new Intent();
                                // The original extras go back along with the added name and id.
                                resultIntent.putExtras(bundle);
                                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                            }
                        }
                    } else {
                        // This is an EXISTING practitioner profile; update the practitioner
                        Cursor practitionerCursor = getActivity().getContentResolver().query(practitionerUri, null,
                                null, null, null);
                        // Only changed columns are written; an unchanged form skips the update and
                        // just finishes.
                        ContentValues updateValues = buildUpdateValues(practitionerCursor);
                        practitionerCursor.close();
                        // Check if at least one value was updated to avoid unnecessary write to memory
                        if (updateValues.size() > 0) {
                            int rowsUpdated = getActivity().getContentResolver().update(practitionerUri,
                                    updateValues,
                                    null, null);
                            // Verify if only one row of the table was affected
                            if (rowsUpdated == 1) {
                                Toast.makeText(getContext(), R.string.practitioner_updated_successfully_text, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Exit the activity
                    getActivity().finish();
                    return true;
                }
                // Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:
                // If the practitioner hasn't changed, continue navigating up to the parent activity
                if (getActivity().getIntent().getData() == null) {
                    // New form: prompt only if something was typed, otherwise report a cancelled
                    // result and leave.
                    if (hasUnsavedChanges()) {
                        showLostDataDialog();
                    } else {
                        // Cancel changes not related to the database - inform previous activity about user wanting to cancel
                        setResultCancelled();
                        hideKeyboard();
                        // Navigate to the parent activity
                        getActivity().finish();
                    }
                } else {
                    Uri practitionerUri = getActivity().getIntent().getData();
                    Cursor practitionerCursor = getActivity().getContentResolver().query(practitionerUri, null,
                            null, null, null);
                    // Existing row: the form is diffed against the stored row, and the leave
                    // dialog shows only if some column differs.
                    ContentValues updatedValues = buildUpdateValues(practitionerCursor);
                    practitionerCursor.close();
                    if (updatedValues.size() > 0) {
                        showLeaveWithoutSavingDialog();
                    } else {
                        // Navigate up to parent activity.
                       NavUtils.navigateUpFromSameTask(getActivity());
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Hide the soft keyboard if a view currently has focus
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus; the window token comes from the focused
        // view.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
