/*
 * Ad listener for LastThankYou_Activity that only logs a failed native ad load; its constructor
 * keeps no reference to the activity.
 */
package app.search;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.LastThankYou_Activity;

public class LastThankYouAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }

    public LastThankYouAdListener(LastThankYou_Activity activity) {
    }
}
