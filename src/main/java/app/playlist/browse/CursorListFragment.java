/*
 * Base list fragment that binds cursors from a LoaderManager to a SimpleCursorAdapter.
 * onCreateLoader forwards to the subclass's createLoader. Each finished cursor is swapped into
 * adapter, and on reset the adapter is given null. Both callbacks do nothing while adapter is
 * unset.
 */
package app.playlist.browse;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

import app.video.VideoListFragment2;

public abstract class CursorListFragment extends VideoListFragment2 implements
        LoaderManager.LoaderCallbacks<Cursor> {
    public AbsListView listView;
    public SimpleCursorAdapter adapter;

    public CursorListFragment() {
    }

    public abstract Loader<Cursor> createLoader(int id, Bundle args);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor from the loader is ignored, so the previously shown rows stay in place.
        if (adapter != null && data != null) {
            adapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Handing the adapter null makes it drop its reference to the cursor the loader is
        // releasing.
        if (adapter != null)
            adapter.swapCursor(null);
    }
}
