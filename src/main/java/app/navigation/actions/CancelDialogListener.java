/*
 * Button handler that cancels its dialog, which, unlike a plain dismiss, also triggers the
 * dialog's cancel listener.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

public class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(Botom_Drawer drawer) {
		
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
