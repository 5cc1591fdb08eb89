/*
 * Shows the stored playlists as targets for moving the video passed in as EXTRA_TRACK, and
 * finishes at once if none was passed. The plus icon starts Create_Folder for result 3340. When
 * that result comes back, the returned title is turned into a new playlist on a worker thread, and
 * the main-thread handler then restarts loader 12345. Loader 12345 feeds a SimpleCursorAdapter
 * that binds playlist_name to each row, and taps on rows go to a TransferItemClickListener built
 * on this activity.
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
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Create_Folder;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.playlist.PlaylistUtils;
import app.player.VideoItem;
import app.playlist.transfer.MoveToPlaylistTask;
import app.playlist.transfer.TransferItemClickListener;

public class Transfer_Video extends Activity implements LoaderManager.LoaderCallbacks<Cursor>
    , View.OnClickListener {
    public static final int NO_FLAGS = 0;
    public TransferVideoAdapter adapter;
    public VideoItem track;
    public ListView listView;
    /**
     * Bound to the main thread's looper when the activity is constructed, so the worker thread in
     * onActivityResult posts its UI work here.
     */
    public Handler handler = new Handler();
    public ImageView addButton ;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        /* Remove title bar */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before setContentView, which is why the title-bar
        // removal comes first.
        super.onCreate(savedInstanceState);
        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        if (track == null) {
            finish();
            // Returning here stops the rest of setup, so no views or loader are created for a
            // screen that is already closing.
            return;
        }
        setContentView(R.layout.add_favourite);

        listView = findViewById(R.id.video_list);
        Button cancelButton = findViewById(R.id.dialog_negative_button);
        cancelButton.setOnClickListener(this);


        addButton = findViewById(R.id.plushImage_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Transfer_Video.this, Create_Folder.class);
                // Request code 3340 is the value onActivityResult checks, so the new folder's
                // title is handled there.
                startActivityForResult(intent, 3340);
            }
        });
        String from = "playlist_name";
        String[] columnsToBind = new String[] { from};
        int[] viewsToBindTo = new int[] { R.id.video_name };
        // Maps the single column playlist_name to the row's video_name view. The cursor starts as
        // null until the loader delivers one.
        adapter =  new TransferVideoAdapter(this, R.layout.added_video, null, columnsToBind, viewsToBindTo, NO_FLAGS);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TransferItemClickListener(this));
        // Loader id 12345 is shared with restartLoader in onActivityResult, so both refer to the
        // same query.
        getLoaderManager().initLoader(12345, null, this);
    }
    public void swapCursor(Cursor cursor) {
        // A null cursor is skipped, and resetting to empty happens only in onLoaderReset. The old
        // cursor is left open because the loader manages its lifetime.
        if (adapter != null & cursor != null)
            adapter.swapCursor(cursor);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled result, is ignored.
        if (resultCode == RESULT_OK && requestCode == 3340) {
            final String albumTitle = data.getStringExtra("EXTRA_ALBUM_TITLE");
            final Context context = this;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Creating the playlist can block, so it happens on this thread and only the
                    // boolean result is carried back to the UI.
                    final boolean created = PlaylistUtils.createPlaylist(context.getApplicationContext(), albumTitle);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (created) {
                                // Restarting re-runs the playlist query, so the list shows the
                                // newly created entry.
                                getLoaderManager().restartLoader(12345, null, Transfer_Video.this);
                            } else {
                                // On failure the list is left as it was and the user is told
                                // through a long toast.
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
        // Queries the full playlist table with no projection, filter or sort order.
        return new CursorLoader(this, playlistUri, null, null, null, null);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        swapCursor(cursor);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Clears the adapter's reference so it stops reading a cursor the loader is about to
        // close.
        if (adapter != null)
            adapter.swapCursor(null);
    }

    public class TransferVideoAdapter extends SimpleCursorAdapter
    {
        /**
         * The cursor argument is dropped in favour of null, so the adapter only gets data through
         * swapCursor.
         */
        public TransferVideoAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_negative_button:
                // Cancel closes the screen without moving the track.
                finish();
                break;
            case R.id.positive_button:
                new Thread(new MoveToPlaylistTask(this, "")).start();
                break;
            default:
                break;
        }
    }
}
