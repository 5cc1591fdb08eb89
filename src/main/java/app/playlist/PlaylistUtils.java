/*
 * Static helpers that change playlist and favourite rows through the content resolver at
 * Provider_Path's URIs; favourites are tied to a playlist only by the playlist_name text.
 */
package app.playlist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.player.VideoItem;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;

/**
 * Playlist changes through Provider_Path.
 */
public final class PlaylistUtils {

    /**
     * True when the provider inserted the playlist; an existing name is refused.
     */
    public static boolean createPlaylist(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put("playlist_name", name);
        // The result depends only on whether insert returns a uri, so any refusal, such as a
        // duplicate name, comes from the provider.
        return context.getContentResolver().insert(Provider_Path.PLAYLIST_URI, values) != null;
    }

    /**
     * Deletes the track's favourite rows, only those of playlistName when one is given, and tells
     * the favourite screens.
     */
    public static void removeFromPlaylist(Context context, VideoItem track, String playlistName) {
        String selection = "track_id = ?";
        String[] args = {track.trackId};
        // TextUtils.isEmpty is true for null as well as "", and then the track's rows in every
        // playlist are deleted.
        if (!TextUtils.isEmpty(playlistName)) {
            selection += " AND playlist_name = ?";
            args = new String[]{track.trackId, playlistName};
        }
        context.getContentResolver().delete(Provider_Path.FAVORITE_URI, selection, args);
        // The key is dropped even when only one playlist's row was deleted and rows in other
        // playlists remain.
        Video_Next_Prev.instance.videoKeys.remove(track.trackId);
        context.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
    }
}
