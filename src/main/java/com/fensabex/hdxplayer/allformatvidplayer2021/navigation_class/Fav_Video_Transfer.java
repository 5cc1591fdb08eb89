/*
 * Lists the playlists stored behind the provider's playlist URI so that the video passed in as
 * EXTRA_TRACK can be added to one of them. A CursorLoader with id 12345 queries the playlists and
 * hands its cursor to a SimpleCursorAdapter, which puts each row's playlist_name into a row view.
 * Row taps go to a FavoriteItemClickListener built on this activity, and the confirm button starts
 * an AddToFavoriteTask on its own thread. A successful result for request 3340 creates a playlist
 * on a worker thread, then restarts the same loader through the main-thread handler so the list
 * refreshes.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.playlist.PlaylistUtils;
import app.player.VideoItem;
import app.playlist.transfer.AddToFavoriteTask;
import app.playlist.transfer.CreateFolderClickListener;
import app.playlist.transfer.FavoriteItemClickListener;

public class Fav_Video_Transfer extends Activity implements LoaderManager.LoaderCallbacks<Cursor>
    , View.OnClickListener {
    public static final int NO_FLAGS = 0;
    public FavVideoAdapter adapter;
    public VideoItem track;
    public ListView listView;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run there and
     * may restart the loader or show toasts.
     */
    public Handler handler = new Handler();
    public ImageView addButton ;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_negative_button:
                finish();
                break;
            case R.id.positive_button:
                // The task runs on a new thread rather than inside the click handler, which keeps
                // its work off the UI thread.
                new Thread(new AddToFavoriteTask(this, "")).start();
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {


        /* Remove title bar */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title-bar feature is requested before the content is set, because window features
        // cannot be requested once content exists.
        super.onCreate(savedInstanceState);
        // Without a track there is nothing to add to a playlist, so the screen is finished.
        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        if (track == null) {
            finish();
        }
        setContentView(R.layout.like_video_move_plyer_list_view);

        listView =(ListView) findViewById(R.id.video_list);
        addButton = (ImageView) findViewById(R.id.plushImage_button);
        addButton.setOnClickListener(new CreateFolderClickListener(this));
        Button cancelButton = (Button)findViewById(R.id.dialog_negative_button);
        Button addToFavoriteButton = (Button) findViewById(R.id.positive_button);
        cancelButton.setOnClickListener(this);
        addToFavoriteButton.setOnClickListener(this);

        String from = "playlist_name";
        String[] columnsToBind = new String[] { from};
        int[] viewsToBindTo = new int[] { R.id.video_name };
        // The adapter starts with no cursor, so rows appear only once the loader delivers one.
        adapter =  new FavVideoAdapter(this, R.layout.added_video, null, columnsToBind, viewsToBindTo, NO_FLAGS);
         listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));

        // restartLoader below uses the same id, so a restart re-runs this query instead of
        // creating a second loader.
        getLoaderManager().initLoader(12345, null, this);
    }
    public void swapCursor(Cursor cursor) {
        // A null cursor is ignored here, and clearing the list is left to onLoaderReset. The
        // replaced cursor is not closed, since the loader owns it.
        if (adapter != null & cursor != null)
            adapter.swapCursor(cursor);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 3340 is handled, and the returned EXTRA_ALBUM_TITLE
        // becomes the new playlist's name.
        if (resultCode == RESULT_OK && requestCode == 3340) {
            final String albumTitle = data.getStringExtra("EXTRA_ALBUM_TITLE");
            final Context context = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Playlist creation runs on this worker thread, and its boolean result decides
                    // what the main thread does next.
                    final boolean created = PlaylistUtils.createPlaylist(context.getApplicationContext(), albumTitle);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (created) {
                                // Re-running the query picks up the new playlist and swaps a fresh
                                // cursor into the list.
                                getLoaderManager().restartLoader(12345, null, Fav_Video_Transfer.this);
                            } else {
                                Toast.makeText(context, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }).start();
        }
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Uri playlistUri = Provider_Path.PLAYLIST_URI;
        // Asks for every column and every row, with no selection and the provider's default order.
        return new CursorLoader(this, playlistUri, null, null, null, null);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        swapCursor(cursor);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Detaches the cursor from the adapter before the loader closes it, so the list never
        // reads a closed cursor.
        if (adapter != null)
            adapter.swapCursor(null);
    }
    public class FavVideoAdapter extends SimpleCursorAdapter
    {
        /**
         * The passed cursor is not used. The adapter is always built empty and filled later
         * through swapCursor.
         */
        public FavVideoAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, null, from, to, flags);
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(layout, null);
        }
        @Override
        public void bindView(View view, Context context, Cursor cursor)
        {
            super.bindView(view, context, cursor);

        }
    }
}
