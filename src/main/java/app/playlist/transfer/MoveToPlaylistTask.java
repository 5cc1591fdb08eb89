/*
 * Reassigns a track's favorite rows to another playlist. run() calls moveToPlaylist on the worker
 * thread and posts the outcome to the activity's handler. Toasts and finish happen on that
 * handler's thread.
 */
package app.playlist.transfer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;

import app.player.VideoItem;

    /**
     * Moves the track into the chosen playlist on a worker thread, then finishes the activity with RESULT_OK
     * on success or RESULT_CANCELED otherwise.
     */
    public class MoveToPlaylistTask implements Runnable {

        public final Transfer_Video activity;
        public final String playlistName;

        @Override
        public void run() {
            // The application context supplies the resolver for the update off the UI thread.
            final boolean success = moveToPlaylist(activity.getApplicationContext(),
                    activity.track, playlistName);
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        Toast.makeText(activity, activity.track.title + " "+ activity.getResources().getString(R.string.moved_to_playlist) + " " + playlistName, Toast.LENGTH_SHORT).show();
                        activity.setResult(Activity.RESULT_OK);
                    } else {
                        // Failure shows no toast; RESULT_CANCELED alone tells the caller.
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                    activity.finish();
                }
            });
        }

        /**
         * Sets playlist_name on every FAVORITE_URI row with this track's id and returns true when
         * at least one row changed. A track stored in two playlists has both rows moved and
         * returns true; no matching rows or an exception returns false.
         */
        public static boolean moveToPlaylist(Context context, VideoItem videoItem, 
                                             String playListName) {
            final boolean success;
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("playlist_name", playListName);
            try {
                // The selection matches on track_id alone, whatever playlist each row is currently
                // in.
                success = contentResolver.update(Provider_Path.FAVORITE_URI, values, "track_id = ?",
                        new String[]{videoItem.trackId}) > 0;
            } catch (Exception e) {
                return false;
            }
            return success;
        }

        public MoveToPlaylistTask(Transfer_Video activity, String playlistName) {
            this.activity = activity;
            this.playlistName = playlistName;
        }
    }
