/*
 * Closes its dialog by dismissing it for whichever button it is attached to, leaving the drawer
 * activity untouched.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class DrawerDismissListener implements DialogInterface.OnClickListener {

	public DrawerDismissListener(Botom_Drawer drawer) {
		
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

	}

}
