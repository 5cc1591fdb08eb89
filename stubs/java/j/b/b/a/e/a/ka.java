package j.b.b.a.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' app-id holder (the shared instance b; a stores the app id). */
public class ka {
    public static ka b;

    public void a(Context context, String appId) {
    }
}
