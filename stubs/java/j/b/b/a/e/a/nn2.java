package j.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' settings manager, the singleton (c()) that AdsManager sets up
 * once: its lock (b), started/done flags (d, e), settings client (c, made by b(Context)), status (h)
 * and SDK version (a()).
 */
public class nn2 {
    public static nn2 instance;
    public final Object b = new Object();
    public boolean d, e;
    public fm2 c;
    public on2 h;

    public static nn2 c() {
        if (instance == null) {
            instance = new nn2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c == null) {
            c = new fm2();
        }
    }

    /**
     * A fixed "0" here, whereas the SDK reports its real version string.
     */
    public String a() {
        return "0";
    }
}
