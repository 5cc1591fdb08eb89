/*
 * Dialog button handler that removes the playlist named by playlistFragment.playlistName, using a
 * background thread. The checkbox state picks one of two runnables. When checked, the playlist
 * rows are deleted and then the FAVORITE_URI rows with that name. When unchecked, the playlist
 * rows are deleted and the matching FAVORITE_URI rows keep existing with playlist_name blanked.
 * Both branches write nothing for an empty name. On success both reset the favorite spinner
 * preference and broadcast a refresh.
 */
package app.playlist.browse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.util.MediaUtils;

public class ClearFavoritesListener implements DialogInterface.OnClickListener {
    public final PlaylistFragment playlistFragment;
    public final CheckBox checkBox;
    public final Activity activity;

    public ClearFavoritesListener(PlaylistFragment playlistFragment, CheckBox checkBox,
                                  Activity activity) {
        this.playlistFragment = playlistFragment;
        this.checkBox = checkBox;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("checkbox.isChecked()", "" + checkBox.isChecked());
        Thread thread;
        // The checkbox is read on the UI thread at click time, so its state then decides which
        // runnable is built.
        if (checkBox.isChecked()) {
            // Delete the playlist together with its media entries
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean status = false;
                    // Only the application context is taken from the activity here, to reach the
                    // content resolver.
                    Context context = activity.getApplicationContext();
                    // playlistName is read when the thread runs, not when the button was clicked.
                    String oldName = playlistFragment.playlistName;
                    if (!TextUtils.isEmpty(oldName)) {
                        ContentResolver cr = context.getContentResolver();
                        int deleted = cr.delete(Provider_Path.PLAYLIST_URI, "playlist_name = ? ",
                                new String[]{oldName});
                        // Media rows are deleted only if at least one playlist row was; with no
                        // match, deleted stays 0 and status ends false.
                        if (deleted > 0) {
                            deleted = cr.delete(Provider_Path.FAVORITE_URI, "playlist_name = ? ", new String[]{oldName});
                        }
                        // When the second delete ran, status reflects it alone: 1 playlist row
                        // deleted and 0 media rows deleted gives false, so nothing is reset or
                        // broadcast.
                        status = deleted > 0;
                    }
                    // On success, saveIntPreference is called with SPINNER_POSITION_FAVORITE and 0,
                    // and the favorites refresh is broadcast.
                    if (status) {
                        MediaUtils.saveIntPreference(activity, "SPINNER_POSITION_FAVORITE", 0);
                        activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
                    }
                }
            });
        } else {
            // Delete the playlist and detach its media entries
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean status = false;
                    Context context = activity.getApplicationContext();
                    String oldName = playlistFragment.playlistName;
                    if (TextUtils.isEmpty(oldName)) {
                        status = false;
                    } else {
                        ContentResolver cr = context.getContentResolver();
                        // The media update runs once per row this query returns, with identical
                        // arguments each time. If no rows come back it never runs, and status
                        // keeps the delete's result. The rows are read before the delete, which
                        // would leave none.
                        Cursor cursor = cr.query(Provider_Path.PLAYLIST_URI, null, "playlist_name = ? ",
                                new String[]{oldName}, null);
                        // A null cursor counts the same as an empty one, so the update loop below
                        // is skipped.
                        boolean found = cursor != null && cursor.moveToFirst();
                        int deleted = cr.delete(Provider_Path.PLAYLIST_URI, "playlist_name = ? ",
                                new String[]{oldName});
                        status = deleted > 0;
                        if (found) {
                            try {
                                do {
                                    ContentValues values = new ContentValues();
                                    values.put("playlist_name", "");
                                    // The update's count overwrites status on each pass. For
                                    // example, 1 playlist row deleted and 0 media rows updated
                                    // ends with status false.
                                    deleted = cr.update(Provider_Path.FAVORITE_URI, values, "playlist_name = ? ", new String[]{oldName});
                                    status = deleted > 0;
                                } while (cursor.moveToNext());
                            } catch (Exception ignored) {
                            }
                        }
                        // The cursor is closed whether or not any row was found.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (status) {
                        MediaUtils.saveIntPreference(activity, "SPINNER_POSITION_FAVORITE", 0);
                        activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
                    }
                }
            });
        }
        // Both branches meet here; onClick returns at once while the database work runs on the new
        // thread.
        thread.start();
    }
}
