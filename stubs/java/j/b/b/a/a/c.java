package j.b.b.a.a;

import com.google.android.gms.ads.AdListener;

/** Stand-in for Google Mobile Ads' AdListener under its minified name. */
public abstract class c extends AdListener {
}
