/*
 * Dialog button handler that renames the playlist held in playlistFragment.playlistName to the
 * trimmed text of nameInput. Input that is unchanged or empty only shows a toast. Otherwise a
 * background thread first updates playlist_name on PLAYLIST_URI rows. It then updates FAVORITE_URI
 * rows, but only if the first update changed something. Finally it broadcasts
 * ACTION_UPDATE_MAIN_FAVORITE so listeners can refresh.
 */
package app.playlist.browse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

public class RenamePlaylistListener implements DialogInterface.OnClickListener {
    public final PlaylistFragment playlistFragment;
    public final EditText nameInput;
    public final Activity activity;

    public RenamePlaylistListener(PlaylistFragment playlistFragment, EditText nameInput,
                                  Activity activity) {
        this.playlistFragment = playlistFragment;
        this.nameInput = nameInput;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Trimming makes "  Mix " into "Mix", so adding spaces around the current name counts as
        // no change.
        final String newName = nameInput.getText().toString().trim();

        // The unchanged check runs before the empty check, so empty input against an empty
        // playlistName gets the nothing-to-update toast.
        if (newName.equals(playlistFragment.playlistName)) {
            Toast.makeText(activity, R.string.msg_nothing_update, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(newName)) {
            Toast.makeText(activity, R.string.msg_cannot_edit_empty_filed, Toast.LENGTH_LONG).show();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Context context = activity;
                    // The old name is read when the thread runs, not when the button was clicked.
                    String oldName = playlistFragment.playlistName;
                    updatePlaylistName(context, oldName, newName);
                    // The broadcast goes out whatever updatePlaylistName returns, including when
                    // no row matched.
                    activity.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
                }
            }).start();
        }
    }

    /**
     * Returns true only when at least one playlist row matched oldName. The media update's own
     * count has no effect on the result, and empty or null newName returns false without touching
     * the provider.
     */
    private boolean updatePlaylistName(Context context, String oldName, String newName) {
        if (newName != null && newName.length() > 0) {
            ContentResolver cr = context.getContentResolver();
            // The same single-value set is reused for both updates, so playlist and media rows get
            // identical names.
            ContentValues values = new ContentValues(1);
            values.put("playlist_name", newName);
            int update;
            update = cr.update(Provider_Path.PLAYLIST_URI, values, "playlist_name = ?",
                    new String[]{oldName});
            // Media rows are renamed only when the playlist itself was renamed
            if (update > 0) {
                cr.update(Provider_Path.FAVORITE_URI, values, "playlist_name = ?",
                        new String[]{oldName});
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
