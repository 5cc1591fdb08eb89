package j.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/** Stand-in for Google Mobile Ads' banner AdView: a blank view whose load (a) never fills. */
public class h_2 extends FrameLayout {
    public AdListener listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads without checking that a size and unit id were set, which the SDK's AdView requires
     * before loading.
     */
    public void a(e request) {
        // Never fills: the failure (3, no fill) is posted on the main looper, after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(3);
        });
    }
}
