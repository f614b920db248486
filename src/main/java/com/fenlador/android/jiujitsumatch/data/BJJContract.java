package com.fenlador.android.jiujitsumatch.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Table, column and URI names shared by the provider, the database helper and the UI.
 */
public final class BJJContract {

    /* Inner class that defines the table contents for practitioners */
    public static final class PractitionersContract implements BaseColumns {

        // The base CONTENT_URI used to query the practitioners table from the content provider.
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH_PRACTITIONERS);

        /* The following constants represent individual column names for practitioners */
        public static final String TABLE_NAME = "practitioners";
        /**
         * These column names are written into the SQL in DatabaseHelper. Renaming one changes the
         * schema only for new databases.
         */
        public static final String COLUMN_PRACTITIONER_FIRST_NAME = "first_name";
        public static final String COLUMN_PRACTITIONER_LAST_NAME = "last_name";
        public static final String COLUMN_PRACTITIONER_TEAM =  "team";
        public static final String COLUMN_PRACTITIONER_SEX = "sex";
        public static final String COLUMN_PRACTITIONER_BELT = "belt";
        public static final String COLUMN_PRACTITIONER_WEIGHT = "weight";
        public static final String COLUMN_PRACTITIONER_WEIGHT_UNIT = "weight_unit";
        public static final String COLUMN_PRACTITIONER_DATE_OF_BIRTH = "date_of_birth";
    }

    /* Inner class that defines the table contents for matches */
    public static final class MatchesContract implements BaseColumns {

        // The base CONTENT_URI used to query the matches table from the content provider.
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH_MATCHES);

        /* The following constants represent individual column names for matches */
        public static final String TABLE_NAME = "matches";
        /**
         * Start time is stored as TEXT and duration as INTEGER, as created in DatabaseHelper.
         */
        public static final String COLUMN_MATCH_START_TIME = "start_time";
        public static final String COLUMN_MATCH_DURATION = "duration";
        /**
         * Holds a practitioners _id. The joined query matches on it.
         */
        public static final String COLUMN_MATCH_PRACTITIONER_A = "practitioner_a_id";
        public static final String COLUMN_MATCH_PRACTITIONER_B = "practitioner_b_id";
        public static final String COLUMN_MATCH_WINNER = "winner";
        public static final String COLUMN_MATCH_REASON = "reason";
    }

    /* Inner class that defines the table contents for practitioner-match actions */
    public static final class ActionsContract implements BaseColumns {

        // The base CONTENT_URI used to query the actions table from the content provider.
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH_ACTIONS);

        /* The following constants represent individual column names for practitioner to match actions */
        public static final String TABLE_NAME = "actions";
        /**
         * References matches._id.
         */
        public static final String COLUMN_MATCH_ID = "match_id";
        public static final String COLUMN_ACTION_BY_PRACTITIONER_ID = "action_by_practitioner";
        public static final String COLUMN_ACTION_VALUE = "action_value";
        public static final String COLUMN_ACTION_INDEX = "action_index";
        public static final String COLUMN_ACTION_TIME_FROM_MATCH_START = "action_time_from_start";
        public static final String COLUMN_ACTION_TIME = "time";
    }

    /* Inner class that defines a joined table contents for Matches with Practitioners' names*/
    public static final class MatchesWithPractitionersContract {

        // The base CONTENT_URI used to query matches joined with practitioners from the content provider.
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, PATH_MATCHES_PRACTITIONERS);

        /**
         * Two LEFT JOINs attach side A's names and then side B's names. Matches with a missing
         * practitioner are kept, and those names come back null. The result carries first_name and
         * last_name twice: side A's pair comes first, then side B's. Readers must therefore use
         * column positions, not names, to tell the sides apart.
         */
        public static final String JOINED_TABLES_QUERY = "SELECT m.*, " +
                "b." + PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME + ", " +
                "b." + PractitionersContract.COLUMN_PRACTITIONER_LAST_NAME +
                " FROM (" +
                "SELECT " +
                MatchesContract.TABLE_NAME + ".*, " +
                "a." + PractitionersContract.COLUMN_PRACTITIONER_FIRST_NAME + ", " +
                "a." + PractitionersContract.COLUMN_PRACTITIONER_LAST_NAME +
                " FROM " + MatchesContract.TABLE_NAME +
                " LEFT JOIN " +
                PractitionersContract.TABLE_NAME + " a ON (" +
                MatchesContract.TABLE_NAME + "." +
                MatchesContract.COLUMN_MATCH_PRACTITIONER_A + " = a._ID)" +
                ") m" +
                " LEFT JOIN " +
                PractitionersContract.TABLE_NAME + " b ON (m." + MatchesContract.COLUMN_MATCH_PRACTITIONER_B + " = b._ID);";
    }


    // Defining content URI's
    /*
     * Content provider authority
     */
    public static final String CONTENT_AUTHORITY = "com.fenlador.android.jiujitsumatch";

    /*
     * The "scheme" is a pre-defined Android portion of the URI. Specifies in this case "content"
     */
    static final String SCHEME = "content";

    /*
     * Creating the content authority to create the base of the URI.
     * This Uri will always look the same: content://<CONTENT_AUTHORITY>
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse(SCHEME + "://" + CONTENT_AUTHORITY);

    /*
     * Possible paths appended to the base content URI
     */
    public static final String PATH_PRACTITIONERS = "practitioners";
    /**
     * Each path must equal the one registered in BJJProvider's UriMatcher. Otherwise queries fall
     * into the unknown-URI branch.
     */
    public static final String PATH_MATCHES = "matches";
    public static final String PATH_MATCHES_PRACTITIONERS = "matches_with_practitioners";
    public static final String PATH_ACTIONS = "actions";

}
