/*
 * Runs on a worker thread started by FavoriteItemClickListener. It inserts the activity's current
 * track into FAVORITE_URI under the chosen playlist and, on success, records the track in
 * Video_Next_Prev.videoKeys. It also broadcasts ACTION_UPDATE_MAIN_FAVORITE so PlaylistFragment
 * refreshes. The outcome is posted to the activity's handler, which shows a toast and finishes the
 * activity.
 */
package app.playlist.transfer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;

import app.player.VideoItem;

    public class AddToFavoriteTask implements Runnable {

        public final Fav_Video_Transfer activity;
        public final String playlistName;

        @Override
        public void run() {
            // The application context supplies the resolver and sends the broadcast from this
            // worker thread.
            Context context = this.activity.getApplicationContext();
            VideoItem videoItem = activity.track;
            String playListName = playlistName;
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // Each column receives the VideoItem field beside it, and readers of FAVORITE_URI rely
            // on this exact pairing.
            values.put("playlist_name", playListName);
            values.put("track_id", videoItem.trackId);
            values.put("track_name", videoItem.title);
            values.put("stream", videoItem.path);
            values.put("artwork", videoItem.thumbnail);
            values.put("channel_id", videoItem.album);
            values.put("channel_title", videoItem.folder);
            values.put("type", videoItem.duration);
            values.put("publishedAt", videoItem.mediaUri);
            values.put("track_duration", videoItem.artist);
            boolean inserted = false;
            try {
                // A null Uri from insert counts as failure, and a thrown exception also leaves
                // inserted false.
                inserted = contentResolver.insert(Provider_Path.FAVORITE_URI, values) != null;
                if (inserted) {
                    // putIfAbsent keeps any existing entry for the same trackId.
                    Video_Next_Prev.instance.videoKeys.putIfAbsent(videoItem.trackId, videoItem.duration);
                    context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE").putExtra("update_adapter", true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The inner Runnable can only capture a final local, so the result is copied here.
            final boolean success = inserted;

            // The toast, setResult and finish run on the handler's thread rather than this worker
            // thread.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        Toast.makeText(activity, activity.track.title + " "+ activity.getResources().getString(R.string.added_in_favorite), Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set only on success; on failure the activity finishes
                        // without setting a result here.
                        activity.setResult(Activity.RESULT_OK);
                    } else {
                        Toast.makeText(activity, activity.track.title + " "+ activity.getResources().getString(R.string.cannot_add_into_favorite), Toast.LENGTH_SHORT).show();
                    }
                    activity.finish();
                }
            });
        }

        public AddToFavoriteTask(Fav_Video_Transfer activity, String playlistName) {
            this.activity = activity;
            this.playlistName = playlistName;
        }
    }
