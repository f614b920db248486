/*
 * Drives the points counter the way a user would, under Robolectric: it opens the counter from the
 * main menu, clicks its controls, advances the paused main looper's clock, then reads back what
 * the screen shows and what the database holds. Helpers turn the screen into short strings (clock,
 * score, counts) and query results into pipe-joined rows, so one assertion covers a whole state.
 * Some tests set the activity's fields directly and call its methods to pin down rules the buttons
 * reach only with difficulty. Saved rows pile up within one test, so later match ids and row
 * offsets depend on what earlier steps saved.
 */
package com.fenlador.android.jiujitsumatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlador.android.jiujitsumatch.data.BJJContract;
import com.fenlador.android.jiujitsumatch.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsCounterTest {

    /**
     * Every scoring, undo, submission and disqualification control of both sides; each must answer
     * with the start-first toast while the clock has not been started.
     */
    private static final int[] SCORING = {
            R.id.four_points_button_pr_a, R.id.three_points_button_pr_a, R.id.two_points_button_pr_a,
            R.id.undo_points_pr_a, R.id.layout_advanteges_pr_a, R.id.layout_penalties_pr_a,
            R.id.undo_adv_pr_a, R.id.undo_pen_pr_a, R.id.submission_button_pr_a, R.id.dq_button_pr_a,
            R.id.four_points_button_pr_b, R.id.three_points_button_pr_b, R.id.two_points_button_pr_b,
            R.id.undo_points_pr_b, R.id.layout_advanteges_pr_b, R.id.layout_penalties_pr_b,
            R.id.undo_adv_pr_b, R.id.undo_pen_pr_b, R.id.submission_button_pr_b, R.id.dq_button_pr_b};

    /** Opens the counter the way the main menu does, through one of its buttons. */
    private static PointsCounterActivity open(int menuButton) {
        // setup() takes the menu to resumed, so its buttons are laid out and clickable.
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(menuButton).performClick();
        // The click only records the intent under Robolectric; building the counter from that
        // intent gives it the same extras the menu would pass.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PointsCounterActivity.class, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling right after the click runs whatever the click posted, such as dialog callbacks or
        // timer ticks, so the caller's next assertion sees the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Advances the looper's clock, so delayed timer callbacks fire as if that much time had
        // passed; idle(3) on a running 01:05 countdown shows 01:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String clock(Activity a) {
        return text(a, R.id.minutes) + ":" + text(a, R.id.seconds);
    }

    /** Points, advantages and penalties of A, then of B. */
    private static String score(Activity a) {
        return text(a, R.id.points_pr_a) + " " + text(a, R.id.advanteges_pr_a) + " " + text(a, R.id.penalties_pr_a)
                + " | " + text(a, R.id.points_pr_b) + " " + text(a, R.id.advanteges_pr_b) + " " + text(a, R.id.penalties_pr_b);
    }

    /** The xN counts of 4, 3 and 2 points of A, then of B. */
    private static String counts(Activity a) {
        return text(a, R.id.pr_a_4_points_number) + "," + text(a, R.id.pr_a_3_points_number) + ","
                + text(a, R.id.pr_a_2_points_number) + " | " + text(a, R.id.pr_b_4_points_number) + ","
                + text(a, R.id.pr_b_3_points_number) + "," + text(a, R.id.pr_b_2_points_number);
    }

    /**
     * Each result row becomes its columns joined by '|'; a NULL column comes out as the text
     * "null", which is how an unset practitioner id shows in the expected rows.
     */
    private static List<String> rows(Activity a, String sql) {
        List<String> rows = new ArrayList<>();
        // A new helper is opened on every call, and try-with-resources closes the cursor, so rows
        // can be read between clicks without leaving cursors open.
        try (Cursor c = new DatabaseHelper(a).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(c.getString(0) + "");
                for (int i = 1; i < c.getColumnCount(); i++) {
                    row.append('|').append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private static final String MATCHES = "SELECT duration, practitioner_a_id, practitioner_b_id, winner, reason FROM matches";
    /**
     * Ordering by _id keeps actions in the order they were saved, which the offset queries below
     * rely on.
     */
    private static final String ACTIONS = "SELECT match_id, action_by_practitioner, action_value, action_index, "
            + "action_time_from_start FROM actions ORDER BY _id";

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The counter at rest: default names, clock at its start, edit icons shown, start-first message, a new start. */
    private static void assertReset(PointsCounterActivity a, String clock) {
        assertEquals(clock, clock(a));
        assertEquals("0 0 0 | 0 0 0", score(a));
        assertEquals(",, | ,,", counts(a));
        assertEquals("Practitioner A", text(a, R.id.name_pr_a));
        assertEquals("Practitioner B", text(a, R.id.name_pr_b));
        assertEquals("Start", text(a, R.id.timer_button));
        assertEquals(View.VISIBLE, a.findViewById(R.id.edit_icon_pr_a).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.edit_icon_pr_b).getVisibility());
        click(a, R.id.two_points_button_pr_a);
        assertEquals("Start the match first", ShadowToast.getTextOfLatestToast());
        assertEquals("0 0 0 | 0 0 0", score(a));
        click(a, R.id.timer_button);
        assertEquals("Pause", text(a, R.id.timer_button));
    }

    @Test
    public void choosingPractitionersShowsTheirNames() {
        PointsCounterActivity a = open(R.id.no_time_limit_button);
        ContentValues v = new ContentValues();
        v.put("first_name", "Ann");
        v.put("last_name", "Zed");
        a.getContentResolver().insert(BJJContract.PractitionersContract.CONTENT_URI, v);
        v.put("first_name", "Bob");
        v.put("last_name", "Young");
        a.getContentResolver().insert(BJJContract.PractitionersContract.CONTENT_URI, v);

        // side A: pick an existing practitioner; the first, empty entry selected on opening is ignored
        click(a, R.id.name_layout_plus_border_pr_a);
        // Tapping a name area starts the practitioner form instead of editing in place; the
        // recorded intent is then handed to a form built by hand.
        Intent toForm = shadowOf(a).getNextStartedActivity();
        assertEquals(PractitionerDetailsForm.class.getName(), toForm.getComponent().getClassName());
        PractitionerDetailsForm form = Robolectric.buildActivity(PractitionerDetailsForm.class, toForm).setup().get();
        Spinner spinner = form.findViewById(R.id.spinner_existing_practitioners);
        // Three entries: an empty first one plus both saved practitioners.
        assertEquals(3, spinner.getCount());
        assertFalse(form.isFinishing());
        // Choosing a real entry finishes the form without a save click; idling lets the selection
        // listener run.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        // Hands the form's result code and data back to the counter as the system would on return.
        shadowOf(a).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("Ann Zed", text(a, R.id.name_pr_a));

        // side B: A's practitioner is not offered; a new one is saved through the form
        click(a, R.id.name_layout_plus_border_pr_b);
        toForm = shadowOf(a).getNextStartedActivity();
        // The default of true means this check fails if the extra is missing, not only if it is
        // true.
        assertFalse(toForm.getBooleanExtra("isForPrA", true));
        form = Robolectric.buildActivity(PractitionerDetailsForm.class, toForm).setup().get();
        spinner = form.findViewById(R.id.spinner_existing_practitioners);
        assertEquals(2, spinner.getCount());
        // Only Bob is offered to B because Ann is already side A's; column 1 of the spinner's
        // cursor row holds the first name.
        assertEquals("Bob", ((Cursor) spinner.getItemAtPosition(1)).getString(1));
        ((TextView) form.findViewById(R.id.first_name_edit_text)).setText("Cid");
        ((TextView) form.findViewById(R.id.last_name_edit_text)).setText("New");
        // Saving a typed name through the action menu both inserts the practitioner and returns
        // it, so B gets the new row's id.
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(form.isFinishing());
        shadowOf(a).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("Ann Zed", text(a, R.id.name_pr_a));
        assertEquals("Cid New", text(a, R.id.name_pr_b));
        assertEquals(2, a.practitionerAId);
        // The id the counter holds for B is looked up in the database, proving it names the row
        // the form saved.
        assertEquals(Arrays.asList("Cid"), rows(a, "SELECT first_name FROM practitioners WHERE _id = " + a.practitionerBId));
    }

    @Test
    public void scoringWithUndoAndResetAfterStop() {
        PointsCounterActivity a = open(R.id.no_time_limit_button);
        for (int id : SCORING) {
            ShadowToast.reset();
            click(a, id);
            assertEquals("Start the match first", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0 0 0 | 0 0 0", score(a));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Starting the clock hides both edit icons, so names cannot be changed during a match.
        click(a, R.id.timer_button);
        assertEquals(View.GONE, a.findViewById(R.id.edit_icon_pr_a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.edit_icon_pr_b).getVisibility());
        for (int id : new int[] {R.id.four_points_button_pr_a, R.id.three_points_button_pr_a,
                R.id.two_points_button_pr_a, R.id.two_points_button_pr_a, R.id.layout_advanteges_pr_a,
                R.id.layout_advanteges_pr_a, R.id.layout_penalties_pr_a, R.id.four_points_button_pr_b,
                R.id.three_points_button_pr_b, R.id.two_points_button_pr_b, R.id.layout_advanteges_pr_b,
                R.id.layout_penalties_pr_b, R.id.layout_penalties_pr_b}) {
            click(a, id);
        }
        // A scored 4+3+2+2 = 11 with two advantages and one penalty; B scored 4+3+2 = 9 with one
        // advantage and two penalties.
        assertEquals("11 2 1 | 9 1 2", score(a));
        // Each xN counter counts how often that point value was scored, so A's two 2-point scores
        // show x2.
        assertEquals("x1,x1,x2 | x1,x1,x1", counts(a));
        for (int id : new int[] {R.id.undo_points_pr_a, R.id.undo_adv_pr_a, R.id.undo_pen_pr_a,
                R.id.undo_points_pr_b, R.id.undo_points_pr_b, R.id.undo_adv_pr_b, R.id.undo_pen_pr_b}) {
            click(a, id);
        }
        // Undo takes back the latest entry of its kind: A's last 2 leaves 9 and x1; B's two undos
        // remove the 2 and then the 3, leaving 4 and blank counters, since a zero count shows as
        // empty text.
        assertEquals("9 1 0 | 4 0 1", score(a));
        assertEquals("x1,x1,x1 | x1,,", counts(a));
        // undo on an empty log does nothing
        click(a, R.id.undo_pen_pr_a);
        click(a, R.id.undo_adv_pr_b);
        assertEquals("9 1 0 | 4 0 1", score(a));

        // Stop ends the time; the second button then resets without saving
        idle(4);
        // While the clock runs, the second button is Stop; pressing it ends the time and turns the
        // buttons into Save and Reset.
        click(a, R.id.reset_timer_button);
        assertEquals("Save", text(a, R.id.timer_button));
        assertEquals("Reset", text(a, R.id.reset_timer_button));
        // Reset from the stopped state clears everything without writing a match row.
        click(a, R.id.reset_timer_button);
        assertReset(a, "00:00");
        assertEquals("Stop", text(a, R.id.reset_timer_button));
        assertEquals(0, rows(a, MATCHES).size());
    }

    @Test
    public void timedMatchEndsAndIsSavedWithItsActions() {
        // The timed menu button reads these preferences, so the countdown starts at 01:05.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("durationMinutes", 1).putInt("durationSeconds", 5).commit();
        PointsCounterActivity a = open(R.id.time_limit_button);
        assertEquals("01:05", clock(a));
        click(a, R.id.timer_button);
        assertEquals("Pause", text(a, R.id.timer_button));
        idle(3);
        assertEquals("01:02", clock(a));
        click(a, R.id.timer_button);
        assertEquals("Start", text(a, R.id.timer_button));
        // Five seconds pass while paused and the clock stays at 01:02, so paused time is not
        // counted.
        idle(5);
        assertEquals("01:02", clock(a));
        click(a, R.id.timer_button);
        idle(2);
        assertEquals("01:00", clock(a));
        click(a, R.id.two_points_button_pr_a);
        click(a, R.id.layout_advanteges_pr_b);
        click(a, R.id.layout_advanteges_pr_b);

        // Seventy seconds outrun the 60 left; the countdown stops at 00:00 and the first button
        // becomes Save with a hint toast.
        idle(70);
        assertEquals("00:00", clock(a));
        assertEquals("Save", text(a, R.id.timer_button));
        assertEquals(a.getString(R.string.save_or_reset_hint_message), ShadowToast.getTextOfLatestToast());
        click(a, R.id.timer_button);
        assertEquals("Match saved", ShadowToast.getTextOfLatestToast());
        // No practitioners were chosen, so the A id is 0 and the B id NULL; A's two points against
        // B's two advantages give winner 1, reason 2.
        assertEquals(Arrays.asList("65110|0|null|1|2"), rows(a, MATCHES));
        assertTrue(rows(a, "SELECT start_time FROM matches").get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // All three actions carry 5000 ms: the 3 s before the pause plus the 2 s after, with the
        // paused 5 s left out. A 2-point score is stored with index 2 and an advantage with value
        // 1 and index 1.
        assertEquals(Arrays.asList("1|1|2|2|5000", "1|2|1|1|5000", "1|2|1|1|5000"), rows(a, ACTIONS));
        // A timed counter resets to its configured length, not to zero.
        assertReset(a, "01:05");
    }

    @Test
    public void timedMatchResetResetsWithoutSaving() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("durationMinutes", 2).putInt("durationSeconds", 10).commit();
        PointsCounterActivity a = open(R.id.time_limit_button);
        click(a, R.id.timer_button);
        click(a, R.id.two_points_button_pr_a);
        click(a, R.id.layout_advanteges_pr_b);
        idle(8);
        assertEquals("Reset", text(a, R.id.reset_timer_button));
        click(a, R.id.reset_timer_button);
        assertReset(a, "02:10");
        assertEquals(0, rows(a, MATCHES).size());
    }

    @Test
    public void drawIsDecidedInTheDialog() {
        PointsCounterActivity a = open(R.id.no_time_limit_button);
        click(a, R.id.timer_button);
        // Without a limit the clock counts up, so 75 s shows 01:15.
        idle(75);
        assertEquals("01:15", clock(a));
        for (int id : new int[] {R.id.two_points_button_pr_a, R.id.two_points_button_pr_b,
                R.id.layout_advanteges_pr_a, R.id.layout_advanteges_pr_b}) {
            click(a, id);
        }
        click(a, R.id.reset_timer_button);
        idle(5);
        // After Stop, more idle time no longer moves the clock.
        assertEquals("01:15", clock(a));
        click(a, R.id.timer_button);
        // Equal points and advantages make Save ask for the winner instead of saving; the negative
        // button names A and the positive one B.
        AlertDialog dialog = dialog();
        assertEquals("Practitioner A", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Practitioner B", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(0, rows(a, MATCHES).size());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking A saves the stopped 75 s with winner 1 and reason 3, the reason the
        // computeWinner cases give for a tie.
        assertEquals(Arrays.asList("75000|0|null|1|3"), rows(a, MATCHES));
        assertEquals(4, rows(a, ACTIONS).size());
        assertReset(a, "00:00");
    }

    @Test
    public void submissionOrDisqualificationIsConfirmedAndSaved() {
        // button, then winner, reason, action by, action type
        int[][] cases = {
                {R.id.submission_button_pr_a, 1, 1, 1, 5},
                {R.id.dq_button_pr_a, 2, 0, 1, 6},
                {R.id.submission_button_pr_b, 2, 1, 2, 5},
                {R.id.dq_button_pr_b, 1, 0, 2, 6}};
        // Every case opens a fresh counter, but earlier cases' rows stay in the database, so case
        // k sees k matches and 2k actions already saved.
        for (int[] c : cases) {
            PointsCounterActivity a = open(R.id.no_time_limit_button);
            click(a, R.id.timer_button);
            idle(7);
            click(a, R.id.three_points_button_pr_b);
            click(a, c[0]);
            idle(5);
            // The clock stays at 00:07 though 5 s passed while the confirm dialog showed, so
            // raising the dialog stops the time.
            assertEquals("00:07", clock(a));
            int before = rows(a, MATCHES).size();
            // The negative button confirms; the match is saved and the counter finishes.
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
            List<String> matches = rows(a, MATCHES);
            assertEquals(before + 1, matches.size());
            assertEquals("7000|0|null|" + c[1] + "|" + c[2], matches.get(before));
            // B's 3 points come first with value 3 and index 3; the ending action follows with
            // value -1 and index 5 for a submission or 6 for a disqualification, by the side whose
            // button was pressed.
            assertEquals(Arrays.asList((before + 1) + "|2|3|3|7000", (before + 1) + "|" + c[3] + "|-1|" + c[4] + "|7000"),
                    rows(a, ACTIONS + " LIMIT -1 OFFSET " + 2 * before));
        }
        PointsCounterActivity a = open(R.id.no_time_limit_button);
        click(a, R.id.timer_button);
        click(a, R.id.dq_button_pr_a);
        // The positive button declines: the counter still finishes, but the match count stays at
        // 4.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(4, rows(a, MATCHES).size());

        // a dismissed submission is not kept once A is disqualified instead
        a = open(R.id.no_time_limit_button);
        click(a, R.id.timer_button);
        click(a, R.id.submission_button_pr_a);
        // Cancelling the submission dialog lets the match go on; the clock must be started again
        // before the next button is taken.
        dialog().cancel();
        click(a, R.id.timer_button);
        click(a, R.id.dq_button_pr_a);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is the fifth match, saved by this run after the four cases.
        assertEquals("2|0", rows(a, "SELECT winner, reason FROM matches").get(4));
        // Only the disqualification is stored for match 5; the cancelled submission left no action
        // behind.
        assertEquals(Arrays.asList("5|1|-1|6"), rows(a, "SELECT match_id, action_by_practitioner, action_value, "
                + "action_index FROM actions WHERE match_id = 5"));
    }

    @Test
    public void computeWinnerComparesPointsThenAdvantagesThenFewerPenalties() {
        // No intent extras, so the counter runs without a time limit.
        PointsCounterActivity a = Robolectric.buildActivity(PointsCounterActivity.class).setup().get();
        // points A, B; advantages A, B; penalties A, B; winner, reason
        int[][] cases = {
                {2, 0, 0, 3, 0, 0, 1, 2}, {0, 2, 3, 0, 0, 0, 2, 2},
                {0, 0, 1, 0, 0, 2, 1, 2}, {0, 0, 0, 1, 2, 0, 2, 2},
                {0, 0, 0, 0, 0, 1, 1, 2}, {0, 0, 0, 0, 1, 0, 2, 2},
                {3, 3, 1, 1, 1, 1, 0, 3}};
        for (int[] c : cases) {
            a.pointsA = c[0];
            a.pointsB = c[1];
            a.advantagesA = c[2];
            a.advantagesB = c[3];
            a.penaltiesA = c[4];
            a.penaltiesB = c[5];
            // computeWinner returns {winner, reason}. Points decide first, then advantages, then
            // fewer penalties: with points and advantages equal, B's single penalty makes A the
            // winner. Full equality gives winner 0, reason 3.
            assertArrayEquals(Arrays.toString(c), new int[] {c[6], c[7]}, a.computeWinner());
        }
    }

    @Test
    public void clockShowsRemainingTimeInCountdownAndElapsedTimeInStopwatch() {
        // Extras given straight to the counter, without the menu, set a 10-minute countdown.
        Intent intent = new Intent().putExtra("numOfMin", 10).putExtra("numOfSec", 0);
        PointsCounterActivity countdown = Robolectric.buildActivity(PointsCounterActivity.class, intent).setup().get();
        assertEquals("10:00", clock(countdown));
        // 59999 ms shows 00:59, so the display truncates to whole seconds rather than rounding.
        countdown.remainingMillis = 59999;
        countdown.updateTimerDisplay();
        assertEquals("00:59", clock(countdown));

        PointsCounterActivity stopwatch = Robolectric.buildActivity(PointsCounterActivity.class).setup().get();
        assertEquals("00:00", clock(stopwatch));
        // In stopwatch mode remainingMillis counts down from 0, so subtracting 3723000 means 3723
        // s elapsed, shown as 62:03 with minutes not capped at 59.
        stopwatch.remainingMillis -= 3723000;
        stopwatch.updateTimerDisplay();
        assertEquals("62:03", clock(stopwatch));
        assertEquals(3723000, stopwatch.getElapsed());
    }

    @Test
    public void onlyTheFirstSetLastActionIsSavedForItsSide() {
        PointsCounterActivity a = Robolectric.buildActivity(PointsCounterActivity.class).setup().get();
        a.dqActionA = new MatchAction(-1, 6, 1000);
        a.submissionActionB = new MatchAction(-1, 5, 2000);
        // A's disqualification and B's submission are both set, yet only A's is written for match
        // 7.
        assertTrue(a.saveMatchActions(7));
        // Clearing the last actions lets B's disqualification alone be written for match 8 with
        // side 2.
        a.clearLastActions();
        a.dqActionB = new MatchAction(-1, 6, 3000);
        assertTrue(a.saveMatchActions(8));
        assertEquals(Arrays.asList("7|1|-1|6|1000", "8|2|-1|6|3000"), rows(a, ACTIONS));
    }

    @Test
    public void saveMatchLeavesIdZeroOutAndShowsTheAdEveryOtherSave() {
        PointsCounterActivity a = Robolectric.buildActivity(PointsCounterActivity.class).setup().get();
        int[] closed = {0};
        // The subclass counts closes and calls super, so the activity's own close handling still
        // runs.
        a.interstitialAd.setAdListener(new PointsCounterAdListener(a, null) {
            @Override
            public void onAdClosed() {
                closed[0]++;
                super.onAdClosed();
            }
        });
        // The first save shows no ad, the second shows and closes it, and the third shows none
        // again.
        a.saveMatch(0, 0, 1, 2);
        assertEquals(0, closed[0]);
        a.saveMatch(4, 5, 2, 1);
        assertEquals(1, closed[0]);
        assertTrue(a.interstitialAd.isLoaded());
        a.saveMatch(0, 6, 2, 0);
        assertEquals(1, closed[0]);
        // A B id of 0 comes back as NULL while an A id of 0 stays 0; the duration is 0 because the
        // clock never ran.
        assertEquals(Arrays.asList("0|0|null|1|2", "0|4|5|2|1", "0|0|6|2|0"), rows(a, MATCHES));
    }
}
