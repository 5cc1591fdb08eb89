package j.b.b.a.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' ad-loader client request: b makes the loader client. */
public class tk2 {
    public tk2(nk2 factory, Context context, String adUnitId, qa adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new ml2();
    }
}
