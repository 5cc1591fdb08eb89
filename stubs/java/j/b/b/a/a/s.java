package j.b.b.a.a;

/** Stand-in for Google Mobile Ads' VideoOptions and its builder (a; a.a: start muted). */
public class s {
    public s(a builder, Object unused) {
    }

    public static class a {
        public boolean a;
    }
}
