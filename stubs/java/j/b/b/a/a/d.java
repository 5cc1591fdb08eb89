package j.b.b.a.a;

import android.content.Context;

import j.b.b.a.e.a.ml2;

/** Stand-in for Google Mobile Ads' AdLoader: its context (a_4) and its loader client (b). */
public class d {
    public final Context a_4;
    public final ml2 b;

    public d(Context context, ml2 loader) {
        a_4 = context;
        b = loader;
    }
}
