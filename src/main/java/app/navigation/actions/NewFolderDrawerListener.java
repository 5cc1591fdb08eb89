/*
 * Rename-dialog confirm handler for the drawer: it checks the entered text on the click thread and
 * hands the work to NewFolderTask on a new thread, which in turn starts a NewFolderWorker thread
 * that calls MediaUtils.renameVideo.
 */
package app.navigation.actions;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.player.VideoItem;
import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

/**
 * Passes the trimmed new video name and the item to a background rename task, then closes the drawer.
 */
public class NewFolderDrawerListener implements DialogInterface.OnClickListener {

	public final Botom_Drawer drawer;
	public final EditText input;
	public final VideoItem item;

	public NewFolderDrawerListener(Botom_Drawer drawer, EditText input,
			VideoItem item) {
		this.drawer = drawer;
		this.input = input;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		final String name = input.getText().toString().trim();

		// Trimming first makes whitespace-only input such as "   " count as empty, so a toast
		// appears and nothing is renamed and the drawer stays open.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(drawer, R.string.empty_field,
					Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new NewFolderTask(this, name)).start();
		drawer.finish();
	}
}
