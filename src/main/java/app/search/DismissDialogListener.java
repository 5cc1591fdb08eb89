/*
 * Stateless dialog button handler that just dismisses its dialog, so one shared INSTANCE serves
 * every dialog.
 */
package app.search;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
