/*
 * Shows one interstitial ad and hands control back to the caller afterwards. loadFullInter runs a
 * setup block once, builds adsInter from the IDs in the PREF_PROFILE preferences, attaches an
 * AdListener and then calls showInter. showInter either calls f() on adsInter at once or puts up
 * the static progress dialog and waits for the listener. Each listener path dismisses that dialog,
 * and on close, failure or a load that is not shown it calls the stored AdCallback once and clears
 * it. Static helpers check runtime permissions and connectivity, and getInstance hands out one
 * shared AdsManager.
 */
package app.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.google.android.gms.ads.AdListener;

import j.b.b.a.a.l_2;
import j.b.b.a.e.a.d0;
import j.b.b.a.e.a.fm2;
import j.b.b.a.e.a.ka;
import j.b.b.a.e.a.mn2;
import j.b.b.a.e.a.nn2;
import j.b.b.a.e.a.on2;
import j.b.b.a.e.a.qa;
import j.b.b.a.e.a.s;
import j.b.b.a.e.a.yk2;

public class AdsManager {

    public static AdsManager instance;
    /**
     * Static, so the listener can reach the dialog that showInter put up; the listener dismisses a
     * showing dialog and sets this back to null.
     */
    public static ProgressDialog progressDialog;
    public l_2 adsInter;
    /**
     * Caller waiting on the ad; each listener path that calls it sets it to null right after, so
     * it runs at most once per stored value.
     */
    public AdCallback callback;
    public j.b.b.a.a.e adRequest;

    /**
     * Returns false at the first permission not granted; returns true for an empty list, a null
     * context or list, and below API 23, where no runtime check is made.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean checkInterNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without one of the two radios, such as a Wi-Fi-only tablet, has no info for it.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when either network is connected or connecting. Example: mobile info null and Wi-Fi
        // CONNECTING makes the Wi-Fi clause false, so the whole condition is false and the method
        // returns true; it returns false only when each network is absent or in another state.
        return (mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED && mobile.getState() != NetworkInfo.State.CONNECTING) && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTING && wifi.getState() != NetworkInfo.State.CONNECTED) ? false : true;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the listener, callback and adsInter all live on it.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Clears adsInter, so a later showInter finds it null and does nothing beyond storing the
     * callback.
     */
    public void destroy(Context con) {
        if (this.adsInter != null) {
            this.adsInter = null;
        }
    }

