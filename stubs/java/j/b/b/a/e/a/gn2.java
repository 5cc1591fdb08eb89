package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' ad request built from jn2. */
public class gn2 {
    public gn2(jn2 builder) {
    }
}
