package j.b.b.a.a.y.b;

/** Stand-in for Google Mobile Ads' internal not-null check (g). */
public final class o0 {
    public static <T> T g(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
