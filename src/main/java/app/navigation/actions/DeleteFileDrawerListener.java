/*
 * Deletes a video through MediaUtils.deleteVideo when the dialog button is pressed. A true result
 * finishes the drawer; a false result or any thrown exception leaves it open and shows the
 * cannot_delete_file toast instead.
 */
package app.navigation.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util.MediaUtils;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class DeleteFileDrawerListener implements DialogInterface.OnClickListener {

	public final Botom_Drawer drawer;
	public final Activity activity;
	public final String videoId;
	public final String path;

	public DeleteFileDrawerListener(Botom_Drawer drawer, Activity activity,
			String videoId, String path) {
		this.drawer = drawer;
		this.activity = activity;
		this.videoId = videoId;
		this.path = path;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		try {
			// Runs on the dialog's callback thread, so the delete completes before the drawer is
			// finished.
			boolean deleted = MediaUtils.deleteVideo(activity, videoId, path);

			if (deleted) {
				drawer.finish();
			} else {
				Toast.makeText(activity, R.string.cannot_delete_file,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, R.string.cannot_delete_file,
					Toast.LENGTH_SHORT).show();
		}
	}
}
