package com.fenlador.android.jiujitsumatch;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenlador.android.jiujitsumatch.data.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Scores one match between practitioners A and B, runs the countdown or stopwatch, and saves the
 * match and its actions to the database.
 */
public class PointsCounterActivity extends AppCompatActivity {

    //VIEWS
    Button timerButton;
    Button resetTimerButton;
    private TextView minutesText;
    private TextView secondsText;

    private LinearLayout nameLayoutA;

    private RelativeLayout fourPointsButtonA;
    private RelativeLayout threePointsButtonA;
    private RelativeLayout twoPointsButtonA;
    private LinearLayout undoPointsA;
    private LinearLayout advantagesLayoutA;
    private LinearLayout penaltiesLayoutA;
    private LinearLayout undoAdvantageA;
    private LinearLayout undoPenaltyA;
    private LinearLayout submissionButtonA;
    private LinearLayout dqButtonA;

    private LinearLayout nameLayoutB;

    private RelativeLayout fourPointsButtonB;
    private RelativeLayout threePointsButtonB;
    private RelativeLayout twoPointsButtonB;
    private LinearLayout undoPointsB;
    private LinearLayout advantagesLayoutB;
    private LinearLayout penaltiesLayoutB;
    private LinearLayout undoAdvantageB;
    private LinearLayout undoPenaltyB;
    private LinearLayout submissionButtonB;
    private LinearLayout dqButtonB;

    // TIMER
    /**
     * Timer for match countdown.
     */
    private CountDownTimer matchTimer;
    /**
     * Counts down from totalMillis in both modes; totalMillis - remainingMillis is the elapsed
     * time used for display, duration and action times.
     */
    long remainingMillis;
    /**
     * Total time to display on timer (in milliseconds).
     */
    private long totalMillis;

    /**
     * Whether or not timer is currently running.
     */
    boolean isTimerRunning;

    /**
     * Whether or not timer is paused.
     */
    boolean isTimerPaused;

    /**
     * Whether or not the time is over (countdown finished or match stopped).
     */
    boolean timeOver;

    // PRACTITIONERS
    int practitionerAId;
    int practitionerBId;
    private String practitionerAName;
    private String practitionerBName;

    // SCORE
    int pointsA;
    int advantagesA;
    int penaltiesA;

    int pointsB;
    int advantagesB;
    int penaltiesB;

    // COUNTDOWN
    /**
     * Countdown duration passed in the intent extras.
     */
    private int configMinutes;
    private int configSeconds;
    /**
     * Whether or not countdown should be used.
     */
    boolean isCountdown;

    /**
     * Time when match was started.
     */
    long matchStartMillis;

    /**
     * Whether or not a match is in progress.
     */
    boolean isMatchInProgress;

    /**
     * Bonus time appended to the countdown duration.
     */
    private final static int BONUS_TIME_IN_MILLIS = 110;

    /**
     * Actions of each practitioner.
     */
    ArrayList<MatchAction> pointsActionsA = new ArrayList<>();
    ArrayList<MatchAction> advantageActionsA = new ArrayList<>();
    ArrayList<MatchAction> penaltyActionsA = new ArrayList<>();

    ArrayList<MatchAction> pointsActionsB = new ArrayList<>();
    ArrayList<MatchAction> advantageActionsB = new ArrayList<>();
    ArrayList<MatchAction> penaltyActionsB = new ArrayList<>();

    /**
     * Single last actions; the first one that is set gets saved with the match
     * (each practitioner has a submission and a disqualification).
     */
    MatchAction submissionActionA, dqActionA, submissionActionB, dqActionB;

