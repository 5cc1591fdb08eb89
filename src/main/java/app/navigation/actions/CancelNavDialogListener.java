/*
 * Dialog button handler for the navigation screen that cancels the dialog, so its cancel listener
 * fires as it closes.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class CancelNavDialogListener implements DialogInterface.OnClickListener {

	public CancelNavDialogListener(Nevigation_Screen screen) {
		
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
