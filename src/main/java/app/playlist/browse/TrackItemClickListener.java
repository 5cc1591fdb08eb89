/*
 * Click handler for the playlist track list that maps cursor rows onto VideoItem objects. Each
 * row's columns go into VideoItem fields under different names. Either the list is started in
 * Player_Surface, or the row's stream path is handed to MediaUtils.openInVideoViewer. In both
 * branches the clicked item is passed to MediaUtils.recordLastWatched, and a failure there is only
 * printed.
 */
package app.playlist.browse;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import app.player.VideoItem;
import app.util.MediaUtils;

import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import java.util.ArrayList;

/**
 * Opens the clicked playlist track. With BaseVideoActivity.useAppPlayer set, the player gets
 * every row of the cursor plus the clicked index; otherwise only the clicked row's stream is
 * passed on.
 */
public class TrackItemClickListener implements AdapterView.OnItemClickListener {
    public final PlaylistFragment playlistFragment;

    public TrackItemClickListener(PlaylistFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // A cursor-backed adapter returns its shared cursor here, already positioned on the
        // clicked row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        FragmentActivity activity = playlistFragment.getActivity();

        // useAppPlayer is a static flag on BaseVideoActivity, checked again on every click.
        if (BaseVideoActivity.useAppPlayer) {
            // Build the whole playlist and open the player at the clicked position
            ArrayList<VideoItem> videos = new ArrayList<>();
            VideoItem videoItem;
            // Moving to the first row abandons the clicked-row position, and the list is rebuilt
            // from row 0 to the end.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
                    String track_id = cursor.getString(cursor.getColumnIndex("track_id"));
                    String track_name = cursor.getString(cursor.getColumnIndex("track_name"));
                    String track_stream = cursor.getString(cursor.getColumnIndex("stream"));
                    String track_type = cursor.getString(cursor.getColumnIndex("type"));
                    String track_artwork = cursor.getString(cursor.getColumnIndex("artwork"));
                    String track_duration = cursor.getString(cursor.getColumnIndex("track_duration"));
                    String channel_id = cursor.getString(cursor.getColumnIndex("channel_id"));
                    String channel_title = cursor.getString(cursor.getColumnIndex("channel_title"));
                    videoItem = new VideoItem();
                    // duration is overwritten a few lines down with the type column, so the stored
                    // value is the row's type.
                    videoItem.duration = "newmxtech";
                    videoItem.trackId = track_id;
                    videoItem.selected = true;
                    // Columns land in fields with other names: track_duration goes to artist,
                    // channel_id to album, channel_title to folder and publishedAt to mediaUri.
                    videoItem.artist = track_duration;
                    videoItem.path = track_stream;
                    videoItem.duration = track_type;
                    videoItem.thumbnail = track_artwork;
                    videoItem.title = track_name;
                    videoItem.album = channel_id;
                    videoItem.folder = channel_title;
                    videoItem.mediaUri = publishedAt;
                    videos.add(videoItem);
                } while (cursor.moveToNext());
            }
            Intent intent = new Intent(activity, Player_Surface.class)
                    .putParcelableArrayListExtra("EXTRA_VIDEOS", videos)
                    .putExtra("EXTRA_POSITION", position);
            playlistFragment.startActivity(intent);
            try {
                // This runs after the player activity is started; if position is past the end of
                // videos, the exception is caught and printed.
                MediaUtils.recordLastWatched(activity, videos.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch reads the cursor where getItemAtPosition left it, which is the clicked
            // row.
            String publishedAt = cursor.getString(cursor.getColumnIndex("publishedAt"));
            String track_id = cursor.getString(cursor.getColumnIndex("track_id"));
            String track_name = cursor.getString(cursor.getColumnIndex("track_name"));
            String track_stream = cursor.getString(cursor.getColumnIndex("stream"));
            String track_type = cursor.getString(cursor.getColumnIndex("type"));
            String track_artwork = cursor.getString(cursor.getColumnIndex("artwork"));
            String track_duration = cursor.getString(cursor.getColumnIndex("track_duration"));
            String channel_id = cursor.getString(cursor.getColumnIndex("channel_id"));
            String channel_title = cursor.getString(cursor.getColumnIndex("channel_title"));
            VideoItem videoItem = new VideoItem();
            videoItem.duration = "newmxtech";
            videoItem.trackId = track_id;
            videoItem.selected = true;
            videoItem.artist = track_duration;
            videoItem.path = track_stream;
            videoItem.duration = track_type;
            videoItem.thumbnail = track_artwork;
            videoItem.title = track_name;
            videoItem.album = channel_id;
            videoItem.folder = channel_title;
            videoItem.mediaUri = publishedAt;
            try {
                MediaUtils.recordLastWatched(activity, videoItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the stream path reaches the viewer; the VideoItem built above is used just for
            // recordLastWatched.
            MediaUtils.openInVideoViewer(playlistFragment.getActivity(), track_stream);
        }
    }
}