    public void showNoInternetDialog(final Context con) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);

        builder.setTitle("No Internet Connection");
        builder.setIcon(R.mipmap.ic_launcher_round);
        // Not cancelable, so only the OK button, which cancels the dialog, closes it.
        builder.setCancelable(false);
        builder.setMessage("It looks like your Internet connection is off. Please turn it on and try again");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public void loadFullInter(final Context context, final AdCallback callback) {
        // The app ID comes from the PREF_PROFILE preferences and defaults to the empty string when
        // unset.
        String adMobApp = context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getString("ADMOB_APP_ID", "");
        nn2 obj = nn2.c();
        // The block runs under the lock on obj.b only when neither flag on obj is set, and it sets
        // obj.d before any step, so a second call skips it even if a step below threw.
        synchronized (obj.b) {
            if (!obj.d && !obj.e) {
                obj.d = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (ka.b == null) {
                        ka.b = new ka();
                    }
                    ka.b.a(context, adMobApp);
                    obj.b(context);
                    obj.c.n3(new qa());
                    obj.c.initialize();
                    fm2 settingManager = obj.c;
                    mn2 initListener = new mn2(obj, context);
                    settingManager.l6(adMobApp, new j.b.b.a.c.b<>(initListener));
                    d0.a(context);
                    s<Boolean> flag = d0.M2;
                    if (!yk2.j_3.f.a(flag).booleanValue() && !obj.a().endsWith("0")) {
                        j.b.b.a.a.w.a.W1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        obj.h = new on2(obj);
                    }
                } catch (RemoteException e) {
                    j.b.b.a.a.w.a.M1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Stored before the listener is attached so every listener path finds it; showInter stores
        // the same value again.
        this.callback = callback;
        // Each call builds a new l_2 for this context and replaces any earlier reference, with the
        // ad unit ID read from the INTERSTITIAL preference.
        this.adsInter = new l_2(context);
        String interstitialId = context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getString("INTERSTITIAL", "");
        Log.e("INTERSTITIAL", interstitialId);
        this.adsInter.d(interstitialId);
        j.b.b.a.a.e.a requestBuilder = new j.b.b.a.a.e.a();
        // The request is kept in adRequest as well as passed to adsInter.b.
        j.b.b.a.a.e request = this.adRequest = new j.b.b.a.a.e(requestBuilder);
        this.adsInter.b(request);
        // Every callback here except onAdClosed dismisses and clears the static dialog if it is
        // showing; onAdClosed only releases the caller.
        this.adsInter.c(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                ProgressDialog dialog = AdsManager.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    AdsManager.progressDialog.dismiss();
                    AdsManager.progressDialog = null;
                }
                // A failed load still releases the waiting caller, so the app goes on without an
                // ad.
                AdCallback adCallback = AdsManager.this.callback;
                if (adCallback != null) {
                    adCallback.callbackCall();
                    AdsManager.this.callback = null;
                }
            }

            @Override
            public void onAdLoaded() {
                ProgressDialog dialog = AdsManager.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    AdsManager.progressDialog.dismiss();
                    AdsManager.progressDialog = null;
                }
                l_2 ads = AdsManager.this.adsInter;
                // Shows the ad only when isInBackground reports the app in the foreground.
                if (ads != null && ads.a() && !AdsManager.this.isInBackground(context)) {
                    AdsManager.this.adsInter.f();
                } else if (AdsManager.this.callback != null) {
                    // An ad that is not shown never closes, so the waiting caller goes on now.
                    AdsManager.this.callback.callbackCall();
                    AdsManager.this.callback = null;
                }
            }

            // Leaves the callback in place, so the caller continues only when onAdClosed fires.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                ProgressDialog dialog = AdsManager.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    AdsManager.progressDialog.dismiss();
                    AdsManager.progressDialog = null;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdCallback adCallback = AdsManager.this.callback;
                if (adCallback != null) {
                    adCallback.callbackCall();
                    AdsManager.this.callback = null;
                }
            }
        });
        // Goes straight to showInter with the same callback; the listener above finishes the flow
        // once the load result arrives.
        showInter(context, callback);
    }


    /**
     * Returns false if a foreground process
     * lists this package; on API 20 and lower the top task's package is checked instead.
     */
    public boolean isInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean inBackground = true;
        // KITKAT_WATCH is API 20, so from API 21 the running process list is scanned; inBackground
        // stays true unless some foreground process lists this package.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] pkgList = info.pkgList;

                    for (String pkg : pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }
        } else if (manager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            inBackground = false;
        }
        return inBackground;
    }


    /**
     * Stores the callback for the listener. With adsInter null nothing else happens; when a() is
     * true f() is called; otherwise a non-cancelable dialog waits for the listener to dismiss it.
     */
    public void showInter(final Context con, AdCallback adCallback) {
        this.callback = adCallback;
        l_2 ads = this.adsInter;
        if (ads != null) {
            if (ads.a()) {
                this.adsInter.f();
            } else {
                ProgressDialog dialog = new ProgressDialog(con, R.style.MyAlertDialogStyle);
                progressDialog = dialog;
                dialog.setTitle("Loading Ad");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // con must be an Activity or the cast throws; the dialog is not shown while that
                // activity is finishing.
                Activity activity = (Activity) con;
                if (!activity.isFinishing()) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        progressDialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Called once per show, after close, load failure or a load that is not shown, and then cleared.
     */
    public interface AdCallback {
        void callbackCall();
    }
}
