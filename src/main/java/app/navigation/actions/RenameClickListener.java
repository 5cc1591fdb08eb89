/*
 * Shows a rename dialog for the screen's current track. An EditText inflated from player_editname
 * is prefilled with the title, with the cursor at its end. OK passes the screen, the EditText and
 * the track to NewFolderNavListener, which receives the field itself and so sees whatever the user
 * typed. Cancel goes to CancelNavDialogListener.
 */
package app.navigation.actions;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

import app.player.VideoItem;

public class RenameClickListener implements View.OnClickListener {
    public final Nevigation_Screen screen;

    public RenameClickListener(Nevigation_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        final VideoItem track = screen.track;
        View textEntryView = LayoutInflater.from(screen).inflate(R.layout.player_editname, null);
        final EditText input = (EditText) textEntryView.findViewById(R.id.text_enter);
        // If the title is null, length() throws after setText. The empty catch leaves the cursor
        // where setText put it, and the dialog still opens.
        try {
            input.setText(track.title);
            input.setSelection(track.title.length());
        } catch (Exception ex) {
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setTitle(R.string.rename);
        builder.setPositiveButton(R.string.ok, new NewFolderNavListener(screen, input, track));
        builder.setNegativeButton(R.string.cancel, new CancelNavDialogListener(screen));
        builder.setView(textEntryView);
        builder.show();
    }
}
