/*
 * Shows the banner's container when an ad loads, and hides it and logs the error code when loading
 * fails. Opening an ad only runs the base handling.
 */
package app.search;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;
import com.google.android.gms.ads.AdListener;

public class BannerAdListener2 extends AdListener {
	public final RelativeLayout bannerLayout ;
	public BannerAdListener2(Top_Nevigation controller, RelativeLayout bannerLayout) {
		this.bannerLayout = bannerLayout;
	}
	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// GONE rather than INVISIBLE, so a failed banner takes no space.
		this.bannerLayout.setVisibility(View.GONE);
		Log.e("error",""+errorCode);
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.bannerLayout.setVisibility(View.VISIBLE);
	}
}
