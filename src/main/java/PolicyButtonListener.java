/*
 * Reads only which and the shown members of dialog: 0 writes the acceptance flag before closing
 * and notifying, and every other value, not just 1, takes the closing branch.
 */
import android.view.View;

/**
 * The privacy dialog's buttons. 0 accepts: stores the accepted flag, closes the dialog and tells
 * the callback. 1 cancels: closes the dialog and its activity.
 */
public final class PolicyButtonListener implements View.OnClickListener {
    public final int which;
    public final l.a.a.a.b dialog;

    public PolicyButtonListener(int which, l.a.a.a.b dialog) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            // apply writes asynchronously, so the flag may not be on disk yet when the callback
            // runs; the callback is skipped when dialog.n is null.
            dialog.p.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
            dialog.o.dismiss();
            if (dialog.n != null) {
                dialog.n.onPolicyAccepted(true);
            }
        } else {
            dialog.o.dismiss();
            dialog.r.finish();
        }
    }
}
