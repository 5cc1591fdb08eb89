package j.b.b.a.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request converter (a): hands the request on unchanged. */
public final class ck2 {
    public static gn2 a(Context context, gn2 request) {
        return request;
    }
}
