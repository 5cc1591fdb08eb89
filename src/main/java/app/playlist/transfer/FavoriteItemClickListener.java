/*
 * Tapping a playlist row reads its playlist_name and starts a new thread running
 * AddToFavoriteTask, keeping the insert off the UI thread.
 */
package app.playlist.transfer;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;

    public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

        public final Fav_Video_Transfer transfer;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            // A null item is ignored and starts no task.
            if (cursor != null) {
                String playlistName = cursor.getString(cursor.getColumnIndex("playlist_name"));
                Fav_Video_Transfer transfer = this.transfer;
                // Each tap starts a separate thread, so repeated taps can queue duplicate inserts.
                new Thread(new AddToFavoriteTask(transfer,playlistName)).start();
            }
        }

        public FavoriteItemClickListener(Fav_Video_Transfer transfer) {
            this.transfer = transfer;
        }
    }
