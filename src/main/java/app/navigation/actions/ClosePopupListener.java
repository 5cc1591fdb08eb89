/*
 * Dialog button handler that dismisses the dialog and nothing else; the drawer activity stays
 * open, unlike with ExitDrawerListener.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class ClosePopupListener implements DialogInterface.OnClickListener {

	public ClosePopupListener(Botom_Drawer drawer) {
		
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

	}

}
