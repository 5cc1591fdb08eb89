/*
 * Click handler for a dialog's exit button: it closes the main activity and cancels the dialog
 * passed in.
 */
package app.search;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public final class ExitDialogListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final Dialog dialog;

    public ExitDialogListener(Main_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.finish();
        // Cancel, unlike dismiss, also fires any cancel listener registered on the dialog.
        dialog.cancel();
    }
}
