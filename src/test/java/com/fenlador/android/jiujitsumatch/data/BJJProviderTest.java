/*
 * Robolectric tests of `BJJProvider`, reached through the application's `ContentResolver`, and of
 * `DatabaseHelper` upgrading an older file. The helpers insert a practitioner by first name, build
 * one-key values, count the rows a query returns, and list the URIs notified after a recorded
 * mark. The tests cover: a placeholder practitioner row 1 that lists leave out, id URIs overriding
 * the caller's selection, URI and operation pairs rejected with `IllegalArgumentException`,
 * notifications sent only when rows change, the column defaults of a fresh schema, and the upgrade
 * from version 1.
 */
package com.fenlador.android.jiujitsumatch.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenlador.android.jiujitsumatch.data.BJJContract.ActionsContract;
import com.fenlador.android.jiujitsumatch.data.BJJContract.MatchesContract;
import com.fenlador.android.jiujitsumatch.data.BJJContract.MatchesWithPractitionersContract;
import com.fenlador.android.jiujitsumatch.data.BJJContract.PractitionersContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** BJJProvider's rules per URI, and the database it rests on. */
@RunWith(RobolectricTestRunner.class)
public class BJJProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private static final Uri PRACTITIONERS = PractitionersContract.CONTENT_URI;

    /**
     * Inserts a row with only `first_name` and returns its id URI, or null when the provider
     * refuses the insert, as it does without a first name.
     */
    private Uri practitioner(String first) {
        ContentValues v = new ContentValues();
        v.put("first_name", first);
        return resolver.insert(PRACTITIONERS, v);
    }

    private static ContentValues values(String key, String value) {
        ContentValues v = new ContentValues();
        v.put(key, value);
        return v;
    }

    private int count(Uri uri, String selection, String... args) {
        // No varargs means null selection arguments; try-with-resources closes the cursor.
        try (Cursor c = resolver.query(uri, null, selection, args.length == 0 ? null : args, null)) {
            return c.getCount();
        }
    }

    /** The URIs notified since the given number of notifications. */
    private List<Uri> notifiedSince(int before) {
        List<Uri> uris = new ArrayList<>();
        // The shadow keeps every notification since the test began, so the sublist from `before`
        // holds only the later ones, in order.
        List<ShadowContentResolver.NotifiedUri> all = shadowOf(resolver).getNotifiedUris();
        for (ShadowContentResolver.NotifiedUri n : all.subList(before, all.size())) {
            uris.add(n.uri);
        }
        return uris;
    }

    @Test
    public void placeholderRowIsHiddenFromListsButReadableById() {
        // A fresh database yields no listed practitioners, even though row 1 already exists.
        assertEquals(0, count(PRACTITIONERS, null));
        // Row 1 has first_name '': a caller's selection is joined to the exclusion, not put in its place.
        assertEquals(0, count(PRACTITIONERS, "first_name = ?", ""));
        try (Cursor placeholder = resolver.query(Uri.withAppendedPath(PRACTITIONERS, "1"), null, null, null, null)) {
            placeholder.moveToFirst();
            assertEquals("", placeholder.getString(placeholder.getColumnIndexOrThrow("first_name")));
        }
        Uri ann = practitioner("Ann");
        // Ann gets id 2 because the placeholder holds id 1.
        assertEquals(2, ContentUris.parseId(ann));
        assertEquals(1, count(PRACTITIONERS, null));
    }

    @Test
    public void idUriReplacesTheCallersSelection() {
        Uri ann = practitioner("Ann");
        practitioner("Bob");
        // The id URI returns Ann's row even though the selection names Bob.
        assertEquals(1, count(ann, "first_name = ?", "Bob"));
        assertEquals(1, resolver.update(ann, values("team", "Alpha"), "first_name = ?", new String[] {"Bob"}));
        // The update reached Ann, not Bob, so the id decided which row changed.
        assertEquals(1, count(PRACTITIONERS, "first_name = ? AND team = ?", "Ann", "Alpha"));
        assertEquals(1, resolver.delete(ann, "first_name = ?", new String[] {"Bob"}));
        // The delete likewise removed Ann, and Bob's row remains.
        assertEquals(1, count(PRACTITIONERS, "first_name = ?", "Bob"));
    }

    @Test
    public void unsupportedUrisThrow() {
        Uri match = Uri.withAppendedPath(MatchesContract.CONTENT_URI, "1");
        // Each call pairs a URI with an operation the provider rejects: a query on actions, a
        // single match, insert into actions, insert on an id URI, an update on matches, a delete
        // on the join, and a non-numeric id.
        Runnable[] calls = {
            () -> resolver.query(ActionsContract.CONTENT_URI, null, null, null, null),
            () -> resolver.query(match, null, null, null, null),
            () -> resolver.insert(ActionsContract.CONTENT_URI, values("time", "x")),
            () -> resolver.insert(Uri.withAppendedPath(PRACTITIONERS, "2"), values("first_name", "x")),
            () -> resolver.update(MatchesContract.CONTENT_URI, values("reason", "1"), null, null),
            () -> resolver.delete(MatchesWithPractitionersContract.CONTENT_URI, null, null),
            () -> resolver.query(Uri.withAppendedPath(PRACTITIONERS, "x"), null, null, null, null),
        };
        for (int i = 0; i < calls.length; i++) {
            try {
                calls[i].run();
                // `fail` throws `AssertionError`, which the catch below does not take, so a call
                // that returns normally fails the test.
                fail("call " + i + " did not throw");
            } catch (IllegalArgumentException expected) {
                // the unknown-URI branch
            }
        }
    }

    @Test
    public void onlyRealChangesNotifyAndSingleMatchDeletesNotifyTheJoin() {
        int before = shadowOf(resolver).getNotifiedUris().size();
        // Without `first_name` the insert returns null and notifies nothing.
        assertNull(resolver.insert(PRACTITIONERS, values("team", "no first name")));
        Uri ann = practitioner("Ann");
        Uri missing = Uri.withAppendedPath(PRACTITIONERS, "99");
        // Id 99 does not exist, so the update and delete change no rows and send no notification.
        assertEquals(0, resolver.update(missing, values("team", "A"), null, null));
        assertEquals(0, resolver.delete(missing, null, null));
        resolver.update(ann, values("team", "A"), null, null);
        resolver.delete(ann, null, null);
        // The insert notified the list URI, while the update and the delete each notified the
        // row's URI.
        assertEquals(List.of(PRACTITIONERS, ann, ann), notifiedSince(before));

        ContentValues m = new ContentValues();
        m.put("start_time", "2020-01-01 10:00");
        m.put("duration", 300);
        m.put("winner", 0);
        m.put("reason", 0);
        Uri match = resolver.insert(MatchesContract.CONTENT_URI, m);
        before = shadowOf(resolver).getNotifiedUris().size();
        // With no actions stored, this delete changes nothing and notifies nothing.
        resolver.delete(ActionsContract.CONTENT_URI, null, null);
        assertEquals(1, resolver.delete(match, null, null));
        // Deleting one match notifies only the matches-with-practitioners URI.
        assertEquals(List.of(MatchesWithPractitionersContract.CONTENT_URI), notifiedSince(before));
    }

    @Test
    public void freshSchemaDefaultsEveryPractitionerColumn() {
        Uri ann = practitioner("Ann");
        try (Cursor c = resolver.query(ann, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("_id first_name last_name team sex belt weight weight_unit date_of_birth",
                    String.join(" ", c.getColumnNames()));
            // `sex`, `belt`, `weight` and `weight_unit` default to 0.
            assertEquals("0 0 0 0", c.getInt(4) + " " + c.getInt(5) + " " + c.getInt(6) + " " + c.getInt(7));
            // `last_name`, `team` and `date_of_birth` stay null when not given.
            assertTrue(c.isNull(2) && c.isNull(3) && c.isNull(8));
        }
    }

    @Test
    public void upgradeFromVersionOneAddsWeightUnit() {
        // Builds, by hand, a version 1 `bjj.db` whose practitioners table lacks `weight_unit`,
        // holding the placeholder and Ann.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bjj.db"), null);
        old.execSQL("CREATE TABLE practitioners (_id INTEGER PRIMARY KEY AUTOINCREMENT, first_name TEXT NOT NULL,"
                + " last_name TEXT, team TEXT, sex INTEGER NOT NULL DEFAULT 0, belt INTEGER NOT NULL DEFAULT 0,"
                + " weight INTEGER NOT NULL DEFAULT 0, date_of_birth TEXT)");
        old.execSQL("INSERT INTO practitioners (first_name) VALUES (''), ('Ann')");
        // Version 1 makes the helper see an older file, so it upgrades instead of creating the
        // schema anew.
        old.setVersion(1);
        old.close();

        // Opening through the helper runs the upgrade; Ann keeps her row and gets `weight_unit` 0.
        try (Cursor c = new DatabaseHelper(context).getReadableDatabase()
                .rawQuery("SELECT first_name, weight_unit FROM practitioners WHERE _id = 2", null)) {
            c.moveToFirst();
            assertEquals("Ann 0", c.getString(0) + " " + c.getInt(1));
        }
    }
}
