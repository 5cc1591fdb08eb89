/*
 * On confirmation, removes the item from the drawer's playlist on a background thread and finishes
 * the drawer at once, without waiting for the removal to complete.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import app.player.VideoItem;
import app.playlist.PlaylistUtils;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class ConfirmDrawerActionListener implements DialogInterface.OnClickListener {

	public final Botom_Drawer drawer;
	public final VideoItem item;

	public ConfirmDrawerActionListener(Botom_Drawer drawer, VideoItem item) {
		this.drawer = drawer;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

				new Thread(new Runnable() {
					public void run() {
						// The application context stays valid after the drawer itself has
						// finished.
						PlaylistUtils.removeFromPlaylist(drawer.getApplicationContext(), item, drawer.playlistName);				
					}
				}).start();
				
	
		drawer.finish();
	}
}