    /**
     * Interstitial advertisement (appears when saving an actual match).
     */
    InterstitialAd interstitialAd;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_points_counter);

        // check if orientation is allowed
        boolean allowRotation = getResources().getBoolean(R.bool.portrait_only);
        if (allowRotation) {
            // lock orientation to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // bottom buttons
        timerButton = findViewById(R.id.timer_button);
        resetTimerButton = findViewById(R.id.reset_timer_button);

        // timer
        minutesText = findViewById(R.id.minutes);
        secondsText = findViewById(R.id.seconds);

        // practitioner A views
        nameLayoutA = findViewById(R.id.name_layout_plus_border_pr_a);
        fourPointsButtonA = findViewById(R.id.four_points_button_pr_a);
        threePointsButtonA = findViewById(R.id.three_points_button_pr_a);
        twoPointsButtonA = findViewById(R.id.two_points_button_pr_a);
        undoPointsA = findViewById(R.id.undo_points_pr_a);
        advantagesLayoutA = findViewById(R.id.layout_advanteges_pr_a);
        penaltiesLayoutA = findViewById(R.id.layout_penalties_pr_a);
        undoAdvantageA = findViewById(R.id.undo_adv_pr_a);
        undoPenaltyA = findViewById(R.id.undo_pen_pr_a);
        submissionButtonA = findViewById(R.id.submission_button_pr_a);
        dqButtonA = findViewById(R.id.dq_button_pr_a);

        // practitioner B views
        nameLayoutB = findViewById(R.id.name_layout_plus_border_pr_b);
        fourPointsButtonB = findViewById(R.id.four_points_button_pr_b);
        threePointsButtonB = findViewById(R.id.three_points_button_pr_b);
        twoPointsButtonB = findViewById(R.id.two_points_button_pr_b);
        undoPointsB = findViewById(R.id.undo_points_pr_b);
        advantagesLayoutB = findViewById(R.id.layout_advanteges_pr_b);
        penaltiesLayoutB = findViewById(R.id.layout_penalties_pr_b);
        undoAdvantageB = findViewById(R.id.undo_adv_pr_b);
        undoPenaltyB = findViewById(R.id.undo_pen_pr_b);
        submissionButtonB = findViewById(R.id.submission_button_pr_b);
        dqButtonB = findViewById(R.id.dq_button_pr_b);

        // check if countdown option was selected
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // retrieve values from extras and set up matchTimer for countdown
            configMinutes = extras.getInt("numOfMin");
            configSeconds = extras.getInt("numOfSec");
            // add 110 ms to the countdown
            totalMillis = (configMinutes * 60 + configSeconds) * 1000 + BONUS_TIME_IN_MILLIS;
            remainingMillis = totalMillis;
            // set countdown flag
            isCountdown = true;
        } else {

            // use match timer with a maximum of 99:59
            totalMillis = 5999110L;
            remainingMillis = totalMillis;
            // Without countdown the second button stops the match rather than resetting it, and
            // resetTimer restores this label each time.
            resetTimerButton.setText(R.string.stop_text);
        }

        // set initial listeners
        bindActionListeners();

        // update timer to show initial text
        updateTimerDisplay();

        // bind listener to first name-layout
        bindPractitionerANameListener();

        // bind listener to second name-layout
        bindPractitionerBNameListener();

        bindTimerButton();
        bindResetTimerButton();

        // initiate interstitial advertisement
        interstitialAd = new InterstitialAd(PointsCounterActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.POINTS_COUNTER_INTERSTITIAL));
        AdRequest.Builder request = new AdRequest.Builder();
        request.addTestDevice(getString(R.string.TEST_DEVICE_XIAOMI_MI_9_SE));
        request.addTestDevice(getString(R.string.TEST_DEVICE_LG_LEON));
        request.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = request.build();
        // The same request object is handed to the listener and used for the first load.
        interstitialAd.setAdListener(new PointsCounterAdListener(this, adRequest));
        interstitialAd.loadAd(adRequest);
    }

    private void bindPractitionerANameListener() {
        // set listener for practitioner A name layout
        nameLayoutA.setOnClickListener(new PractitionerANameListener(this));
    }

    private void bindPractitionerBNameListener() {
        // set listener for practitioner B name layout
        nameLayoutB.setOnClickListener(new PractitionerBNameListener(this));
    }

    public static String formatTimestamp(long millisSinceEpoch) {
        Date date = new Date(millisSinceEpoch);
        // A new formatter is built on every call and uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * Saves the match and shows the interstitial ad on every other saved match, if it is loaded.
     */
    final long saveMatch(int prAId, int prBId, int winnerId, int reasonId) {

        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        // save date and time of the start of the match
        String startTime = formatTimestamp(matchStartMillis);

        values.put("start_time", startTime);
        // Elapsed milliseconds at the moment of saving, not the configured match length.
        values.put("duration", getDuration());
        // Id 0 means no practitioner was chosen, so the column is left out of the row instead of
        // storing 0.
        if (prAId != 0) {
            values.put("practitioner_a_id", prAId);
        }
        if (prBId != 0) {
            values.put("practitioner_b_id", prBId);
        }
        values.put("winner", winnerId);
        values.put("reason", reasonId);

        long newRowId = db.insert("matches", null, values);
        mDbHelper.close();

        // SQLiteDatabase.insert returns -1 on failure; the ad flag is only toggled for a match row
        // that was actually written.
        if (newRowId != -1) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();

            // show interstitial ad only if it wasn't shown last time and it is loaded
            boolean isInterstitialShown = prefs.getBoolean("isInterstitialShown", true);
            if (!isInterstitialShown) {
                // This returns before apply(), so the flag stays false and the next successful
                // save tries the ad again instead of skipping a turn.
                if (!interstitialAd.isLoaded()) {
                    return newRowId;
                }
                interstitialAd.show();
                editor.putBoolean("isInterstitialShown", true);
            } else {
                editor.putBoolean("isInterstitialShown", false);
            }
            // write values to SharedPreferences
            editor.apply();
        }

        return newRowId;
    }

    // INSERT HELPER
    private long insertAction(SQLiteDatabase db, ContentValues values, long matchId, int practitionerId,
                          int actionType, int actionValue, int matchTime, String timestamp) {
        // The same ContentValues object is reused for every row; each call overwrites all six
        // keys, so no value leaks from the previous action into the next insert.
        values.put("match_id", (int) matchId);
        values.put("action_by_practitioner", practitionerId);
        values.put("action_value", actionValue);
        // The action type is stored in the action_index column, and the points value in
        // action_value.
        values.put("action_index", actionType);
        values.put("action_time_from_start", matchTime);
        values.put("time", timestamp);
        // insertOrThrow reports a failed insert by throwing SQLException, which reaches the caller
        // of saveMatchActions.
        return db.insertOrThrow("actions", null, values);
    }

    final boolean saveMatchActions(long matchId) {

        boolean allActionsSaved = true;

        // With no list entries and no last action the database is never opened and the method
        // returns true without a message.
        if (hasActions()) {

            // get access to database
            DatabaseHelper mDbHelper = new DatabaseHelper(this);
            SQLiteDatabase db = mDbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();

            // PR A ACTIONS

            // save all points for PR_A
            if (!pointsActionsA.isEmpty()) {
                for (int i = 0; i < pointsActionsA.size(); i++) {
                    // Rows for practitioner A are stored with action_by_practitioner 1, rows for B
                    // with 2, for every list and for the last action.
                    long result = insertAction(db, values, matchId, 1,
                            pointsActionsA.get(i).getType(), pointsActionsA.get(i).getPoints(),
                            pointsActionsA.get(i).getMatchTime(), MatchAction.formatTimestamp(pointsActionsA.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // save all advantages for PR_A
            if (!advantageActionsA.isEmpty()) {
                for (int i = 0; i < advantageActionsA.size(); i++) {
                    long result = insertAction(db, values, matchId, 1,
                            advantageActionsA.get(i).getType(), advantageActionsA.get(i).getPoints(),
                            advantageActionsA.get(i).getMatchTime(), MatchAction.formatTimestamp(advantageActionsA.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // save all penalties for PR_A
            if (!penaltyActionsA.isEmpty()) {
                for (int i = 0; i < penaltyActionsA.size(); i++) {
                    long result = insertAction(db, values, matchId, 1,
                            penaltyActionsA.get(i).getType(), penaltyActionsA.get(i).getPoints(),
                            penaltyActionsA.get(i).getMatchTime(), MatchAction.formatTimestamp(penaltyActionsA.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // PR B ACTIONS

            // save all points for PR_B
            if (!pointsActionsB.isEmpty()) {
                for (int i = 0; i < pointsActionsB.size(); i++) {
                    long result = insertAction(db, values, matchId, 2,
                            pointsActionsB.get(i).getType(), pointsActionsB.get(i).getPoints(),
                            pointsActionsB.get(i).getMatchTime(), MatchAction.formatTimestamp(pointsActionsB.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // save all advantages for PR_B
            if (!advantageActionsB.isEmpty()) {
                for (int i = 0; i < advantageActionsB.size(); i++) {
                    long result = insertAction(db, values, matchId, 2,
                            advantageActionsB.get(i).getType(), advantageActionsB.get(i).getPoints(),
                            advantageActionsB.get(i).getMatchTime(), MatchAction.formatTimestamp(advantageActionsB.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // save all penalties for PR_B
            if (!penaltyActionsB.isEmpty()) {
                for (int i = 0; i < penaltyActionsB.size(); i++) {
                    long result = insertAction(db, values, matchId, 2,
                            penaltyActionsB.get(i).getType(), penaltyActionsB.get(i).getPoints(),
                            penaltyActionsB.get(i).getMatchTime(), MatchAction.formatTimestamp(penaltyActionsB.get(i).getTimestamp()));
                    if (result == -1) {
                        allActionsSaved = false;
                    }
                }
            }

            // save the first set last action (and determine which practitioner it belongs to)

            MatchAction foundAction = null;
            int actionBy = 0;

            if (submissionActionA != null) {
                foundAction = submissionActionA;
                actionBy = 1;
            } else if (dqActionA != null) {
                foundAction = dqActionA;
                actionBy = 1;
            } else if (submissionActionB != null) {
                foundAction = submissionActionB;
                actionBy = 2;
            } else if (dqActionB != null) {
                foundAction = dqActionB;
                actionBy = 2;
            }
            if (foundAction != null) {
                long result = insertAction(db, values, matchId, actionBy,
                        foundAction.getType(), foundAction.getPoints(),
                        foundAction.getMatchTime(), MatchAction.formatTimestamp(foundAction.getTimestamp()));
                if (result == -1) {
                    allActionsSaved = false;
                }
            }
            mDbHelper.close();
        }

        if (!allActionsSaved) {
            // show message that match actions were not saved
            Toast.makeText(PointsCounterActivity.this, getString(R.string.wasnt_saved), Toast.LENGTH_SHORT).show();
        }

        return allActionsSaved;
    }

    private void bindThreePointsA() {
        // set three points listener for PR_A
        threePointsButtonA.setOnClickListener(new PointsCounterThreePointsListener(this));
    }

    private void bindThreePointsB() {
        // set three points listener for PR_B
        threePointsButtonB.setOnClickListener(new PointsCounterSecondThreePointsListener(this));
    }

    private void bindFourPointsA() {
        // set four points listener for PR_A
        fourPointsButtonA.setOnClickListener(new PointsCounterFourPointsListener(this));
    }

    private void bindFourPointsB() {
        // set four points listener for PR_B
        fourPointsButtonB.setOnClickListener(new PointsCounterSecondFourPointsListener(this));
    }

    private void bindAdvantageA() {

        // set advantage listener for PR_A
        advantagesLayoutA.setOnClickListener(new PointsCounterAdvantageListener(this));
    }

    private void bindAdvantageB() {
        // set advantage listener for PR_B
        advantagesLayoutB.setOnClickListener(new AddAdvantageListener(this));
    }

    private void bindPenaltyA() {
        penaltiesLayoutA.setOnClickListener(new PointsCounterPenaltyListener(this));
    }

    private void bindPenaltyB() {
        penaltiesLayoutB.setOnClickListener(new AddPenaltyListener(this));
    }

    private void bindSubmissionA() {
        // set submission listener for PR_A
        submissionButtonA.setOnClickListener(new PointsCounterSubmissionListener(this));
    }

    private void bindSubmissionB() {
        // set submission listener for PR_B
        submissionButtonB.setOnClickListener(new PointsCounterSecondSubmissionListener(this));
    }

    private void bindDqButtonA() {
        // set disqualification listener for PR_A
        dqButtonA.setOnClickListener(new PointsCounterDisqualificationListener(this));
    }

    private void bindDqButtonB() {
        // set disqualification listener for PR_B
        dqButtonB.setOnClickListener(new PointsCounterSecondDisqualificationListener(this));
    }

    private void bindTwoPointsA() {
        // set two points listener for PR_A
        twoPointsButtonA.setOnClickListener(new PointsCounterTwoPointsListener(this));
    }

    private void bindTwoPointsB() {
        // set two points listener for PR_B
        twoPointsButtonB.setOnClickListener(new AddTwoPointsListener(this));
    }

    private void bindUndoAdvantageA() {
        undoAdvantageA.setOnClickListener(new PointsCounterAdvantageUndoListener(this));
    }

    private void bindUndoAdvantageB() {
        undoAdvantageB.setOnClickListener(new UndoAdvantageListener(this));
    }

    private void bindUndoPenaltyA() {
        undoPenaltyA.setOnClickListener(new PointsCounterPenaltyUndoListener(this));
    }

    private void bindUndoPenaltyB() {
        undoPenaltyB.setOnClickListener(new UndoPenaltyListener(this));
    }

    private void bindUndoPointsA() {
        // set undo points listener for PR_A
        undoPointsA.setOnClickListener(new PointsCounterUndoListener(this));
    }

    private void bindUndoPointsB() {
        // set undo points listener for PR_B
        undoPointsB.setOnClickListener(new UndoPointsListener(this));
    }

    private void bindTimerButton() {
        // set timer button listener
        timerButton.setOnClickListener(new PointsCounterMainButtonListener(this));
    }

    private void bindResetTimerButton() {
        resetTimerButton.setOnClickListener(new PointsCounterToggleListener(this));
    }

    private int getDuration() {
        // Fits in int because totalMillis is at most 5999110 in stopwatch mode; in countdown mode
        // elapsed time includes the 110 ms bonus once the timer reaches zero.
        return (int) (totalMillis - remainingMillis);
    }

    private boolean hasActions() {
        return !pointsActionsA.isEmpty() || !advantageActionsA.isEmpty() || !penaltyActionsA.isEmpty()
                || !pointsActionsB.isEmpty() || !advantageActionsB.isEmpty() || !penaltyActionsB.isEmpty()
                || submissionActionA != null || dqActionA != null || submissionActionB != null || dqActionB != null;
    }

    final void openPractitionerDetails(boolean isForPrA) {
        Intent i = new Intent(this, PractitionerDetailsForm.class);

        // pass existing ids (if any) and names (if any) to PractitionerDetailsForm
        i.putExtra("prAId", practitionerAId);
        i.putExtra("prBId", practitionerBId);
        i.putExtra("prAName", practitionerAName);
        i.putExtra("prBName", practitionerBName);

        // pass whether the form is opened for practitioner A
        i.putExtra("isForPrA", isForPrA);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(i, 1);
    }

    /**
     * A null name leaves that view's text as it is, so clearing a practitioner also needs
     * setDefaultNames.
     */
    private void applyPractitionerNames() {
        // update name views
        if (practitionerAName != null) {
            ((TextView) findViewById(R.id.name_pr_a)).setText(practitionerAName);
        }
        if (practitionerBName != null) {
            ((TextView) findViewById(R.id.name_pr_b)).setText(practitionerBName);
        }
    }

    final void showSaveDialog(int winner, int reason) {

        // create a listener for onClickListener
        ConfirmSaveMatchListener saveMatchListener = new ConfirmSaveMatchListener(this, winner, reason);

        // get in which dialog is supposed to be shown
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.save_statistics_question));
        builder.setPositiveButton(this.getString(R.string.cancel_text), saveMatchListener);
        builder.setNegativeButton(getString(R.string.save_text), saveMatchListener);

        // show alert dialog
        builder.show();
    }

    final void showWinnerDialog(Context context) {
        // create a listener for onclick event
        PointsCounterSaveDialogListener winnerDialogListener = new PointsCounterSaveDialogListener(this);

        // get in which dialog is supposed to be shown
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set practitioner names on buttons
        String prAName;
        // Id 0 means no practitioner was chosen, so the default label is used even if a name is
        // set.
        if (practitionerAId == 0) {
            prAName = getString(R.string.practitioner_a_text);
        }  else {
            prAName = practitionerAName;
        }
        String prBName;
        if (practitionerBId == 0) {
            prBName = getString(R.string.practitioner_b_text);
        } else {
            prBName = practitionerBName;
        }

        builder.setMessage(getString(R.string.draw_choose_winner));
        // Both buttons share one listener instance; the B name goes on the positive button and the
        // A name on the negative button.
        builder.setPositiveButton(prBName, winnerDialogListener);
        builder.setNegativeButton(prAName, winnerDialogListener);

        // show alert dialog
        builder.show();
    }

    final void showStartFirstMessage() {
        Toast.makeText(getBaseContext(), getString(R.string.message_to_start_first), Toast.LENGTH_SHORT).show();
    }

    final void showSaveResetHint() {
        String resetHint = getString(R.string.save_or_reset_hint_message);
        Toast toast= Toast.makeText(getBaseContext(), resetHint, Toast.LENGTH_LONG);
        // The toast is placed at the top, 100 px down, so it does not cover the bottom buttons.
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }

    /**
     * Start match timer.
     */
    final void startTimer() {
        // A new timer is built on every start from the current remainingMillis with 1000 ms ticks,
        // so starting after a pause resumes where it stopped.
        matchTimer = new MatchCountDownTimer(this, remainingMillis, 1000L).start();
        isTimerPaused = false;
        isTimerRunning = true;
        timerButton.setText(getString(R.string.pause_text));
        resetTimerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Pause match timer.
     */
    final void pauseTimer() {
        // Only cancels the timer; isTimerRunning and isTimerPaused are left to the caller.
        matchTimer.cancel();
    }

    /**
     * Stop match timer.
     */
    final void stopTimer() {
        // remainingMillis is kept, so the display and the saved duration still reflect the stopped
        // time.
        matchTimer.cancel();
        isTimerRunning = false;
        timerButton.setText(getString(R.string.timer_button_start));
        resetTimerButton.setVisibility(View.VISIBLE);
    }

    final void updateTimerDisplay() {

        // local variables
        int minutesInt;
        int secondsInt;
        String minutesString;
        String secondsString;

        // dependently if timer is in countdown mode, calculate accordingly
        if (isCountdown) {

            // Example: 65110 ms remaining gives 65 s, shown as 01:05.
            minutesInt = (int) (remainingMillis / 1000) / 60;
            // The cast applies before the division; remainingMillis never exceeds totalMillis, so
            // it fits in int.
            secondsInt = (int) remainingMillis / 1000 % 60;
        } else {
            // display elapsed time
            minutesInt = (int) (totalMillis - remainingMillis) / 1000 / 60;
            secondsInt = (int) (totalMillis - remainingMillis) / 1000 % 60;
        }

        // change to two-digit String
        minutesString = String.format("%02d", minutesInt);
        secondsString = String.format("%02d", secondsInt);

        // set strings to views
        minutesText.setText(minutesString);
        secondsText.setText(secondsString);
    }

    /**
     * Resets timer display, points, advantages and penalties. After this method is called,
     * both practitioners are considered not to be active.
     */
    final void resetAll() {
        // reset timer and views
        resetTimer();
        // reset scores
        resetScores();
        // reset practitioner names and Ids
        resetPractitioners();
        isTimerPaused = false;
        isMatchInProgress = false;
        timeOver = false;

        // show edit icons
        showEditIcons();
        // show default names
        setDefaultNames();
        // set initial listeners
        bindActionListeners();
    }

    /**
     * Resets practitioner names and their Ids.
     */
    private void resetPractitioners() {
        // set practitioners Ids and names to null
        practitionerAId = 0;
        practitionerBId = 0;
        practitionerAName = null;
        practitionerBName = null;
        applyPractitionerNames();
    }

    /**
     * Sets all scores and points to 0.
     */
    private void resetScores() {

        // PRACTITIONER A
        pointsA = 0;
        advantagesA = 0;
        penaltiesA = 0;
        pointsActionsA.clear();
        advantageActionsA.clear();
        penaltyActionsA.clear();
        updatePointsA();
        updateAdvantagesA();
        updatePenaltiesA();

        // PRACTITIONER B
        pointsB = 0;
        advantagesB = 0;
        penaltiesB = 0;
        pointsActionsB.clear();
        advantageActionsB.clear();
        penaltyActionsB.clear();
        // Clears all four last-action slots, including A's, even though it sits in the B block.
        clearLastActions();
        updatePointsB();
        updateAdvantagesB();
        updatePenaltiesB();

        // Runs after the lists are cleared, so all "xN" labels become empty.
        updatePointCounts();
    }

    /**
     * Clears all last actions.
     */
    final void clearLastActions() {
        submissionActionA = null;
        dqActionA = null;
        submissionActionB = null;
        dqActionB = null;
    }

    /**
     * Resets the timer to its starting time and stops it, if it's running.
     */
    private void resetTimer() {
        // stop timer, if it's still ongoing
        if (isTimerRunning) {
            // stop timer
            matchTimer.cancel();
            // set button text to start text
            timerButton.setText(getString(R.string.timer_button_start));
            // set running to false
            isTimerRunning = false;
        }

        remainingMillis = totalMillis;
        // also reset time display
        updateTimerDisplay();
        // The second button stays hidden until startTimer or stopTimer shows it again.
        resetTimerButton.setVisibility(View.INVISIBLE);
        timerButton.setText(getString(R.string.timer_button_start));
        if (!isCountdown) {
            resetTimerButton.setText(R.string.stop_text);
        }
    }

    /**
     * Show edit icons (pencil).
     */
    private void showEditIcons() {
        // show edit icons
        findViewById(R.id.edit_icon_pr_a).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_icon_pr_b).setVisibility(View.VISIBLE);
    }

    /**
     * Hide edit icons (pencil).
     */
    final void hideEditIcons() {
        // hide user icons
        findViewById(R.id.edit_icon_pr_a).setVisibility(View.GONE);
        findViewById(R.id.edit_icon_pr_b).setVisibility(View.GONE);
    }

    /**
     * Set default names for practitioners.
     */
    private void setDefaultNames() {
        // set default names for practitioners
        ((TextView) findViewById(R.id.name_pr_a)).setText(getString(R.string.practitioner_a_text));
        ((TextView) findViewById(R.id.name_pr_b)).setText(getString(R.string.practitioner_b_text));
    }

    /**
     * Update points of practitioner A on screen based on saved number of points.
     */
    final void updatePointsA() {
        ((TextView) findViewById(R.id.points_pr_a)).setText("" + pointsA);
    }

    /**
     * Update advantages of practitioner A on screen based on saved number of advantages.
     */
    final void updateAdvantagesA() {
        ((TextView) findViewById(R.id.advanteges_pr_a)).setText("" + advantagesA);
    }

    /**
     * Update penalties of practitioner A on screen based on saved number of penalties.
     */
    final void updatePenaltiesA() {
        ((TextView) findViewById(R.id.penalties_pr_a)).setText("" + penaltiesA);
    }

    /**
     * Update points of practitioner B on screen based on saved number of points.
     */
    final void updatePointsB() {
        ((TextView) findViewById(R.id.points_pr_b)).setText("" + pointsB);
    }

    /**
     * Update advantages of practitioner B on screen based on saved number of advantages.
     */
    final void updateAdvantagesB() {
        ((TextView) findViewById(R.id.advanteges_pr_b)).setText("" + advantagesB);
    }

    /**
     * Update penalties of practitioner B on screen based on saved number of penalties.
     */
    final void updatePenaltiesB() {
        ((TextView) findViewById(R.id.penalties_pr_b)).setText("" + penaltiesB);
    }

    final void updatePointCounts() {

        // count sums of different-valued points for practitioner A
        int pointTwoCountA = 0;
        int pointThreeCountA = 0;
        int pointFourCountA = 0;

        // Only 2, 3 and 4 point actions are counted; any other value is ignored by the labels.
        for (MatchAction action: pointsActionsA) {
            switch (action.getPoints()) {
                case 2: pointTwoCountA++;
                    break;
                case 3: pointThreeCountA++;
                    break;
                case 4: pointFourCountA++;
                    break;
            }
        }

        int pointTwoCountB = 0;
        int pointThreeCountB = 0;
        int pointFourCountB = 0;

        for (MatchAction action: pointsActionsB) {
            switch (action.getPoints()) {
                case 2: pointTwoCountB++;
                    break;
                case 3: pointThreeCountB++;
                    break;
                case 4: pointFourCountB++;
                    break;
            }
        }

        ((TextView) findViewById(R.id.pr_a_4_points_number)).setText(pointFourCountA == 0 ? "" : "x" + pointFourCountA);
        ((TextView) findViewById(R.id.pr_a_3_points_number)).setText(pointThreeCountA == 0 ? "" : "x" + pointThreeCountA);
        ((TextView) findViewById(R.id.pr_a_2_points_number)).setText(pointTwoCountA == 0 ? "" : "x" + pointTwoCountA);

        ((TextView) findViewById(R.id.pr_b_4_points_number)).setText(pointFourCountB == 0 ? "" : "x" + pointFourCountB);
        ((TextView) findViewById(R.id.pr_b_3_points_number)).setText(pointThreeCountB == 0 ? "" : "x" + pointThreeCountB);
        ((TextView) findViewById(R.id.pr_b_2_points_number)).setText(pointTwoCountB == 0 ? "" : "x" + pointTwoCountB);
    }

    /**
     * Swaps every scoring control from its initial listener to its in-match listener; only
     * bindActionListeners switches them back.
     */
    final void bindAllListeners() {
        bindFourPointsA();
        bindThreePointsA();
        bindTwoPointsA();
        bindUndoPointsA();
        bindAdvantageA();
        bindPenaltyA();
        bindUndoAdvantageA();
        bindUndoPenaltyA();
        bindSubmissionA();
        bindDqButtonA();
        bindFourPointsB();
        bindThreePointsB();
        bindTwoPointsB();
        bindUndoPointsB();
        bindAdvantageB();
        bindPenaltyB();
        bindUndoAdvantageB();
        bindUndoPenaltyB();
        bindSubmissionB();
        bindDqButtonB();
    }

    /**
     * Returns elapsed time since the match started in milliseconds, accuracy of which depends on accuracy
     * of matchTimer.
     *
     * @return elapsed milliseconds (0 is the beginning)
     */
    final int getElapsed() {
        return (int) (totalMillis - remainingMillis);
    }

    /**
     * Set initial listeners for scores, points, advantages, submissions and disqualifications.
     */
    private void bindActionListeners() {
        fourPointsButtonA.setOnClickListener(new InitialFourPointsAListener(this));
        threePointsButtonA.setOnClickListener(new InitialThreePointsAListener(this));
        twoPointsButtonA.setOnClickListener(new InitialTwoPointsAListener(this));
        undoPointsA.setOnClickListener(new InitialUndoPointsAListener(this));
        advantagesLayoutA.setOnClickListener(new InitialAdvantageAListener(this));
        penaltiesLayoutA.setOnClickListener(new InitialPenaltyAListener(this));
        undoAdvantageA.setOnClickListener(new InitialUndoAdvantageAListener(this));
        undoPenaltyA.setOnClickListener(new InitialUndoPenaltyAListener(this));
        submissionButtonA.setOnClickListener(new InitialSubmissionAListener(this));
        dqButtonA.setOnClickListener(new InitialDqAListener(this));
        fourPointsButtonB.setOnClickListener(new InitialFourPointsBListener(this));
        threePointsButtonB.setOnClickListener(new InitialThreePointsBListener(this));
        twoPointsButtonB.setOnClickListener(new InitialTwoPointsBListener(this));
        undoPointsB.setOnClickListener(new InitialUndoPointsBListener(this));
        advantagesLayoutB.setOnClickListener(new InitialAdvantageBListener(this));
        penaltiesLayoutB.setOnClickListener(new InitialPenaltyBListener(this));
        undoAdvantageB.setOnClickListener(new InitialUndoAdvantageBListener(this));
        undoPenaltyB.setOnClickListener(new InitialUndoPenaltyBListener(this));
        submissionButtonB.setOnClickListener(new InitialSubmissionBListener(this));
        dqButtonB.setOnClickListener(new InitialDqBListener(this));
    }

    /**
     * Compares points, then advantages, then penalties.
     * @return winner (1 or 2, 0 for a draw) and reason (2, or 3 for a draw)
     */
    final int[] computeWinner() {
        int[] result = new int[2];

        // POINTS
        if (pointsA > pointsB) {
            result[0] = 1;
            result[1] = 2;
            return result;
        }
        if (pointsA < pointsB) {
            result[0] = 2;
            result[1] = 2;
            return result;
        }

        // ADVANTAGES
        if (advantagesA > advantagesB) {
            result[0] = 1;
            result[1] = 2;
            return result;
        }
        if (advantagesA < advantagesB) {
            result[0] = 2;
            result[1] = 2;
            return result;
        }

        // PENALTIES
        if (penaltiesB > penaltiesA) {
            result[0] = 1;
            result[1] = 2;
            return result;
        }
        if (penaltiesB < penaltiesA) {
            result[0] = 2;
            result[1] = 2;
            return result;
        }

        // DRAW if reached here
        result[1] = 3;
        return result;
    }

    @Override
    protected void onDestroy() {
        // Dropping the reference lets the ad object be released with the activity.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with another request code, or not RESULT_OK, leave ids and names unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // retrieve practitioners data from extras
                practitionerAId = data.getIntExtra("prAId", 0);
                practitionerBId = data.getIntExtra("prBId", 0);
                // Names may be null here; applyPractitionerNames then leaves the current text on
                // screen.
                practitionerAName = data.getStringExtra("prAName");
                practitionerBName = data.getStringExtra("prBName");

                // assign names to views
                applyPractitionerNames();
            }
        }
    }
}
