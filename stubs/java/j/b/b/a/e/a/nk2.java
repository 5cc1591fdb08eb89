package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' client factory. */
public class nk2 {
}
