package app.search;

import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

/**
 * Shows the banner container only after an ad has loaded.
 */
public class BannerAdListener extends AdListener {
    public final RelativeLayout bannerLayout;

    public BannerAdListener(Main_Activity activity, RelativeLayout layout) {
        this.bannerLayout = layout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // 8 is View.GONE, so a failed banner takes up no space.
        this.bannerLayout.setVisibility(8);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The empty prefix turns the error code into a string for the log.
        sb.append(i);
        Log.e("error", sb.toString());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // 0 is View.VISIBLE.
        this.bannerLayout.setVisibility(0);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
