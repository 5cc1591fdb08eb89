/*
 * Dialog button handler that sends the user to the store listing for the given app id, then closes
 * both the dialog and the main activity.
 */
package app.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public final class MarketRateListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final String appId;

    public MarketRateListener(Main_Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        String appId = this.appId;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        dialogInterface.dismiss();
        activity.finish();
    }
}
