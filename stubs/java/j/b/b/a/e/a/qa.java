package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' mediation adapter creator. */
public class qa {
}
