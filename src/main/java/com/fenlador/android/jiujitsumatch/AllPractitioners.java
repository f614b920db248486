/*
 * Lists every practitioner row from the content provider, sorted by last then first name, and
 * shows a banner ad above it. onCreate sets up the ad and starts loader 1; onCreateLoader builds
 * the CursorLoader for that id. onLoadFinished wraps the returned cursor in a new
 * PractitionerListAdapter and attaches it to the list. onLoaderReset relies on that adapter
 * already existing. The add item in the menu opens AddEditPractitionerActivity without a data URI,
 * so that screen shows its "add" title.
 */
package com.fenlador.android.jiujitsumatch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.fenlador.android.jiujitsumatch.data.AdLoader;
import com.fenlador.android.jiujitsumatch.data.BJJContract;

/**
 * Activity to display all the Practitioners in the database.
 */
public class AllPractitioners extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * An instance of our CursorAdapter subclass.
     */
    private PractitionerListAdapter adapter;

    /**
     * A helper method that prepares the {@link ListView} with its empty view.
     */
    private ListView setupEmptyView() {
        ListView practitionersList= (ListView) findViewById(R.id.practitioners_list);
        View emptyView = findViewById(R.id.empty_view);
        // Dynamic description, using strings stored in the xml
        String emptyViewDescription = getString(R.string.empty_view_description1) +
                getString(R.string.empty_view_description2) +
                getString(R.string.points_text) +
                getString(R.string.empty_view_description3) +
                getString(R.string.practitioner_a_text) + "/" + getString(R.string.practitioner_b_text) +
                "\".";
        ((TextView) emptyView.findViewById(R.id.empty_subtitle_text)).setText(emptyViewDescription);
        // The list shows emptyView in place of rows whenever its adapter reports no items, so an
        // empty table needs no special case in onLoadFinished.
        practitionersList.setEmptyView(emptyView);
        return practitionersList;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the old cursor so the loader can release it; the
        // adapter must have been created by an earlier onLoadFinished.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Move cursor to the first row
        data.moveToFirst();
        // Get a CursorAdapter
        adapter = new PractitionerListAdapter(this, data);
        // Each finished load builds a fresh adapter and calls setupEmptyView again, so the
        // empty-view text is rebuilt on every reload.
        setupEmptyView().setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_practitioners);

        // Lets vector drawables be used from resources on older platform versions; it is set
        // before any ad or list views are created below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Display an AdMob Banner
        int screenWidth = getResources().getConfiguration().smallestScreenWidthDp;
        // The banner container is later cast to RelativeLayout, so the layout must declare it as
        // one or the cast throws.
        View banner = findViewById(R.id.banner);
        // The ad size depends on the smallest screen width: 600dp picks FULL_BANNER, while 360dp
        // picks BANNER.
        AdView adView = new AdView(this);
        // Choose an AdSize depending on a screen size
        if (screenWidth >= 500) {
            adView.setAdSize(AdSize.FULL_BANNER);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(getString(R.string.ALL_PRACTITIONERS_BANNER_ID));
        ((RelativeLayout) banner).addView(adView);
        // Ad loading is handed to AdLoader only after the view has its size and unit id set and
        // has been added to the layout.
        AdLoader adLoader = new AdLoader(this);
        adLoader.loadAd(adView);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Id 1 must match the case in onCreateLoader; initLoader reuses an existing loader with
        // that id, for example after rotation.
        LoaderManager.getInstance(this).initLoader(1, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                // A null projection and selection ask for all columns of all rows, and the sort
                // clause orders rows by last_name, then first_name.
                return new CursorLoader(this,
                        BJJContract.PractitionersContract.CONTENT_URI,
                        null,
                        null,
                        null,
                        "last_name, first_name");
            default: return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu options from the res/menu/menu_all_practitioners.xml file.
        // This adds menu items to the app bar.
        getMenuInflater().inflate(R.menu.menu_all_practitioners, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No data URI is attached, so AddEditPractitionerActivity treats this as a new entry.
        if (item.getItemId() == R.id.add_practitioner_item) {
            Intent intent = new Intent(this, AddEditPractitionerActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
