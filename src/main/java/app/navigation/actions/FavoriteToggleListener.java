/*
 * Click handler for the favorite action on a Nevigation_Screen. If the screen is not showing a
 * favorite and Video_Next_Prev.instance does not hold the track, it opens Fav_Video_Transfer with
 * the track and finishes the screen. Otherwise it shows a confirmation dialog, and choosing OK
 * there makes ConfirmDeleteListener remove the track from the playlist in the background.
 */
package app.navigation.actions;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;

import app.player.VideoItem;

public class FavoriteToggleListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public FavoriteToggleListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Both conditions must hold to take the add path. If isFavorite is true, or the track is
        // already present, the removal dialog is shown instead.
        if (!screen.isFavorite && !Video_Next_Prev.instance.hasVideo(screen.track)) {
            // The cast means VideoItem must implement Parcelable, or a ClassCastException is
            // thrown here at click time.
            screen.startActivity(new Intent(screen, Fav_Video_Transfer.class)
                    .putExtra("EXTRA_TRACK", (Parcelable) screen.track)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            screen.finish();
        } else
            showConfirm(screen, screen.track);
    }

    /**
     * The message is the screen's removeFavMessage, then the track's title, then " ?". OK
     * removes the track through ConfirmDeleteListener, and Cancel only dismisses.
     */
    private void showConfirm(Nevigation_Screen actionDialog, final VideoItem track) {
        AlertDialog.Builder builder = new AlertDialog.Builder(actionDialog);
        builder.setTitle(R.string.dialog_delete_from_favorite_title);
        builder.setMessage(actionDialog.removeFavMessage + track.title + " ?");
        builder.setPositiveButton(R.string.ok, new ConfirmDeleteListener(actionDialog, track));
        builder.setNegativeButton(R.string.cancel, new DismissListener(actionDialog));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
