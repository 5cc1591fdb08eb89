package j.b.b.a.c;

/** Stand-in for Google Mobile Ads' object wrapper, which hands an object to the SDK's services. */
public class b<T> {
    public final T a;

    public b(T object) {
        a = object;
    }
}
