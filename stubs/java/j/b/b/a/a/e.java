package j.b.b.a.a;

/** Stand-in for Google Mobile Ads' AdRequest and its builder (a). */
public class e {
    public e(a builder) {
    }

    public static class a {
    }
}
