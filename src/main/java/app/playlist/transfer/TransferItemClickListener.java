/*
 * Tapping a playlist row reads its playlist_name and starts a new thread running
 * MoveToPlaylistTask, keeping the update off the UI thread.
 */
package app.playlist.transfer;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;

    public class TransferItemClickListener implements AdapterView.OnItemClickListener {

        public final Transfer_Video activity;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            // A null item is ignored and starts no task.
            if (cursor != null) {
                String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));
                Transfer_Video activity = this.activity;
                // The task captures the activity, whose handler later receives the result.
                new Thread(new MoveToPlaylistTask(activity,playlistName)).start();
            }
        }

        public TransferItemClickListener(Transfer_Video activity) {
            this.activity = activity;
        }
    }
