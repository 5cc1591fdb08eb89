package j.b.b.a.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' feature flags: a loads them, M2 is the start-up flag (on). */
public final class d0 {
    public static final s<Boolean> M2 = new s<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
