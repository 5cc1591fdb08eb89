/*
 * Click handler that opens the Top_Nevigation screen, going through a full-screen ad first when
 * the device is online.
 */
package app.search;

import android.content.Intent;
import android.view.View;

import app.video.AdsManager;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;

public final class InterstitialNavListener implements View.OnClickListener {
    public final Main_Activity activity;

    public InterstitialNavListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity activity = this.activity;
        // Online, the screen starts only when AdsManager invokes NavigateToTopCallback after its
        // ad flow; offline, it starts directly without an ad.
        if (AdsManager.checkInterNet(activity)) {
            AdsManager.getInstance().loadFullInter(activity, new NavigateToTopCallback(activity));
        } else {
            activity.startActivity(new Intent(activity, Top_Nevigation.class));
        }
    }
}
