/*
 * Click handler for a rate button: opens this app's store web page, looked up by its own package
 * name, and dismisses the dialog.
 */
package app.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public final class RateAppListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final Dialog dialog;

    public RateAppListener(Main_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder url = new StringBuilder("https://play.google.com/store/apps/details?id=");
        // The package name comes from the running activity, so the page matches the installed app;
        // package a.b yields a URL ending in details?id=a.b.
        url.append(activity.getPackageName());
        intent.setData(Uri.parse(url.toString()));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
