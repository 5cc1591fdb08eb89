/*
 * Dialog button handler that dismisses the dialog without cancelling it; the navigation screen it
 * was built for keeps running.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class DismissNavDialogListener implements DialogInterface.OnClickListener {

	public DismissNavDialogListener(Nevigation_Screen screen) {
		
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

	}

}
