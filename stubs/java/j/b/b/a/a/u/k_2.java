package j.b.b.a.a.u;

/** Stand-in for Google Mobile Ads' UnifiedNativeAd and its loaded listener (a). Never loads. */
public abstract class k_2 {
    public interface a {
        void onUnifiedNativeAdLoaded(k_2 ad);
    }
}
