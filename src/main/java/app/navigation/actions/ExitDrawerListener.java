/*
 * Dialog button handler that dismisses the dialog and then finishes the drawer activity stored at
 * construction, closing both in that order.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class ExitDrawerListener implements DialogInterface.OnClickListener {

	public final Botom_Drawer drawer;

	public ExitDrawerListener(Botom_Drawer drawer) {
		
		this.drawer = drawer;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		drawer.finish();
	}

}
