/*
 * Drives the practitioner screens under Robolectric: the list reached from the main menu, the add
 * and edit form, the delete confirmation and leaving the form. Rows are inserted and read through
 * the application's content resolver, the same provider the screens use. The list fills through a
 * loader that reads on a background thread, so await polls the main looper until the adapter holds
 * the expected count. Assertions read row views, belt icon resource ids, toasts, dialog messages
 * and the stored columns.
 */
package com.fenlador.android.jiujitsumatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlador.android.jiujitsumatch.data.BJJContract.PractitionersContract;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The practitioners screens as a user drives them: list, add, edit, delete, leaving a form. */
@RunWith(RobolectricTestRunner.class)
public class PractitionersTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Weight is stored in tenths and the unit as a code: the list shows 725 with unit 0 as 72.5 kg
     * and 1500 with unit 1 as 150.0 lb.
     */
    private Uri insert(String first, String last, String team, int sex, int belt, int weight, int unit, String born) {
        ContentValues v = new ContentValues();
        v.put("first_name", first);
        v.put("last_name", last);
        v.put("team", team);
        v.put("sex", sex);
        v.put("belt", belt);
        v.put("weight", weight);
        v.put("weight_unit", unit);
        v.put("date_of_birth", born);
        return resolver.insert(PractitionersContract.CONTENT_URI, v);
    }

    /** Runs the main looper until done holds; the list's loader reads on a background thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, before the final check fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle delivers work the loader posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static ListView listOf(Activity list, int n) throws InterruptedException {
        ListView view = list.findViewById(R.id.practitioners_list);
        // The adapter can be null until the first load lands, hence the null check before the
        // count.
        await(() -> view.getAdapter() != null && view.getAdapter().getCount() == n);
        return view;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int iconOf(View row) {
        ImageView icon = row.findViewById(R.id.belt_icon);
        // A row with no drawable gives 0; otherwise this is the resource the drawable came from,
        // which identifies the belt.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog clickDialog(int button) {
        // The dialog is returned so the caller can read the label of the button just clicked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private AllPractitioners openList() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.goto_all_practitioners_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(AllPractitioners.class, intent).setup().get();
    }

    private AddEditPractitionerActivity openEditor(AllPractitioners list) throws Exception {
        // The list must hold exactly one row, whose edit button starts the form for that row.
        listOf(list, 1).getChildAt(0).findViewById(R.id.edit_button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(AddEditPractitionerActivity.class, intent).setup().get();
    }

    private Cursor row(Uri uri) {
        // The cursor is left on its first row for the caller to read.
        Cursor c = resolver.query(uri, null, null, null, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void listShowsEmptyViewThenSortedRowsWithoutPlaceholder() throws Exception {
        AllPractitioners list = openList();
        ListView view = listOf(list, 0);
        View empty = list.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Tap Add above to add a practitioner. You can also add one from the \"Points counter\""
                + " screen by tapping \"Practitioner A/Practitioner B\".", text(empty, R.id.empty_subtitle_text));

        // Inserted after the list is open, so the list must pick up the change and reload.
        insert("Zoe", "Brown", "Alpha", 0, 3, 725, 0, "1990-03-15");
        insert("Ann", "Brown", null, 0, 0, 1500, 1, null);
        insert("Max", null, null, 0, 6, 0, 0, null);
        view = listOf(list, 3);
        assertEquals(View.GONE, empty.getVisibility());
        // The order is Max, with no last name, then Ann Brown before Zoe Brown.
        View max = view.getChildAt(0);
        View ann = view.getChildAt(1);
        View zoe = view.getChildAt(2);
        assertEquals("Max", text(max, R.id.name));
        assertEquals(R.drawable.ic_belt_6, iconOf(max));
        assertEquals("", text(max, R.id.weight));
        assertEquals("Ann Brown", text(ann, R.id.name));
        assertEquals(0, iconOf(ann));
        // Ann's belt 0 shows no icon, and 1500 tenths in lb reads 150.0 lb.
        assertEquals("150.0 lb", text(ann, R.id.weight) + " " + text(ann, R.id.weight_units_indicator));
        assertEquals("Zoe Brown|Alpha|72.5 kg|1990-03-15", text(zoe, R.id.name) + "|" + text(zoe, R.id.team)
                + "|" + text(zoe, R.id.weight) + " " + text(zoe, R.id.weight_units_indicator)
                + "|" + text(zoe, R.id.date_of_birth));
        assertEquals(R.drawable.ic_belt_3, iconOf(zoe));
    }

    @Test
    public void scrolledRowsDoNotKeepAnotherRowsDetails() throws Exception {
        // One row with every detail set, then twelve with none, enough to scroll and make the list
        // reuse row views.
        insert("A", "A", "Alpha", 0, 3, 725, 0, "1990-03-15");
        for (int i = 0; i < 12; i++) {
            insert("B" + (char) ('a' + i), "B", null, 0, 0, 0, 0, null);
        }
        ListView view = listOf(openList(), 13);
        for (int step = 0; step < 8; step++) {
            view.scrollListBy(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each visible row after scrolling belongs to a bare practitioner, so anything shown here
        // would have leaked from the detailed row.
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            assertEquals("", text(row, R.id.team) + text(row, R.id.weight) + text(row, R.id.date_of_birth));
            assertEquals(0, iconOf(row));
        }
    }

    @Test
    public void addSavesTheFormAndTheListShowsIt() throws Exception {
        ActivityController<AllPractitioners> listController =
                Robolectric.buildActivity(AllPractitioners.class).setup();
        AllPractitioners list = listController.get();
        listOf(list, 0);
        shadowOf(list).clickMenuItem(R.id.add_practitioner_item);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list goes to the background while the form is on top, as it would under the real
        // back stack.
        listController.pause().stop();
        ActivityController<AddEditPractitionerActivity> formController =
                Robolectric.buildActivity(AddEditPractitionerActivity.class, intent).setup();
        AddEditPractitionerActivity form = formController.get();
        assertEquals("Add practitioner", form.getTitle().toString());

        ((EditText) form.findViewById(R.id.first_name_edit_text)).setText("Ann");
        // recreate() rebuilds the activity as a rotation would.
        formController.recreate(); // a rotation keeps the one form and what was typed
        form = formController.get();
        // Only one form fragment after the rebuild, with the typed first name still in it.
        assertEquals(1, form.getSupportFragmentManager().getFragments().size());
        assertEquals("Ann", text(form.findViewById(android.R.id.content), R.id.first_name_edit_text));
        ((EditText) form.findViewById(R.id.last_name_edit_text)).setText("Lee");
        ((EditText) form.findViewById(R.id.weight_edit_text)).setText("72,46");
        ((Spinner) form.findViewById(R.id.sex_spinner)).setSelection(2);
        ((Spinner) form.findViewById(R.id.weight_units_spinner)).setSelection(1);
        ((DatePicker) form.findViewById(R.id.date_of_birth_picker)).updateDate(1990, 2, 15);
        View notSpecified = form.findViewById(R.id.belt_ns_text);
        // Two decreases leave the belt at not specified; it does not go below.
        form.findViewById(R.id.belt_decrease).performClick();
        form.findViewById(R.id.belt_decrease).performClick();
        assertEquals(View.VISIBLE, notSpecified.getVisibility());
        // Seven increases from there end on the belt drawn with ic_belt_6.
        for (int i = 0; i < 7; i++) {
            form.findViewById(R.id.belt_increase).performClick();
        }
        assertEquals(View.GONE, notSpecified.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).clickMenuItem(R.id.action_save);

        assertEquals("Practitioner saved", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        listController.restart().resume();
        View shown = listOf(list, 1).getChildAt(0);
        // 72,46 is read with a comma as the decimal mark and kept to tenths, 72.5; month 2 in
        // updateDate is March, as DatePicker counts from 0.
        assertEquals("Ann Lee|72.5|lb|1990-03-15", text(shown, R.id.name) + "|" + text(shown, R.id.weight)
                + "|" + text(shown, R.id.weight_units_indicator) + "|" + text(shown, R.id.date_of_birth));
        assertEquals(R.drawable.ic_belt_6, iconOf(shown));
        // The saved row is read at id 2; team was left empty and is stored as NULL.
        Cursor saved = row(Uri.withAppendedPath(PractitionersContract.CONTENT_URI, "2"));
        assertEquals(2, saved.getInt(saved.getColumnIndexOrThrow("sex")));
        assertTrue(saved.isNull(saved.getColumnIndexOrThrow("team")));
    }

    @Test
    public void saveWithoutFirstNameAsksForItAndStays() {
        AddEditPractitionerActivity form = Robolectric.buildActivity(AddEditPractitionerActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.last_name_edit_text)).setText("Lee");
        shadowOf(form).clickMenuItem(R.id.action_save);

        // A missing first name raises a dialog, and the form neither closes nor inserts.
        assertEquals("Please enter a first name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(form.isFinishing());
        assertEquals(0, resolver.query(PractitionersContract.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void editFillsTheFormAndWritesOnlyChangedColumns() throws Exception {
        Uri uri = insert("Cy", "Ray", "Alpha", 2, 0, 1505, 1, "1990-03-15");
        AllPractitioners list = openList();
        AddEditPractitionerActivity form = openEditor(list);
        ListView view = list.findViewById(R.id.practitioners_list);
        ListAdapter shown = view.getAdapter();
        // Lets the form load the row before its fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Edit practitioner", form.getTitle().toString());
        View fields = form.findViewById(R.id.practitioner_form_fragment);
        // 1505 tenths show as 150.5 in the weight field.
        assertEquals("Cy|Ray|Alpha|150.5", text(fields, R.id.first_name_edit_text) + "|"
                + text(fields, R.id.last_name_edit_text) + "|" + text(fields, R.id.team_edit_text)
                + "|" + text(fields, R.id.weight_edit_text));
        assertEquals(2, ((Spinner) form.findViewById(R.id.sex_spinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) form.findViewById(R.id.weight_units_spinner)).getSelectedItemPosition());
        DatePicker born = form.findViewById(R.id.date_of_birth_picker);
        assertEquals("1990 2 15", born.getYear() + " " + born.getMonth() + " " + born.getDayOfMonth());
        // A stored belt of 0 shows the not-specified label.
        assertEquals(View.VISIBLE, form.findViewById(R.id.belt_ns_text).getVisibility());

        ((EditText) form.findViewById(R.id.last_name_edit_text)).setText("");
        ((EditText) form.findViewById(R.id.weight_edit_text)).setText("80");
        shadowOf(form).clickMenuItem(R.id.action_save);

        assertEquals("Practitioner updated", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Cursor saved = row(uri);
        // The cleared last name is written as NULL, and 80 is stored as 800 tenths, while the
        // untouched team keeps Alpha.
        assertTrue(saved.isNull(saved.getColumnIndexOrThrow("last_name")));
        assertEquals(800, saved.getInt(saved.getColumnIndexOrThrow("weight")));
        assertEquals("Alpha", saved.getString(saved.getColumnIndexOrThrow("team")));
        // Saving makes the list load again and set a new adapter; waiting for it to differ from
        // the one captured before avoids reading stale rows.
        await(() -> view.getAdapter() != shown);
        assertEquals("80.0", text(view.getChildAt(0), R.id.weight));
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheRow() throws Exception {
        insert("Ann", "Lee", null, 0, 1, 0, 0, null);
        AllPractitioners list = openList();
        listOf(list, 1).getChildAt(0).findViewById(R.id.delete_button).performClick();
        assertEquals("Delete this practitioner?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // In this dialog the positive button is Cancel; it leaves the row and shows no toast.
        assertEquals("Cancel", clickDialog(AlertDialog.BUTTON_POSITIVE).getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertNull(ShadowToast.getTextOfLatestToast());

        listOf(list, 1).getChildAt(0).findViewById(R.id.delete_button).performClick();
        // The negative button is Delete; the row goes and the list falls back to its empty view.
        assertEquals("Delete", clickDialog(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("Practitioner deleted", ShadowToast.getTextOfLatestToast());
        listOf(list, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void upOnANewFormAsksOnlyWithInputAndLeavesCancelled() {
        AddEditPractitionerActivity blank = Robolectric.buildActivity(AddEditPractitionerActivity.class).setup().get();
        // A blank form leaves on Up without asking.
        shadowOf(blank).clickMenuItem(android.R.id.home);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(blank.isFinishing());

        AddEditPractitionerActivity form = Robolectric.buildActivity(AddEditPractitionerActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.team_edit_text)).setText("Alpha");
        // Any typed field, even only the team, makes Up ask before leaving.
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertEquals("What you entered will be lost. Leave anyway?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Negative keeps the form open; positive leaves it with RESULT_CANCELED.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(form.isFinishing());
        shadowOf(form).clickMenuItem(android.R.id.home);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    /** NULL columns read as empty fields and tenths as decimals, so an untouched form is no change. */
    @Test
    public void editedFormCountsOnlyRealChanges() throws Exception {
        Uri uri = insert("Bo", null, null, 1, 4, 725, 0, null);
        AddEditPractitionerActivity form = openEditor(openList());
        shadowOf(Looper.getMainLooper()).idle();
        // Counts change notices before any save, so an untouched save can be shown to write
        // nothing.
        int notified = shadowOf(resolver).getNotifiedUris().size();
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With nothing changed, save shows no toast and sends no change notice.
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(notified, shadowOf(resolver).getNotifiedUris().size());

        // Opening the form straight from the row's URI gives the edit form without going through
        // the list.
        form = Robolectric.buildActivity(AddEditPractitionerActivity.class, new Intent().setData(uri)).setup().get();
        // A belt step and a weight of only "." still count as changes, so Up asks with the edit
        // wording.
        form.findViewById(R.id.belt_increase).performClick();
        ((EditText) form.findViewById(R.id.weight_edit_text)).setText(".");
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertEquals("Leave without saving your changes?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Leaving through the positive button discards the belt change; the stored belt is still
        // 4.
        assertEquals(4, row(uri).getInt(row(uri).getColumnIndexOrThrow("belt")));
    }
}
