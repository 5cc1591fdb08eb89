/*
 * Toggles a banner container's visibility from ad load events: visible once an ad loads, gone when
 * loading fails, with the error code logged.
 */
package app.search;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

public class BannerAdListener extends AdListener {
    public final RelativeLayout bannerLayout;

    public BannerAdListener(Main_Activity activity, RelativeLayout layout) {
        this.bannerLayout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE frees the banner's space in the layout, so a failed load
        // leaves no empty gap.
        this.bannerLayout.setVisibility(View.GONE);
        Log.e("error", "" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
