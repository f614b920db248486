/*
 * Creates and upgrades the app's SQLite database of practitioners, matches and match actions,
 * using the table and column names from BJJContract. On first creation it builds the three tables
 * and seeds one practitioner with an empty first name. The provider's practitioners query hides
 * that seed row as row id 1.
 */
package com.fenlador.android.jiujitsumatch.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenlador.android.jiujitsumatch.data.BJJContract.ActionsContract;
import com.fenlador.android.jiujitsumatch.data.BJJContract.MatchesContract;
import com.fenlador.android.jiujitsumatch.data.BJJContract.PractitionersContract;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bjj.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases. onCreate
     * already builds the version 2 schema.
     */
    private static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the first name is required. Sex, belt, weight and weight unit fall back to 0 when
        // an insert omits them.
        String SQL_CREATE_PRACTITIONERS_TABLE = "CREATE TABLE " + PractitionersContract.TABLE_NAME + " ("
                + PractitionersContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME + " TEXT NOT NULL, "
                + PractitionersContract.COLUMN_PRACTITIONER_LAST_NAME + " TEXT, "
                + PractitionersContract.COLUMN_PRACTITIONER_TEAM + " TEXT, "
                + PractitionersContract.COLUMN_PRACTITIONER_SEX + " INTEGER NOT NULL DEFAULT 0, "
                + PractitionersContract.COLUMN_PRACTITIONER_BELT + " INTEGER NOT NULL DEFAULT 0, "
                + PractitionersContract.COLUMN_PRACTITIONER_WEIGHT + " INTEGER NOT NULL DEFAULT 0, "
                + PractitionersContract.COLUMN_PRACTITIONER_WEIGHT_UNIT + " INTEGER NOT NULL DEFAULT 0, "
                + PractitionersContract.COLUMN_PRACTITIONER_DATE_OF_BIRTH + " TEXT);";

        // Practitioner A defaults to 0, while practitioner B may be null, so a match row does not
        // need a practitioner B. Both columns reference practitioner ids.
        String SQL_CREATE_MATCHES_TABLE = "CREATE TABLE " + MatchesContract.TABLE_NAME + " ("
                + MatchesContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MatchesContract.COLUMN_MATCH_START_TIME + " TEXT NOT NULL, "
                + MatchesContract.COLUMN_MATCH_DURATION + " INTEGER NOT NULL, "
                + MatchesContract.COLUMN_MATCH_PRACTITIONER_A + " INTEGER NOT NULL DEFAULT 0, "
                + MatchesContract.COLUMN_MATCH_PRACTITIONER_B + " INTEGER, "
                + MatchesContract.COLUMN_MATCH_WINNER + " INTEGER NOT NULL, "
                + MatchesContract.COLUMN_MATCH_REASON + " INTEGER NOT NULL, "
                + "FOREIGN KEY(" + MatchesContract.COLUMN_MATCH_PRACTITIONER_A + ") REFERENCES "
                + PractitionersContract.TABLE_NAME + "(" + PractitionersContract._ID + "), "
                + "FOREIGN KEY(" + MatchesContract.COLUMN_MATCH_PRACTITIONER_B + ") REFERENCES "
                + PractitionersContract.TABLE_NAME + "(" + PractitionersContract._ID + "));";

        // Each action row belongs to a match through match_id. It records who acted, the value,
        // its index and its time from match start.
        String SQL_CREATE_PRACTITIONER_MATCH_ACTIONS_TABLE = "CREATE TABLE " + ActionsContract.TABLE_NAME + " ("
                + ActionsContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ActionsContract.COLUMN_MATCH_ID + " INTEGER NOT NULL, "
                + ActionsContract.COLUMN_ACTION_BY_PRACTITIONER_ID + " INTEGER NOT NULL, "
                + ActionsContract.COLUMN_ACTION_VALUE + " INTEGER NOT NULL, "
                + ActionsContract.COLUMN_ACTION_INDEX + " INTEGER NOT NULL, "
                + ActionsContract.COLUMN_ACTION_TIME_FROM_MATCH_START + " INTEGER NOT NULL, "
                + ActionsContract.COLUMN_ACTION_TIME + " TEXT NOT NULL, "
                + "FOREIGN KEY(" + ActionsContract.COLUMN_MATCH_ID + ") REFERENCES "
                + MatchesContract.TABLE_NAME + "(" + MatchesContract._ID + "));";

        // Run on a fresh table, this insert gets id 1 under AUTOINCREMENT, which is the id the
        // provider filters out.
        String SQL_ADD_EMPTY_PRACTITIONER = "INSERT INTO " + PractitionersContract.TABLE_NAME + " ("
                + PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME + ") VALUES ('');";

        // Practitioners are created before matches and actions, which reference them. The seed
        // insert runs last, once its table exists.
        db.execSQL(SQL_CREATE_PRACTITIONERS_TABLE);
        db.execSQL(SQL_CREATE_MATCHES_TABLE);
        db.execSQL(SQL_CREATE_PRACTITIONER_MATCH_ACTIONS_TABLE);
        db.execSQL(SQL_ADD_EMPTY_PRACTITIONER);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds the weight unit column that version 1 lacked, and existing rows take the default 0.
        // The statement ignores oldVersion, so it suits only the step from version 1 to version 2.
        String SQL_UPDATE_1 = "ALTER TABLE " + PractitionersContract.TABLE_NAME
                + " ADD COLUMN " + PractitionersContract.COLUMN_PRACTITIONER_WEIGHT_UNIT
                + " INTEGER DEFAULT 0;";
        db.execSQL(SQL_UPDATE_1);
    }
}
