/*
 * Builds and shows a dialog asking to delete the screen's current track from media. The title is
 * the delete-from-media string plus a space. The message repeats that title, then the track title,
 * " ?", a newline and the path. OK hands the screen, the track id and the path to
 * DeleteFileNavListener, and Cancel goes to DismissNavDialogListener.
 */
package app.navigation.actions;

import android.app.AlertDialog;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class DeleteMediaClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public DeleteMediaClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // trackId and path are read when the click happens, so the OK listener keeps these values
        // even if screen.track changes later.
        String title = screen.track.title, path = screen.track.path, trackId = screen.track.trackId;
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(screen.getString(R.string.dialog_delete_from_media_title)).append(" ");
        builder.setTitle(titleBuilder.toString());
        builder.setMessage(titleBuilder.toString() + title + " ?\n" + path);
        builder.setPositiveButton(R.string.ok, new DeleteFileNavListener(screen, screen, trackId, path));
        builder.setNegativeButton(R.string.cancel, new DismissNavDialogListener(screen));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
