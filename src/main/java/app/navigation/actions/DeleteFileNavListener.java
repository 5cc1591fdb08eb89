/*
 * Deletes a video through MediaUtils.deleteVideo when the dialog button is pressed. A true result
 * finishes the navigation screen; a false result or any thrown exception keeps it open and shows
 * the cannot_delete_file toast.
 */
package app.navigation.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util.MediaUtils;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class DeleteFileNavListener implements DialogInterface.OnClickListener {

	public final Nevigation_Screen screen;
	public final Activity activity;
	public final String videoId;
	public final String path;

	public DeleteFileNavListener(Nevigation_Screen screen, Activity activity,
			String videoId, String path) {
		this.screen = screen;
		this.activity = activity;
		this.videoId = videoId;
		this.path = path;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		try {
			// Runs on the dialog's callback thread, so the delete completes before the screen is
			// finished.
			boolean deleted = MediaUtils.deleteVideo(activity, videoId, path);

			if (deleted) {
				screen.finish();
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
