package j.b.b.a.a.w;

import android.util.Log;

/** Stand-in for Google Mobile Ads' internal log: W1 warns, M1 and I1 log an error. */
public final class a {
    public static void W1(String message) {
        Log.w("Ads", message);
    }

    public static void M1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void I1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
