/*
 * Builds an e from a new e.a builder on the first getAdConfig call, logs that, and returns the
 * same object on every later call.
 */
package app.ads;

import android.util.Log;

import j.b.b.a.a.e;

public class AdsClient {
    public e adConfig;
    public static AdsClient instance;

    public e getAdConfig() {
        if (adConfig == null) {
            Log.e("mybad", "load");
            e.a builder = new e.a();

            adConfig = new e(builder);
        }
        return adConfig;
    }
}
