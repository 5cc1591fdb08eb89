package j.b.b.a.e.a;

import java.util.HashSet;

/** Stand-in for Google Mobile Ads' ad-request builder (d: the test device ids). */
public class jn2 {
    public final HashSet<String> d = new HashSet<>();
}
