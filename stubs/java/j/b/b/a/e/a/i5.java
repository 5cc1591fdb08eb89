package j.b.b.a.e.a;

import j.b.b.a.a.u.k_2;

/** Stand-in for Google Mobile Ads' wrapper of a native-ad loaded listener. */
public class i5 {
    public i5(k_2.a listener) {
    }
}
