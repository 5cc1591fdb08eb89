package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' wrapper of the native ad options. */
public class o2 {
    public o2(j.b.b.a.a.u.d options) {
    }
}
