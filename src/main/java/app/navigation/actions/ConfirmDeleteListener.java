/*
 * Handles OK on the favorite-removal dialog. It starts a background thread that removes the stored
 * track from the screen's playlistName playlist, then finishes the screen without waiting for that
 * thread.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

import app.player.VideoItem;
import app.playlist.PlaylistUtils;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final Nevigation_Screen screen;
    public final VideoItem track;

    public ConfirmDeleteListener(Nevigation_Screen screen, VideoItem track) {
        this.screen = screen;
        this.track = track;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the UI thread and may still be running after finish() below, so it
                // is given the application context instead of the finishing activity.
                PlaylistUtils.removeFromPlaylist(screen.getApplicationContext(), track, screen.playlistName);
            }
        }).start();
        screen.finish();
    }
}
