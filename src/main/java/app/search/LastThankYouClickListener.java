/*
 * Click handler that opens LastThankYou_Activity from the main activity; the main activity is not
 * finished, so it stays on the back stack beneath the new screen, and no ad is involved.
 */
package app.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.LastThankYou_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public final class LastThankYouClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public LastThankYouClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, LastThankYou_Activity.class));
    }
}
