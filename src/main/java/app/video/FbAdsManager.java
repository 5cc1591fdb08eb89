/*
 * Loads and shows one interstitial from com.facebook.ads. loadFbFullAds creates it from the
 * FBADSINTERSTITIAL preference and starts loading with FullAdListener attached. showFbInterstial
 * puts up a progress dialog, waits one second, then shows the ad if it is loaded or else hands
 * control straight back to the FbAdCallback. adLoading is set whenever a load starts and cleared
 * by the listener on load or error; after a dismissal the listener calls the callback once and
 * starts the next load.
 */
package app.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbAdsManager {

    public static FbAdsManager instance;
    public ProgressDialog progressDialog;
    public FbAdCallback callback;
    public InterstitialAd fullFbInterstial;
    public boolean adLoading = false;

    /**
     * True when the mobile or Wi-Fi network is connected or connecting; a missing network counts
     * as off.
     */
    public static boolean netConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without one of the two radios, such as a Wi-Fi-only tablet, has no info for it.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED && mobile.getState() != NetworkInfo.State.CONNECTING) && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTING && wifi.getState() != NetworkInfo.State.CONNECTED) ? false : true;
    }

    public static FbAdsManager getInstance() {
        if (instance == null) {
            instance = new FbAdsManager();
        }
        return instance;
    }

    public void loadFbFullAds(final Context context) {
        // The placement ID defaults to the empty string when the preference is unset.
        this.fullFbInterstial = new InterstitialAd(context, context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getString("FBADSINTERSTITIAL", ""));
        this.fullFbInterstial.loadAd();
        this.adLoading = true;
        FullAdListener listener = new FullAdListener();
        // This load carries FullAdListener, which clears adLoading when the result arrives.
        this.fullFbInterstial.loadAd(this.fullFbInterstial.buildLoadAdConfig().withAdListener(listener).build());
        this.fullFbInterstial.loadAd();
    }

    public void showProgressDialog(Context context) {
        //method to show the progress if the ads are loading
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setTitle("Ads Loading");
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showFbInterstial(final Context context, FbAdCallback adCallback) {
        this.showProgressDialog(context);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                FbAdsManager.this.dismissProgressDialog();

                try {
                    // shows the ad if it is loaded, otherwise continues through the callback
                    FbAdsManager.this.callback = adCallback;
                    if (fullFbInterstial != null) {
                        if (fullFbInterstial.isAdLoaded()) {
                            fullFbInterstial.show();
                        } else if (!adLoading) {
                            fullFbInterstial.loadAd();
                            adLoading = true;
                            if (FbAdsManager.this.callback != null) {
                                FbAdsManager.this.callback.managercallbackCall();
                                callback = null;
                            }
                        } else {
                            if (FbAdsManager.this.callback != null) {
                                FbAdsManager.this.callback.managercallbackCall();
                                callback = null;
                            }
                        }
                    } else if (FbAdsManager.this.callback != null) {
                        FbAdsManager.this.callback.managercallbackCall();
                        callback = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    public interface FbAdCallback {
        void managercallbackCall();
    }

    // tracks the loading state and reloads the ad after it is dismissed
    class FullAdListener implements InterstitialAdListener {
        FullAdListener() {
        }

        public void onAdLoaded(Ad ad) {
            adLoading = false;
        }

        /**
         * Clearing adLoading lets the next showFbInterstial start a fresh load instead of only
         * skipping the ad.
         */
        public void onError(Ad ad, AdError adError) {
            adLoading = false;
        }

        public void onInterstitialDismissed(Ad ad) {
            try {
                if (callback != null) {
                    callback.managercallbackCall();
                    callback = null;
                }

                // Starts the next load right after dismissal so a later show can find an ad ready.
                fullFbInterstial.loadAd();
                adLoading = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void onAdClicked(Ad ad) {
        }

        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    }
}
