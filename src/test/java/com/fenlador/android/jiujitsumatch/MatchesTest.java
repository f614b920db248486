/*
 * Checks the saved-match screens under Robolectric. Practitioners are added through the content
 * provider, and matches and actions are written straight into the database. MatchesActivity is
 * then opened from the main menu, and the tests read what the list, the statistics screen and the
 * delete dialog show. openMatches and started follow the intents the app really starts, and rows
 * waits for the background loader before any assertion. The codes checked are: side 1 is A and
 * side 2 is B, reasons 0 to 3 are named, and action types 0 to 6 are named.
 */
package com.fenlador.android.jiujitsumatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlador.android.jiujitsumatch.data.BJJContract;
import com.fenlador.android.jiujitsumatch.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tests rely on this helper opening the same database that the provider and screens read,
     * so rows inserted here show up on screen.
     */
    private final SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

    /** A practitioner as the form adds it, through the provider; an empty last name is stored as NULL. */
    private int practitioner(String first, String last) {
        ContentValues v = new ContentValues();
        v.put("first_name", first);
        v.put("last_name", last);
        // The provider returns the new row's URI, and its last segment is the id; a URI ending in
        // 5 gives 5.
        return Integer.parseInt(context.getContentResolver()
                .insert(BJJContract.PractitionersContract.CONTENT_URI, v).getLastPathSegment());
    }

    /** A match row as PointsCounterActivity.saveMatch writes it: unchosen sides are left out. */
    private long match(int a, int b, String start, int duration, int winner, int reason) {
        ContentValues v = new ContentValues();
        v.put("start_time", start);
        v.put("duration", duration);
        // A side id of 0 means no practitioner was chosen, so the column is left NULL instead of
        // being set to 0.
        if (a != 0) v.put("practitioner_a_id", a);
        if (b != 0) v.put("practitioner_b_id", b);
        v.put("winner", winner);
        v.put("reason", reason);
        return db.insert("matches", null, v);
    }

    private void action(long matchId, int by, int type, int fromStart, String time) {
        ContentValues v = new ContentValues();
        v.put("match_id", matchId);
        v.put("action_by_practitioner", by);
        // Both columns get the same type code, so the test does not depend on which one the screen
        // reads.
        v.put("action_value", type);
        v.put("action_index", type);
        v.put("action_time_from_start", fromStart);
        v.put("time", time);
        db.insert("actions", null, v);
    }

    /** Opens the matches list from the main menu's entry. */
    private MatchesActivity openMatches() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.goto_all_matchs_button).performClick();
        // The matches screen is built from the intent the menu button really started, not from one
        // made by hand.
        return Robolectric.buildActivity(MatchesActivity.class, started(menu, MatchesActivity.class)).setup().get();
    }

    private static Intent started(android.app.Activity from, Class<?> target) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The loader queries on a background thread: waits until the list shows the given rows. */
    private static ListView rows(MatchesActivity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.activity_matches_list_view);
        // Polls up to 200 times with 50 ms sleeps, about ten seconds in all. It idles the main
        // looper each round so the loader's result reaches the adapter.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() != count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loader never delivers the expected count, the test fails here instead of reading
        // a stale list.
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String row(View row) {
        // Joins the five row fields with " | " so that one string comparison covers a whole row.
        return text(row, R.id.practitioners) + " | " + text(row, R.id.winner_practitioner) + " | "
                + text(row, R.id.winning_reason) + " | " + text(row, R.id.start_time) + " | "
                + text(row, R.id.duration);
    }

    @Test
    public void listShowsEverySavedMatchAndUpGoesBack() throws Exception {
        int ana = practitioner("Ana", "Lima");
        int rui = practitioner("Rui", null);
        // Durations are in milliseconds. 125000 shows 02:05 and 61999 shows 01:01, because partial
        // seconds are dropped.
        match(0, 0, "2024-01-02 10:00:00", 125000, 1, 1);
        match(ana, rui, "2024-01-03 11:00:00", 61999, 2, 2);
        match(0, 0, "2024-01-04 12:00:00", 1000, 0, 3);

        MatchesActivity activity = openMatches();
        ListView list = rows(activity, 3);
        // Unchosen sides fall back to Practitioner A and B, winner 1 names side A, and reason 1
        // reads Submission.
        assertEquals("Practitioner A vs Practitioner B | Practitioner A | Submission | 2024-01-02 10:00:00 | 02:05",
                row(list.getChildAt(0)));
        // A NULL last name is left out of the displayed name, and winner 2 names side B.
        assertEquals("Ana Lima vs Rui | Rui | Points | 2024-01-03 11:00:00 | 01:01", row(list.getChildAt(1)));
        // a row view reused for a match with no winner shows none
        View reused = list.getAdapter().getView(2, list.getChildAt(1), list);
        assertEquals("", text(reused, R.id.winner_practitioner));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedMatchShowsStatisticsWithEachSidesActionsInOrder() throws Exception {
        long id = match(practitioner("Ana", "Lima"), practitioner("Rui", null), "2024-01-03 11:00:00", 90000, 1, 3);
        // Actions are inserted out of time order and for both sides. The screen must split them by
        // action_by_practitioner and sort each side by time from start.
        action(id, 1, 2, 65000, "2024-01-03 11:01:05.000");
        action(id, 2, 0, 30000, "2024-01-03 11:00:30.000");
        action(id, 1, 1, 5000, "2024-01-03 11:00:05.000");
        // This action belongs to another match, so it shows that only the tapped match's actions
        // are listed.
        action(match(0, 0, "2024-01-04 09:00:00", 1000, 2, 1), 1, 5, 1000, "2024-01-04 09:00:01.000");

        MatchesActivity list = openMatches();
        // Row 0 is the first match inserted in this test, the one with both practitioners chosen.
        rows(list, 2).getChildAt(0).performClick();
        MatchStatisticsActivity stats = Robolectric.buildActivity(MatchStatisticsActivity.class,
                started(list, MatchStatisticsActivity.class)).setup().get();

        assertEquals("Ana Lima vs Rui", stats.getTitle().toString());
        // Winner 1 names side A, reason 3 reads Decision, and 90000 ms shows 01:30.
        assertEquals("Ana Lima | Decision | 2024-01-03 11:00:00 | 01:30", text(stats, R.id.winner_practitioner) + " | "
                + text(stats, R.id.winning_reason) + " | " + text(stats, R.id.start_time) + " | " + text(stats, R.id.duration));
        // Side A's actions at 5000 and 65000 ms come out as 00:05 Advantage, then 01:05 Two
        // points, although they were inserted in the other order.
        assertEquals("Actions by Ana Lima: 00:05 Advantage, 01:05 Two points",
                actions(stats, R.id.action_by_practitioner_name_pr_a, R.id.actions_pr_a_list_view));
        assertEquals("Actions by Rui: 00:30 Penalty",
                actions(stats, R.id.action_by_practitioner_name_pr_b, R.id.actions_pr_b_list_view));

        shadowOf(stats).clickMenuItem(android.R.id.home);
        assertTrue(stats.isFinishing());
    }

    private static String actions(MatchStatisticsActivity stats, int titleId, int listId) {
        ListView list = stats.findViewById(listId);
        StringBuilder s = new StringBuilder(text(stats, titleId) + ":");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // The first item follows a space and later items follow a comma, giving a title, a
            // colon, then each time and action name.
            s.append(i == 0 ? " " : ", ").append(text(item, R.id.time)).append(' ').append(text(item, R.id.action));
        }
        return s.toString();
    }

    @Test
    public void deleteAsksFirstThenYesRemovesMatchAndActions() throws Exception {
        long kept = match(0, 0, "2024-01-02 10:00:00", 1000, 1, 1);
        long gone = match(0, 0, "2024-01-03 11:00:00", 2000, 2, 2);
        action(kept, 1, 2, 500, "2024-01-02 10:00:00.500");
        action(gone, 2, 3, 900, "2024-01-03 11:00:00.900");

        MatchesActivity activity = openMatches();
        // The delete button of row 1, the match stored as gone, asks before deleting anything.
        rows(activity, 2).getChildAt(1).findViewById(R.id.delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this match?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The positive button is labelled No, and tapping it leaves both matches in place.
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "matches"));

        rows(activity, 2).getChildAt(1).findViewById(R.id.delete_button).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is labelled Yes and carries out the deletion.
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // rows polls again until the reloaded list shows only the kept match.
        assertEquals("2024-01-02 10:00:00", text(rows(activity, 1).getChildAt(0), R.id.start_time));
        assertEquals("Match deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the match also removes its actions, while the kept match's single action
        // remains.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "actions", "match_id = " + gone));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "actions", "match_id = " + kept));
    }

    @Test
    public void joinedQueryEndsWithEachSidesNamesWhetherChosenOrNot() {
        int ana = practitioner("Ana", "Lima");
        int rui = practitioner("Rui", null);
        match(0, 0, "t", 0, 1, 2);
        match(ana, 0, "t", 0, 1, 2);
        match(0, rui, "t", 0, 1, 2);
        match(rui, ana, "t", 0, 1, 2);

        Cursor c = context.getContentResolver().query(
                BJJContract.MatchesWithPractitionersContract.CONTENT_URI, null, null, null, null);
        StringBuilder names = new StringBuilder();
        while (c.moveToNext()) {
            int n = c.getColumnCount();
            // The last four columns hold side A's first and last name, then side B's; a side left
            // unchosen gives null for both.
            names.append(c.getString(n - 4)).append(' ').append(c.getString(n - 3)).append(" / ")
                    .append(c.getString(n - 2)).append(' ').append(c.getString(n - 1)).append('\n');
        }
        c.close();
        // Every match appears, including the one with no sides, and a stored NULL last name reads
        // as null.
        assertEquals("null null / null null\nAna Lima / null null\nnull null / Rui null\nRui null / Ana Lima\n",
                names.toString());
    }

    @Test
    public void reasonAndActionNamesForEachCodeAndUnknownOne() throws Exception {
        for (int reason = 0; reason <= 4; reason++) {
            // Reason 4 has no name, and its match gets winner 0, so the winner field should also
            // be blank.
            match(0, 0, "t", 0, reason == 4 ? 0 : 1, reason);
        }
        ListView list = rows(openMatches(), 5);
        StringBuilder reasons = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            reasons.append(text(list.getAdapter().getView(i, null, list), R.id.winning_reason)).append(',');
        }
        // Each known reason code maps to its name, and the unknown code 4 maps to an empty string,
        // which leaves two commas at the end.
        assertEquals("Disqualification,Submission,Points,Decision,,", reasons.toString());
        assertEquals("", text(list.getAdapter().getView(4, null, list), R.id.winner_practitioner));

        StringBuilder actions = new StringBuilder();
        for (int type = 0; type <= 7; type++) {
            actions.append(MatchAction.getActionName(type, context)).append(',');
        }
        // Action type 7 has no name and yields an empty string.
        assertEquals("Penalty,Advantage,Two points,Three points,Four points,Submission,Disqualification,,",
                actions.toString());
    }

    @Test
    public void formatTimeGivesWholeMinutesAndSeconds() {
        // Times are cut to whole seconds, so 999 ms gives 00:00.
        assertEquals("00:00", MatchAction.formatTime(999));
        assertEquals("01:05", MatchAction.formatTime(65000));
        // 3723000 ms is 3723 s, which is 62 minutes and 3 seconds; minutes are not folded into
        // hours.
        assertEquals("62:03", MatchAction.formatTime(3723000));
    }
}
