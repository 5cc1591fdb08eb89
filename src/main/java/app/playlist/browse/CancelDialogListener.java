/*
 * Dialog button handler that cancels the dialog it belongs to, for whichever button is clicked.
 */
package app.playlist.browse;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(PlaylistFragment playlistFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
