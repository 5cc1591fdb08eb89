package j.b.b.a.a.u;

import j.b.b.a.a.s;

/** Stand-in for Google Mobile Ads' NativeAdOptions and its builder (a; a.d: the video options). */
public class d {
    public d(a builder) {
    }

    public static class a {
        public s d;

        public d a() {
            return new d(this);
        }
    }
}
