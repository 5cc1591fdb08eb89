/*
 * Rename-dialog confirm handler for the navigation screen: it checks the entered text on the click
 * thread and hands the work to NavNewFolderTask on a new thread, which starts a NavNewFolderWorker
 * thread that calls MediaUtils.renameVideo.
 */
package app.navigation.actions;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.player.VideoItem;
import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

/**
 * Passes the trimmed new video name and the item to a background rename task, then closes the screen.
 */
public class NewFolderNavListener implements DialogInterface.OnClickListener {

	public final Nevigation_Screen screen;
	public final EditText input;
	public final VideoItem item;

	public NewFolderNavListener(Nevigation_Screen screen, EditText input,
			VideoItem item) {
		this.screen = screen;
		this.input = input;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		final String name = input.getText().toString().trim();

		// Trimming first makes whitespace-only input such as "   " count as empty, so a toast
		// appears, nothing is renamed and the screen stays open.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(screen, R.string.empty_field,
					Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new NavNewFolderTask(this, name)).start();
		screen.finish();
	}
}
