package j.b.b.a.e.a;

import com.google.android.gms.ads.AdListener;

/** Stand-in for Google Mobile Ads' wrapper of an AdListener (a). */
public class uj2 {
    public final AdListener a;

    public uj2(AdListener listener) {
        a = listener;
    }
}
