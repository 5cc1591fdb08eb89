/*
 * Dialog button handler that dismisses the owning dialog on any button click.
 */
package app.playlist.browse;

import android.content.DialogInterface;

public class DismissPanelListener implements DialogInterface.OnClickListener {

    public DismissPanelListener(PlaylistFragment playlistFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
