package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' service registry (j_3): the flag reader (f) and client factory (b). */
public class yk2 {
    public static final yk2 j_3 = new yk2();
    public final Flags f = new Flags();
    public final nk2 b = new nk2();

    public static class Flags {
        public <T> T a(s<T> flag) {
            return flag.value;
        }
    }
}
