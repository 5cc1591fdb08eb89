package j.b.b.a.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' start-up listener of the settings manager. */
public class mn2 {
    public mn2(nn2 manager, Context context) {
    }
}
