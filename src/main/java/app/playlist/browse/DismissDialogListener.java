/*
 * Dialog button handler that dismisses its dialog, whichever button triggered the click.
 */
package app.playlist.browse;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(PlaylistFragment playlistFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
