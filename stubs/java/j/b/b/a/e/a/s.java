package j.b.b.a.e.a;

/** Stand-in for Google Mobile Ads' feature flag: a value of type T. */
public class s<T> {
    public final T value;

    public s(T value) {
        this.value = value;
    }
}
