package app.video;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

/**
 * Binds loader results to cursorAdapter. Subclasses supply the loader through createLoader.
 */
public abstract class CursorListFragment extends VideoListFragment2 implements LoaderManager.LoaderCallbacks<Cursor> {

	private final String TAG = getClass().getSimpleName();
	
	/** class of this fragment. Fragment might extend this class indirectly */
	public Class<?> fragmentClass = this.getClass();
	
	/** simple cursor adapter to fill the list */
	public SimpleCursorAdapter cursorAdapter;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// do not keep fragment instance between activity restarts
		setRetainInstance(false);
	}
	
	/** creates the loader for the given id. Called by onCreateLoader() */
	public abstract Loader<Cursor> createLoader(int id, Bundle args);

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	
		return createLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// A null cursor, or results that arrive while cursorAdapter is still null, leave the list
		// unchanged. swapCursor does not close the previous cursor.
		if (cursorAdapter != null && cursor != null) {
			cursorAdapter.swapCursor(cursor);
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference before the loader releases its cursor.
		if (cursorAdapter != null) {
			cursorAdapter.swapCursor(null);
		}

	}

}
