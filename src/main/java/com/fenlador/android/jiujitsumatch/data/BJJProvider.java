package com.fenlador.android.jiujitsumatch.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves practitioners, matches, actions, and the matches-with-practitioners join. Which
 * operations each URI supports differs per method.
 */
public class BJJProvider extends ContentProvider {

    /** URI matcher code for the content URI for the practitioners table */
    private static final int PRACTITIONERS = 100;

    /** URI matcher code for the content URI for a single practitioner in the practitioners table */
    private static final int PRACTITIONERS_ID = 101;

    /** URI matcher code for the content URI for the matches table */
    private static final int MATCHES = 200;

    /** URI matcher code for the content URI for a single match in the matches table */
    private static final int MATCHES_ID = 201;

    /** URI matcher code for the content URI for the matches with practitioners */
    private static final int MATCHES_PRACTITIONERS = 202;

    /** URI matcher code for the content URI for the actions table */
    private static final int ACTIONS = 203;

    /** UriMatcher object to match a content URI to a corresponding code. */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /** Database helper object */
    private DatabaseHelper dbHelper;

    static {
        // "/#" matches only a numeric last segment. That segment is later read as the row id.
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_PRACTITIONERS, PRACTITIONERS);
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_PRACTITIONERS + "/#", PRACTITIONERS_ID);
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_MATCHES, MATCHES);
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_MATCHES + "/#", MATCHES_ID);
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_MATCHES_PRACTITIONERS, MATCHES_PRACTITIONERS);
        uriMatcher.addURI(BJJContract.CONTENT_AUTHORITY, BJJContract.PATH_ACTIONS, ACTIONS);
    }


    /**
     * Only builds the helper. The database is opened lazily on the first query or write.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Get readable database
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        // This cursor will hold the result of the query
        Cursor cursor;

        // Figure out if the URI matcher can match the URI to a specific code
        int match = uriMatcher.match(uri);
        // An unmatched URI reaches the default case and throws IllegalArgumentException.
        switch (match) {
            case PRACTITIONERS:
                // Row 1 is always hidden from list queries, even when the caller passes no
                // selection. A null selection becomes "_id != 1".
                if (selection == null) {
                    selection = BJJContract.PractitionersContract._ID + " != 1";
                } else {
                    // Any caller filter, kept whole in parentheses, is AND-ed with the row-1
                    // exclusion.
                    selection = "(" + selection + ") AND " + BJJContract.PractitionersContract._ID + " != 1";
                }
                // Perform database query on practitioners table. "Empty user" has row id 1.
                cursor = database.query(BJJContract.PractitionersContract.TABLE_NAME, projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            // Any caller selection is discarded here. Because this path does not exclude row 1,
            // row 1 can be fetched by its id.
            case PRACTITIONERS_ID:
                // Extract out the ID from the URI.
                selection = BJJContract.PractitionersContract._ID + "=?";
                selectionArgs = new String[] { uri.getLastPathSegment() };
                // Perform query on one practitioner with the given ID
                cursor = database.query(BJJContract.PractitionersContract.TABLE_NAME, projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case MATCHES:
                cursor = database.query(BJJContract.MatchesContract.TABLE_NAME, projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            // Projection, selection, arguments and sort order are all ignored. The fixed join
            // query always returns every match.
            case MATCHES_PRACTITIONERS:
                cursor = database.rawQuery(BJJContract.MatchesWithPractitionersContract.JOINED_TABLES_QUERY, null);
                break;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI: " + uri);
        }

        // Set notification URI on the Cursor
        // so we know what content URI the cursor was created for.
        // If the data at this URI changes, then we know we need to update the Cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Only practitioner and match inserts are supported. Other URIs throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        long id; // hold value of new row id

        switch (match) {
            case PRACTITIONERS:
                id = database.insert(BJJContract.PractitionersContract.TABLE_NAME, null, contentValues);
                // -1 is SQLiteDatabase's insert failure value. Null is returned and no change
                // notification is sent.
                if(id == -1){
                    return null;
                }
                break;
            case MATCHES:
                id = database.insert(BJJContract.MatchesContract.TABLE_NAME, null, contentValues);
                if(id == -1){
                    return null;
                }
                break;
            default:
                throw new IllegalArgumentException("Insertion failed for this uri: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the row URI. For example, .../practitioners plus new id 5 becomes
        // .../practitioners/5.
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Only practitioner URIs can be updated. Matches and actions throw here.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int match = uriMatcher.match(uri);
        int affectedRows;

        switch (match) {
            case PRACTITIONERS:
                affectedRows = database.update(BJJContract.PractitionersContract.TABLE_NAME, contentValues, selection, selectionArgs);
                break;
            case PRACTITIONERS_ID:
                // The id from the URI replaces any caller selection.
                selection = BJJContract.PractitionersContract._ID + " = ?";
                selectionArgs = new String[] { uri.getLastPathSegment() };
                affectedRows = database.update(BJJContract.PractitionersContract.TABLE_NAME, contentValues, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("This URI: " + uri + " is not supported!");
        }
        // If 1 or more rows were updated, then notify all listeners that the data at the
        // given URI has changed
        if (affectedRows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedRows;
    }

    /**
     * Each branch either falls through to the shared notify below or returns early with its own
     * notification rule.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        int rowsDeleted; // Track the number of rows deleted

        switch (match) {
            case PRACTITIONERS:
                rowsDeleted = database.delete(BJJContract.PractitionersContract.TABLE_NAME, selection, selectionArgs);
                break;
            case PRACTITIONERS_ID:
                selection = BJJContract.PractitionersContract._ID + "=?";
                selectionArgs = new String[] { uri.getLastPathSegment() };
                rowsDeleted = database.delete(BJJContract.PractitionersContract.TABLE_NAME, selection, selectionArgs);
                break;
            case MATCHES:
                rowsDeleted = database.delete(BJJContract.MatchesContract.TABLE_NAME, selection, selectionArgs);
                break;
            // Deleting a single match notifies the joined matches-with-practitioners URI instead
            // of this URI, and then returns before the shared notify.
            case MATCHES_ID:
                selection = BJJContract.MatchesContract._ID + "=?";
                selectionArgs = new String[] { uri.getLastPathSegment() };
                rowsDeleted = database.delete(BJJContract.MatchesContract.TABLE_NAME, selection, selectionArgs);
                if (rowsDeleted != 0) {
                    getContext().getContentResolver().notifyChange(BJJContract
                            .MatchesWithPractitionersContract.CONTENT_URI, null);
                }
                return rowsDeleted;
            // Action deletes return without sending any change notification.
            case ACTIONS:
                rowsDeleted = database.delete(BJJContract.ActionsContract.TABLE_NAME, selection, selectionArgs);
                return rowsDeleted;
            default:
                throw new IllegalArgumentException("Deletion is not supported for URI: " + uri);
        }
        // Notify all listeners that the data at the given URI has been deleted
        if (rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Return the number of rows deleted
        return rowsDeleted;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
