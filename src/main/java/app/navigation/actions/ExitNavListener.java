/*
 * Dialog button handler that dismisses the dialog and then finishes the navigation screen stored
 * at construction, closing both in that order.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class ExitNavListener implements DialogInterface.OnClickListener {

	public final Nevigation_Screen screen;

	public ExitNavListener(Nevigation_Screen screen) {
		
		this.screen = screen;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		screen.finish();
	}

}
