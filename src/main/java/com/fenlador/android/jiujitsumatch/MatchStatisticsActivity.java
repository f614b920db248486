/*
 * Shows one finished match. The header texts come straight from the intent extras, and the two
 * action lists are read from the actions table of the app's SQLite database. onCreate builds a
 * banner ad sized to the screen and fills the text views. It then runs queryActions once per side
 * and hands each cursor to its own ActionsListAdapter. The matchId extra has to match rows in
 * actions, or both lists stay empty.
 */
package com.fenlador.android.jiujitsumatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.fenlador.android.jiujitsumatch.data.AdLoader;
import com.fenlador.android.jiujitsumatch.data.DatabaseHelper;

public class MatchStatisticsActivity extends AppCompatActivity {
    TextView winningReasonText;
    TextView winnerPractitionerText;
    TextView startTimeText;
    TextView durationText;
    TextView practitionerAActionsText;
    TextView practitionerBActionsText;

    private Cursor queryActions(SQLiteDatabase db, int matchId, int practitionerId) {
        // Specify which columns to query.
        String[] projection = {"_id",
                "action_index",
                "action_time_from_start",
                "time"};

        // This will be a WHERE clause.
        String selection = "action_by_practitioner = ? AND match_id = ?";

        // Values are bound to the two ? placeholders in order, so practitionerId goes with
        // action_by_practitioner and matchId with match_id. SQLiteDatabase.query takes them as
        // strings, hence the + "" conversion.
        String[] selectionArgs = {
                practitionerId + "",
                matchId + ""
        };

        // Sorts ascending by the time column, so each list starts with its earliest time.
        String sortOrder = "time";

        // groupBy and having are null. The returned cursor is left open because the list adapter
        // reads from it while the list is shown.
        Cursor cursor = db.query(
                "actions",
                projection, // The columns to return.
                selection, // The WHERE clause.
                selectionArgs, // The WHERE arguments.
                null,
                null,
                sortOrder
        );

        return cursor;
    }

    private void setActionsAdapter(ListView listView, Cursor cursor) {
        // Custom adapter for the actions list.
        ActionsListAdapter adapter = new ActionsListAdapter(
                this, // context
                cursor // current cursor position
        );

        listView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() closes this screen before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_statistics);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int smallestScreenWidth = getResources().getConfiguration().smallestScreenWidthDp;

        // Add a banner ad.
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.banner);
        AdView adView = new AdView(this);
        // Screens whose smallest width is at least 500 dp get the wider full banner, so a 600 dp
        // screen gets FULL_BANNER and a 360 dp one gets BANNER. Size and unit id are set before
        // the ad is loaded.
        AdSize adSize = smallestScreenWidth >= 500 ? AdSize.FULL_BANNER : AdSize.BANNER;
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.MATCH_STATISTICS_BANNER_ID));
        adLayout.addView(adView);

        // Load an ad.
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAd(adView);

        // Find views that will hold match data.
        winnerPractitionerText = (TextView) findViewById(R.id.winner_practitioner);
        winningReasonText = (TextView) findViewById(R.id.winning_reason);
        startTimeText = (TextView) findViewById(R.id.start_time);
        durationText = (TextView) findViewById(R.id.duration);
        practitionerAActionsText = (TextView) findViewById(R.id.action_by_practitioner_name_pr_a);
        practitionerBActionsText = (TextView) findViewById(R.id.action_by_practitioner_name_pr_b);

        Bundle passedBundle = getIntent().getExtras();
        // Requires the starting intent to carry extras, because getExtras returns null otherwise.
        // A missing matchId reads as 0.
        int matchId = passedBundle.getInt("matchId");
        String practitionerAName = passedBundle.getString("prAName");
        String practitionerBName = passedBundle.getString("prBName");
        String winnerName = passedBundle.getString("winnerName");
        String winningReason = passedBundle.getString("winningReasonString");
        String startTime = passedBundle.getString("startTime");
        String duration = passedBundle.getString("duration");

        // Load data to views.
        setTitle(practitionerAName + " " + getString(R.string.vs_text) + " " + practitionerBName);
        winnerPractitionerText.setText(winnerName);
        winningReasonText.setText(winningReason);
        startTimeText.setText(startTime);
        durationText.setText(duration);
        practitionerAActionsText.setText(getString(R.string.actions_by_text) + " " + practitionerAName);
        practitionerBActionsText.setText(getString(R.string.actions_by_text) + " " + practitionerBName);

        // Load actions of both practitioners.
        // Find actions list view.
        ListView actionsPrAListView = (ListView) findViewById(R.id.actions_pr_a_list_view);
        ListView actionsPrBListView = (ListView) findViewById(R.id.actions_pr_b_list_view);

        // Read DB.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // The readable database has to stay usable for the two cursors built from it below.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The constants 1 and 2 select side A and side B rows of action_by_practitioner, the same
        // numbering the save listeners use for the winner.
        Cursor actionsPrACursor = queryActions(db, matchId, 1);
        Cursor actionsPrBCursor = queryActions(db, matchId, 2);

        // Load to view.
        setActionsAdapter(actionsPrAListView, actionsPrACursor);
        setActionsAdapter(actionsPrBListView, actionsPrBCursor);
    }
}
