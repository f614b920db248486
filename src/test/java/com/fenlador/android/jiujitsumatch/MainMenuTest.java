/*
 * Drives the main menu under Robolectric. Each test seeds the saved match duration in default
 * shared preferences, builds MainMenuActivity, and checks the duration label, the duration dialog
 * and the intents each button starts. start builds a fully set-up activity, saveDuration writes
 * the two preference keys, and click taps a view and takes the next started intent. Building a
 * second activity after a change shows whether a value was persisted and not only displayed.
 */
package com.fenlador.android.jiujitsumatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static MainMenuActivity start() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * commit writes synchronously, so the values are in place before the next activity reads them
     * during setup.
     */
    private static void saveDuration(int minutes, int seconds) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("durationMinutes", minutes).putInt("durationSeconds", seconds).commit();
    }

    private static String durationText(MainMenuActivity activity) {
        return ((TextView) activity.findViewById(R.id.duration_text_view)).getText().toString();
    }

    /**
     * Returns null when the click started nothing. Each call also removes that intent from the
     * queue, so successive clicks are checked one at a time.
     */
    private static Intent click(MainMenuActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsShowingTheDefaultDurationAndTheBanner() {
        MainMenuActivity activity = start();
        // With no saved duration the label shows five minutes as zero-padded minutes and seconds.
        assertEquals("05:00", durationText(activity));
        assertTrue(activity.findViewById(R.id.banner) instanceof AdView);
    }

    @Test
    public void durationDialogStartsAtSavedValuesAndOkSavesThem() {
        saveDuration(3, 7);
        MainMenuActivity activity = start();
        assertEquals("03:07", durationText(activity));

        activity.findViewById(R.id.duration_picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker minutes = dialog.findViewById(R.id.minutes_number_picker);
        NumberPicker seconds = dialog.findViewById(R.id.seconds_number_picker);
        assertEquals(3, minutes.getValue());
        assertEquals(7, seconds.getValue());

        minutes.setValue(8);
        seconds.setValue(30);
        // The button that saves is in the negative slot; the next test shows that the positive
        // slot cancels.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets pending main-thread work from the click finish before the
        // label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08:30", durationText(activity));
        // A freshly built activity also shows 08:30, so the choice was stored and not only
        // displayed.
        assertEquals("08:30", durationText(start()));
    }

    @Test
    public void cancelLeavesTheDurationAlone() {
        MainMenuActivity activity = start();
        activity.findViewById(R.id.duration_picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.minutes_number_picker)).setValue(9);
        // The positive button discards the picker change, so both the open screen and a new one
        // still show 05:00.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05:00", durationText(activity));
        assertEquals("05:00", durationText(start()));
    }

    @Test
    public void timedMatchCarriesTheSavedDuration() {
        saveDuration(2, 45);
        Intent intent = click(start(), R.id.time_limit_button);
        assertEquals(PointsCounterActivity.class.getName(), intent.getComponent().getClassName());
        // The timed match receives the saved minutes and seconds as extras; the -1 defaults would
        // expose a missing extra.
        assertEquals(2, intent.getIntExtra("numOfMin", -1));
        assertEquals(45, intent.getIntExtra("numOfSec", -1));
    }

    @Test
    public void zeroDurationIsRefused() {
        saveDuration(0, 0);
        // A duration of zero minutes and zero seconds starts no activity and shows a toast
        // instead.
        assertNull(click(start(), R.id.time_limit_button));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_when_min_sec_both_zero),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainMenuActivity activity = start();
        Intent open = click(activity, R.id.no_time_limit_button);
        assertEquals(PointsCounterActivity.class.getName(), open.getComponent().getClassName());
        // The untimed entry opens the same counter screen, but without the minutes extra.
        assertFalse(open.hasExtra("numOfMin"));
        assertEquals(AllPractitioners.class.getName(),
                click(activity, R.id.goto_all_practitioners_button).getComponent().getClassName());
        assertEquals(MatchesActivity.class.getName(),
                click(activity, R.id.goto_all_matchs_button).getComponent().getClassName());
        assertEquals(TimerActivity.class.getName(),
                click(activity, R.id.timer_button).getComponent().getClassName());
    }
}
