/*
 * Lists saved matches together with their practitioners, loaded by a CursorLoader from the
 * matches-with-practitioners content URI, and shows a banner ad sized to the screen. onCreate
 * starts loader 2, and onCreateLoader builds the query for that id. onLoadFinished wraps each
 * returned cursor in a new MatchesCursorAdapter and sets it on the list. onLoaderReset detaches
 * the cursor from that adapter.
 */
package com.fenlador.android.jiujitsumatch;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.fenlador.android.jiujitsumatch.data.AdLoader;
import com.fenlador.android.jiujitsumatch.data.BJJContract;

public class MatchesActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private CursorAdapter matchesAdapter;

    private ListView getMatchesListView() {
        // Runs on every finished load; it finds the list again and sets the empty view, which is
        // shown whenever the adapter has no rows.
        ListView matchesListView = (ListView) findViewById(R.id.activity_matches_list_view);

        // Set up empty view.
        matchesListView.setEmptyView(findViewById(R.id.empty_view));

        return  matchesListView;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is releasing.
        matchesAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // moveToFirst returns false on an empty cursor, and the list then falls back to its empty
        // view.
        cursor.moveToFirst();
        matchesAdapter = new MatchesCursorAdapter(this, cursor);
        getMatchesListView().setAdapter(matchesAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);

        // Up navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize loader.
        LoaderManager.getInstance(this).initLoader(2, null, this);

        int smallestScreenWidth = getResources().getConfiguration().smallestScreenWidthDp;

        // Add banner ad.
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.banner);
        AdView adView = new AdView(this);
        // A smallest width of 500 dp or more gets FULL_BANNER, and anything narrower gets BANNER.
        AdSize adSize = smallestScreenWidth >= 500 ? AdSize.FULL_BANNER : AdSize.BANNER;
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.MATCHES_BANNER_ID));
        adLayout.addView(adView);

        // Load an ad.
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAd(adView);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only id 2, the same id passed to initLoader, gets a loader; any other id returns null.
        // The null projection, selection and sort order ask the provider for all columns of all
        // rows in its default order.
        switch(id) {
            case 2:
                return new CursorLoader(
                        this,
                        BJJContract.MatchesWithPractitionersContract.CONTENT_URI,
                        null, // Projection of columns.
                        null, // Selection.
                        null, // Selection arguments.
                        null // Sort order.
                );
        }

        return null;
    }
}
