package j.b.b.a.a;

/** Stand-in for Google Mobile Ads' AdSize; f is the standard banner. */
public class f {
    public static final f f = new f();
}
