/*
 * Handles the splash screen's config response, then moves on to ad loading. On a 200 response, the
 * body is turned back into JSON, its data field is parsed as a second JSON object, and ten of its
 * values are stored as string preferences. Every outcome then calls loadFbFullAds. Next, it either
 * calls loadFullInter with a RestartMainCallback built around this object, or, when checkInterNet
 * returns false, starts Main_Activity and finishes the splash screen. The branches differ only in
 * which RestartMainCallback class they pass.
 */
package app.search;

import android.content.Intent;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Splash_Screen;

import app.video.AdsManager;
import app.video.FbAdsManager;
import app.util.MediaUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashLoadCallback implements Callback<Object> {
    /**
     * Serves as the Context for preferences, ad loading and navigation.
     */
    public final Splash_Screen splashScreen;
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        int code = response.code();
        // isSuccessful covers codes 200 to 299, but only 200 is parsed. A 204, for example, takes
        // the else branch and saves nothing.
        if (response.isSuccessful()) {
            try {
                if (code == HttpURLConnection.HTTP_OK) {
                    // Gson re-serializes the body, typed only as Object, into text that org.json
                    // can read.
                    String json = new Gson().toJson(response.body());
                    // The data value is read as text and parsed again, so it must itself be a JSON
                    // object.
                    String data = new JSONObject(json).getString("data");
                    JSONObject jsonObject = new JSONObject(data);

                    // All ten keys are read before anything is saved. One missing key throws
                    // JSONException and leaves every preference unchanged.
                    String nativeId = jsonObject.getString("Admob_Ads_Native_ID");
                    String appId = jsonObject.getString("Admob_Ads_Appli_ID");
                    String bannerId = jsonObject.getString("Admob_Ads_Banner_ID");
                    String interstitialId = jsonObject.getString("Admob_Ads_Interstitial_ID");
                    String fbBanner = jsonObject.getString("Facebook_Ads_Banner_ID");
                    String fbInterstitialId = jsonObject.getString("Facebook_Ads_Interstitial_ID");
                    String fbNativeId = jsonObject.getString("Facebook_Ads_Native_ID");

                    //Application_Tag
                    String isActive = jsonObject.getString("is_Active");
                    String newPackage = jsonObject.getString("new_app_pkg");
                    String updateMessage = jsonObject.getString("update_app_msg");
                    // Each value goes under its own preference key. For example,
                    // Admob_Ads_Native_ID is stored as NATIVE_ADS.
                    MediaUtils.saveStringPreference(splashScreen, "NATIVE_ADS", nativeId);
                    MediaUtils.saveStringPreference(splashScreen, "BANNER", bannerId);
                    MediaUtils.saveStringPreference(splashScreen, "INTERSTITIAL", interstitialId);
                    MediaUtils.saveStringPreference(splashScreen, "FBADSBANNER", fbBanner);
                    MediaUtils.saveStringPreference(splashScreen, "FBADSINTERSTITIAL", fbInterstitialId);
                    MediaUtils.saveStringPreference(splashScreen, "FBADSNATIVE", fbNativeId);
                    MediaUtils.saveStringPreference(splashScreen, "ADMOB_APP_ID", appId);

                    //Application_Tag
                    MediaUtils.saveStringPreference(splashScreen, "APP_IS_ACTIVE", isActive);
                    MediaUtils.saveStringPreference(splashScreen, "APP_NEW_PACKAGE", newPackage);
                    MediaUtils.saveStringPreference(splashScreen, "APP_UPDATE_MASSAGE", updateMessage);

                    // Runs before the connectivity check, so it happens on the offline path too.
                    FbAdsManager.getInstance().loadFbFullAds(splashScreen);
                    if (AdsManager.checkInterNet(splashScreen)) {
                        AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackTwo(this));
                    } else {
                        // Offline, the splash screen goes straight to Main_Activity and finishes,
                        // so Back does not return to it.
                        splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                        splashScreen.finish();
                    }
                } else {
                    FbAdsManager.getInstance().loadFbFullAds(splashScreen);
                    if (AdsManager.checkInterNet(splashScreen)) {
                        AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackFive(this));
                    } else {
                        splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                        splashScreen.finish();
                    }
                }
            } catch (JSONException e) {
                // A parse failure is logged, then handled like the other outcomes.
                e.printStackTrace();
                FbAdsManager.getInstance().loadFbFullAds(splashScreen);
                if (AdsManager.checkInterNet(splashScreen)) {
                    AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackFour(this));
                } else {
                    splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                    splashScreen.finish();
                }
            }
        } else {
            FbAdsManager.getInstance().loadFbFullAds(splashScreen);
            if (AdsManager.checkInterNet(splashScreen)) {
                AdsManager.getInstance().loadFullInter(splashScreen,new RestartMainCallbackOne(this));
            } else {
                splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                splashScreen.finish();
            }
        }
    }

    public SplashLoadCallback(Splash_Screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // Runs when no response arrived, and proceeds the same way as the other outcomes.
        FbAdsManager.getInstance().loadFbFullAds(splashScreen);
        if (AdsManager.checkInterNet(splashScreen)) {
            AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackThree(this));
        } else {
            splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
            splashScreen.finish();
        }
    }
}
