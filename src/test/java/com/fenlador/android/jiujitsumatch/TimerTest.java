/*
 * Robolectric tests that drive the training timer and its options screen through clicks, picker
 * dialogs and the paused main looper's simulated clock. `open` builds each activity and records
 * its controller so `closeAll` can close it after the test. `sounds` records every `MediaPlayer`
 * the app creates, so `played` lists the sound resources in the order they were created. `pick`
 * fills a picker dialog and presses a button, and `idle` moves time forward. The tests cover
 * total-time arithmetic in sets and time modes, the delayed start countdown, spar and rest phases
 * with their sound cues, stopping, theme changes, saved options, resuming from a stored end time,
 * rotation during the delay, and zero-length durations.
 */
package com.fenlador.android.jiujitsumatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The training timer and its options, used from the main menu's timer entry. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * Controllers opened by `open`, so `closeAll` can close each one and no activity from one test
     * keeps running into the next.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * One shadow per media player, added as each player is created; tests clear this list to count
     * only the cues played after a given point.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // Gives every data source a media info (duration 1, preparation delay 0), so the shadow
        // player can load any sound resource the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
        // The create listener runs for each new player, so `players` grows once per sound the app
        // starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void closeAll() {
        opened.forEach(ActivityController::close); // also ends each clock thread
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // `setup` takes the activity through create, start and resume, so its views are laid out
        // and clickable on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private TimerActivity timerFromMenu() {
        MainMenuActivity menu = open(MainMenuActivity.class, null).get();
        // The click only records the started intent; the next line builds the timer from that
        // exact intent, as the menu would.
        menu.findViewById(R.id.timer_button).performClick();
        return open(TimerActivity.class, shadowOf(menu).getNextStartedActivity()).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Clicks a row, sets its picker's wheels (hours first where it has them) and presses the button. */
    private static void pick(Activity activity, int row, int button, int... values) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] pickers = {R.id.hours_number_picker, R.id.minutes_number_picker, R.id.seconds_number_picker};
        // Values fill the rightmost wheels: with two values, index `3 - 2 + i` gives minutes then
        // seconds, so (0, 20) sets minutes 0 and seconds 20; with one value, only seconds are set.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(pickers[3 - values.length + i])).setValue(values[i]);
        }
        dialog.getButton(button).performClick();
        // Lets work that the dialog button posted to the main looper run before the caller
        // asserts.
        idle(10);
    }

    private static void idle(long millis) {
        // The main looper is paused, so timer ticks and delayed posts run only as this advances
        // the simulated clock, each task due within the span running in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the toast on screen now. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The latest toast must still be on screen, not one the app has already cancelled.
        assertFalse(shadowOf(toast).isCancelled());
        // Casts the toast's view to a `TextView`, so it expects toasts whose view is a text view.
        return ((TextView) toast.getView()).getText().toString();
    }

    /** The sound resources played so far, in order. */
    private List<Integer> played() {
        List<Integer> ids = new ArrayList<>();
        players.forEach(player -> ids.add(player.getSourceResId()));
        return ids;
    }

    @Test
    public void setsModeTotalFollowsSparRestAndSets() {
        TimerActivity timer = timerFromMenu();
        // Defaults: 5:00 spar plus 1:00 rest is 6:00 a set, and 10 sets give 01:00:00.
        assertEquals("05:00", text(timer, R.id.spar_time));
        assertEquals("01:00", text(timer, R.id.rest_time));
        assertEquals("10", text(timer, R.id.sets_number));
        assertEquals("01:00:00", text(timer, R.id.time_left));

        // Two values set minutes and seconds: 0 min 20 s of spar.
        pick(timer, R.id.spar_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 20);
        pick(timer, R.id.rest_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 10);
        assertEquals("00:20", text(timer, R.id.spar_time));
        assertEquals("00:10", text(timer, R.id.rest_time));
        // 10 sets × (20 s + 10 s) = 300 s.
        assertEquals("00:05:00", text(timer, R.id.time_left));
        timer.findViewById(R.id.increase_sets_button).performClick();
        // 11 sets × 30 s = 330 s.
        assertEquals("00:05:30", text(timer, R.id.time_left));
        // Twelve decrements from 11 would pass zero; the count stops at 1, leaving 30 s in total.
        for (int i = 0; i < 12; i++) {
            timer.findViewById(R.id.decrease_sets_button).performClick();
        }
        assertEquals("1", text(timer, R.id.sets_number));
        assertEquals("00:00:30", text(timer, R.id.time_left));

        // A new instance with no intent shows the stored settings, including the 20 s spar in the
        // phase display.
        TimerActivity again = open(TimerActivity.class, null).get();
        assertEquals("00:20", text(again, R.id.spar_rest_duration_text));
        assertEquals("1", text(again, R.id.sets_number));
        assertEquals("00:00:30", text(again, R.id.time_left));
    }

    @Test
    public void timeModeKeepsTheTotalAsSet() {
        TimerActivity timer = timerFromMenu();
        assertEquals("Sets", text(timer, R.id.sets_switch_text));
        timer.findViewById(R.id.time_switch_button).performClick();
        // In time mode both switch labels shrink to their initials, and the total-time row
        // replaces the sets count.
        assertEquals("S", text(timer, R.id.sets_switch_text));
        assertEquals("T", text(timer, R.id.time_switch_text));
        assertTrue(timer.findViewById(R.id.total_time).isShown());
        assertFalse(timer.findViewById(R.id.sets_number).isShown());

        // Three values fill hours, minutes and seconds.
        pick(timer, R.id.total_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 25, 30);
        assertEquals("00:25:30", text(timer, R.id.total_time));
        pick(timer, R.id.spar_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 2, 0);
        // In time mode a new spar length leaves the chosen total alone.
        assertEquals("00:25:30", text(timer, R.id.total_time));
        assertEquals("00:25:30", text(timer, R.id.time_left));

        timer.findViewById(R.id.sets_switch_button).performClick();
        // Back in sets mode the total is recomputed: 10 × (2:00 + 1:00) = 00:30:00.
        assertEquals("00:30:00", text(timer, R.id.time_left));
        TimerActivity again = open(TimerActivity.class, null).get();
        // The time/sets mode is stored and reloaded by a new instance.
        assertEquals("T", text(again, R.id.time_switch_text));
    }

    @Test
    public void delayedSessionRunsThroughSparAndRestWithItsCues() {
        TimerActivity timer = timerFromMenu();
        pick(timer, R.id.spar_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 20);
        pick(timer, R.id.rest_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 10);
        // Ten sets become nine, and 9 × 30 s = 270 s in total.
        timer.findViewById(R.id.decrease_sets_button).performClick();
        // 9 sets of 30 s; the last set ends here after 270 s
        View start = timer.findViewById(R.id.start_reset_button);
        start.performClick();
        // 0.2 s after start, the 5 s delay shows its first count.
        idle(200);
        assertEquals("5", toast());
        assertFalse(timer.findViewById(R.id.options_button).isShown());
        idle(4000);
        assertEquals("1", toast());
        // The countdown toasts play no sound; the first cue comes with START.
        assertTrue(players.isEmpty());
        // At 5.2 s the delay is over and the session starts.
        idle(1000);
        assertEquals("START", toast());
        assertEquals(Arrays.asList(R.raw.sound_gong_hit), played());
        // The edit icons are hidden while a session runs.
        assertFalse(timer.findViewById(R.id.ic_edit_1).isShown());

        // Ten seconds into the 20 s spar, 10 s remain, and the clapper is the second sound played.
        idle(10000);
        assertEquals("00:10", text(timer, R.id.spar_rest_duration_text));
        assertEquals(R.raw.sound_wooden_clapper, (int) played().get(1));
        // At 20 s the rest phase begins, shown in the rest colour and marked by the gong.
        idle(10000);
        assertEquals("00:10", text(timer, R.id.spar_rest_duration_text));
        assertEquals(ContextCompat.getColor(timer, R.color.theme0_rest_time_color),
                color(timer, R.id.spar_rest_duration_text));
        assertEquals(R.raw.sound_gong_hit, (int) played().get(2));
        // 20 s of 270 s gone leaves 250 s = 00:04:10.
        assertEquals("00:04:10", text(timer, R.id.time_left));
        assertEquals("1", text(timer, R.id.session_number_text_view));
        // After the 10 s rest the second set starts and the phase text turns back to the spar
        // colour.
        idle(10000);
        assertEquals("2", text(timer, R.id.session_number_text_view));
        assertEquals(ContextCompat.getColor(timer, R.color.theme0_spar_time_color),
                color(timer, R.id.spar_rest_duration_text));

        // 30 s + 240 s brings the session to its 270 s end.
        idle(240000);
        assertEquals(R.raw.sound_gong_hit, (int) played().get(played().size() - 1));
        // Kept so the test can check later that starting again cancels it.
        Toast end = ShadowToast.getLatestToast();
        assertTrue(Arrays.asList(timer.getResources().getStringArray(R.array.end_timer_phrases_array))
                .contains(toast()));
        assertFalse(timer.running);
        // Once finished, the session releases its wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After the end the display returns to the full 270 s total and the spar length, and the
        // options and edit controls come back.
        assertEquals("00:04:30", text(timer, R.id.time_left));
        assertEquals("00:20", text(timer, R.id.spar_rest_duration_text));
        assertTrue(timer.findViewById(R.id.options_button).isShown());
        assertTrue(timer.findViewById(R.id.ic_edit_1).isShown());
        start.performClick();
        assertTrue(shadowOf(end).isCancelled());
    }

    @Test
    public void startAgainStopsTheSession() {
        TimerActivity timer = timerFromMenu();
        View start = timer.findViewById(R.id.start_reset_button);
        start.performClick();
        // 8 s covers the 5 s default delay plus 3 s of spar.
        idle(8000);
        assertTrue(timer.running);
        // A second press during a session stops it and resets the display at once.
        start.performClick();
        assertFalse(timer.running);
        assertEquals("01:00:00", text(timer, R.id.time_left));
        assertEquals("05:00", text(timer, R.id.spar_rest_duration_text));
        assertEquals(ContextCompat.getColor(timer, R.color.theme0_text), color(timer, R.id.spar_time));
        assertTrue(timer.findViewById(R.id.options_button).isShown());
        // The number of cues played so far; no new player may appear once stopped.
        int cues = players.size();
        // 400 s is longer than any phase, so a clock left running would have played a cue or moved
        // the total.
        idle(400000);
        assertEquals(cues, players.size());
        assertEquals("01:00:00", text(timer, R.id.time_left));
        // Set controls work again once stopped.
        timer.findViewById(R.id.increase_sets_button).performClick();
        assertEquals("11", text(timer, R.id.sets_number));
    }

    @Test
    public void themeChangeKeepsASessionGoing() {
        TimerActivity timer = timerFromMenu();
        timer.findViewById(R.id.start_reset_button).performClick();
        idle(6000);
        // The session's end time in milliseconds, which must carry over to the re-themed instance.
        long end = timer.sessionTimer.getEndTime();
        timer.findViewById(R.id.button_decrease_theme_number).performClick();
        // A theme button finishes this instance and starts a replacement, which is built from that
        // started intent.
        assertTrue(timer.isFinishing());

        TimerActivity themed = open(TimerActivity.class, shadowOf(timer).getNextStartedActivity()).get();
        assertTrue(themed.findViewById(R.id.oled_friendly_indicator).isShown()); // theme 0 wraps to 4
        assertTrue(themed.running);
        // The same end time shows that the session carried on rather than restarting.
        assertEquals(end, themed.sessionTimer.getEndTime());
        assertEquals(ContextCompat.getColor(themed, R.color.theme4_spar_time_color),
                color(themed, R.id.spar_rest_duration_text));
        assertEquals(ContextCompat.getColor(themed, R.color.theme4_text), color(themed, R.id.time_left));
        themed.findViewById(R.id.button_increase_theme_number).performClick();
        TimerActivity back = open(TimerActivity.class, shadowOf(themed).getNextStartedActivity()).get();
        assertFalse(back.findViewById(R.id.oled_friendly_indicator).isShown());
        // The end time also survives the change back to theme 0.
        assertEquals(end, back.sessionTimer.getEndTime());
    }

    @Test
    public void optionsAreSavedAndUsed() {
        ActivityController<TimerActivity> timerController = open(TimerActivity.class, null);
        TimerActivity timer = timerController.get();
        // The options screen is opened by this click and built from the timer's next started
        // intent, while the timer is paused and stopped as if it were in the background.
        timer.findViewById(R.id.options_button).performClick();
        timerController.pause().stop();
        ActivityController<OptionsActivity> optionsController =
                open(OptionsActivity.class, shadowOf(timer).getNextStartedActivity());
        OptionsActivity options = optionsController.get();
        // Defaults: 5 s start delay and a 10 s notification offset, shown as two digits.
        assertEquals("05", text(options, R.id.start_delay_time));
        assertEquals("10", text(options, R.id.notification_offset_time));
        // One value sets only the seconds wheel; a zero delay is shown as "None".
        pick(options, R.id.start_delay_time_clickable_area, DialogInterface.BUTTON_NEGATIVE, 0);
        pick(options, R.id.notification_offset_time_clickable_area, DialogInterface.BUTTON_NEGATIVE, 3);
        assertEquals("None", text(options, R.id.start_delay_time));
        assertEquals("03", text(options, R.id.notification_offset_time));
        ((Spinner) options.findViewById(R.id.start_sounds_spinner)).setSelection(3);
        ((Spinner) options.findViewById(R.id.notify_sounds_spinner)).setSelection(2);
        ((Spinner) options.findViewById(R.id.end_sounds_spinner)).setSelection(1);
        // Each play button previews the sound chosen in its spinner; the order is start,
        // notification, end.
        options.findViewById(R.id.play_start_sound_button).performClick();
        options.findViewById(R.id.play_notification_sound_button).performClick();
        options.findViewById(R.id.play_end_sound_button).performClick();
        List<Integer> chosen = Arrays.asList(
                R.raw.sound_referee_whistle, R.raw.sound_fast_paced_rock, R.raw.sound_boxing_bell);
        assertEquals(chosen, played());
        optionsController.close();

        // Restarting and resuming the timer makes it read the saved options again.
        timerController.restart().resume();
        players.clear();
        // With no start delay, the session is running as soon as start is pressed.
        timer.findViewById(R.id.start_reset_button).performClick();
        assertTrue(timer.running);
        // Over 300.1 s the start sound plays, then the notification 3 s before the 5:00 spar ends,
        // then the end sound when the spar ends.
        idle(300100);
        assertEquals(chosen, played());

        timer.findViewById(R.id.start_reset_button).performClick();
        // A fresh options screen shows that each choice was saved.
        OptionsActivity again = open(OptionsActivity.class, null).get();
        assertEquals("None", text(again, R.id.start_delay_time));
        assertEquals(3, ((Spinner) again.findViewById(R.id.start_sounds_spinner)).getSelectedItemPosition());
        again.findViewById(R.id.disable_sound_checkbox).performClick();
        assertTrue(((CheckBox) again.findViewById(R.id.disable_sound_checkbox)).isChecked());
        players.clear();
        timer.findViewById(R.id.start_reset_button).performClick();
        // With sound disabled, a whole spar and more passes without creating any player.
        idle(400000);
        assertTrue(players.isEmpty());
    }

    @Test
    public void leftOrResumedSessionKeepsItsEndTimePhaseAndSessionNumber() {
        ActivityController<TimerActivity> controller = open(TimerActivity.class, null);
        TimerActivity left = controller.get();
        left.findViewById(R.id.start_reset_button).performClick();
        // 6 s is past the 5 s delay, so the session is running and has a stored end time.
        idle(6000);
        long end = left.sessionTimer.getEndTime();
        left.onBackPressed();
        controller.close();
        // A new instance with no intent resumes the session that was left.
        TimerActivity cameBack = open(TimerActivity.class, null).get();
        assertTrue(cameBack.running);
        assertEquals(end, cameBack.sessionTimer.getEndTime());

        // spar 5:00, rest 1:00, 1:00:00 in all: 330 s gone is rest with 30 s to go
        Intent intent = new Intent().putExtra("endTime", new Date().getTime() + 3270000);
        // 3 270 000 ms left means 3270 s remain of 3600, which shows as 00:54:30.
        TimerActivity inRest = open(TimerActivity.class, intent).get();
        assertEquals("00:54:30", text(inRest, R.id.time_left));
        assertEquals("00:30", text(inRest, R.id.spar_rest_duration_text));
        assertEquals(ContextCompat.getColor(inRest, R.color.theme0_rest_time_color),
                color(inRest, R.id.spar_rest_duration_text));
        assertEquals("1", text(inRest, R.id.session_number_text_view));
        // 400 s gone: one 360 s set plus 40 s of the second spar, leaving 300 − 40 = 260 s =
        // 04:20.
        intent = new Intent().putExtra("endTime", new Date().getTime() + 3200000);
        TimerActivity second = open(TimerActivity.class, intent).get();
        assertEquals("04:20", text(second, R.id.spar_rest_duration_text));
        assertEquals("2", text(second, R.id.session_number_text_view));

        // an end time left in the settings a month ago resumes nothing
        PreferenceManager.getDefaultSharedPreferences(second).edit()
                .putLong("endTime", new Date().getTime() - 30L * 24 * 3600 * 1000).commit();
        // `30L` keeps the product in `long`: 30 × 24 × 3600 × 1000 = 2 592 000 000, which would
        // overflow an `int`.
        assertFalse(open(TimerActivity.class, null).get().running);
    }

    @Test
    public void delayCountsWholeSecondsThroughARotation() {
        ActivityController<TimerActivity> controller = open(TimerActivity.class, null);
        controller.get().findViewById(R.id.start_reset_button).performClick();
        // 1.5 s into the 5 s delay the count shows 4.
        idle(1500);
        assertEquals("4", toast());
        // Recreating the activity stands in for a rotation; the same controller then returns the
        // new instance.
        controller.recreate();
        TimerActivity rotated = controller.get();
        idle(10);
        assertEquals("4", toast()); // 3.9 s left count as 4
        rotated.findViewById(R.id.start_reset_button).performClick(); // ignored during the delay
        // Another second takes the delay to 2.51 s gone, and the count shows 3.
        idle(1000);
        assertEquals("3", toast());
        assertFalse(rotated.running);
        // 5.41 s have passed since the first press, so the delay has ended and the session is
        // running.
        idle(2900);
        assertEquals("START", toast());
        assertTrue(rotated.running);
    }

    @Test
    public void zeroSparAndRestCannotStart() {
        TimerActivity timer = timerFromMenu();
        // Zero minutes and zero seconds for both spar and rest.
        pick(timer, R.id.spar_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 0);
        pick(timer, R.id.rest_time_clickable_area, DialogInterface.BUTTON_POSITIVE, 0, 0);
        timer.findViewById(R.id.start_reset_button).performClick();
        idle(10000);
        // No countdown toast is ever shown, so the start press is refused before the delay begins.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(timer.running || timer.delayActive);
        assertTrue(timer.findViewById(R.id.options_button).isShown());
    }
}
