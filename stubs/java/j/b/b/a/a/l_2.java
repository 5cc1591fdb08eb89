package j.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: d sets the unit id, c the listener, b loads
 * (never fills), a answers whether it is loaded (never), f shows it (nothing to show).
 */
public class l_2 {
    public AdListener listener;

    public l_2(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(AdListener listener) {
        this.listener = listener;
    }

    /**
     * There is no check for a unit id, which the SDK's InterstitialAd requires before loading.
     */
    public void b(e request) {
        // Never fills: the failure (3, no fill) is posted on the main looper, after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
