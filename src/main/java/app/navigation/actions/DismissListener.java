/*
 * Dialog button listener that only dismisses the dialog it was clicked in. The screen passed to
 * the constructor is not kept.
 */
package app.navigation.actions;

import android.content.DialogInterface;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(Nevigation_Screen screen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
