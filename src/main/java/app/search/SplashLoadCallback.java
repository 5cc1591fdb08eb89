package app.search;

import android.content.Intent;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Splash_Screen;

import app.video.AdsManager;
import app.video.FbAdsManager;

import j.b.d.x;

import java.util.Collections;

import o.c0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the splash config request. Every path either preloads ads and hands the
 * interstitial load a callback, or, when offline, opens Main_Activity and finishes the splash.
 */
public class SplashLoadCallback implements o.f {
    public final Splash_Screen splashScreen;
    /**
     * Only a successful response with code 200 has its body parsed.
     */
    @Override
    public void a(o.d call, c0 response) {
        int code = response.a.e;
        if (response.b()) {
            try {
                if (code == 200) {
                    // The body becomes a string whose "data" field is itself a JSON string, so it
                    // is parsed a second time.
                    String json = new j.b.d.j_2(j.b.d.c0.o_2.d, j.b.d.c.IDENTITY, Collections.emptyMap(), false, false, false, true, false, false, false, x.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(), Collections.emptyList()).e(response.b);
                    String data = new JSONObject(json).getString("data");
                    JSONObject jsonObject = new JSONObject(data);

                    // A missing key throws JSONException before anything is stored. The catch then
                    // continues as on failure, so a partial config is never written.
                    String NativeId = jsonObject.getString("Admob_Ads_Native_ID");
                    String AppId = jsonObject.getString("Admob_Ads_Appli_ID");
                    String Banner = jsonObject.getString("Admob_Ads_Banner_ID");
                    String InnerId = jsonObject.getString("Admob_Ads_Interstitial_ID");
                    String fbBanner = jsonObject.getString("Facebook_Ads_Banner_ID");
                    String fbInnerId = jsonObject.getString("Facebook_Ads_Interstitial_ID");
                    String fbNativeId = jsonObject.getString("Facebook_Ads_Native_ID");

                    //Application_Tag
                    String isActive = jsonObject.getString("is_Active");
                    String newPackage = jsonObject.getString("new_app_pkg");
                    String update_app = jsonObject.getString("update_app_msg");
                    // The stores run only after all ten values were read.
                    j.b.b.b.a.N(splashScreen, "NATIVE_ADS", NativeId);
                    j.b.b.b.a.N(splashScreen, "BANNER", Banner);
                    j.b.b.b.a.N(splashScreen, "INTERSTITIAL", InnerId);
                    j.b.b.b.a.N(splashScreen, "FBADSBANNER", fbBanner);
                    j.b.b.b.a.N(splashScreen, "FBADSINTERSTITIAL", fbInnerId);
                    j.b.b.b.a.N(splashScreen, "FBADSNATIVE", fbNativeId);
                    j.b.b.b.a.N(splashScreen, "ADMOB_APP_ID", AppId);

                    //Application_Tag
                    j.b.b.b.a.N(splashScreen, "APP_IS_ACTIVE", isActive);
                    j.b.b.b.a.N(splashScreen, "APP_NEW_PACKAGE", newPackage);
                    j.b.b.b.a.N(splashScreen, "APP_UPDATE_MASSAGE", update_app);

                    FbAdsManager.progressMes().loadFbFullAds(splashScreen);
                    if (AdsManager.checkInterNet(splashScreen)) {
                        AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackTwo(this));
                    } else {
                        splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                        splashScreen.finish();
                    }
                } else {
                    // Successful responses with a code other than 200 skip the config and continue
                    // the same way as a failure.
                    FbAdsManager.progressMes().loadFbFullAds(splashScreen);
                    if (AdsManager.checkInterNet(splashScreen)) {
                        AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackFive(this));
                    } else {
                        splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                        splashScreen.finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FbAdsManager.progressMes().loadFbFullAds(splashScreen);
                if (AdsManager.checkInterNet(splashScreen)) {
                    AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackFour(this));
                } else {
                    splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
                    splashScreen.finish();
                }
            }
        } else {
            FbAdsManager.progressMes().loadFbFullAds(splashScreen);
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

    /**
     * On network failure the splash takes the same continuation, without any config.
     */
    @Override
    public void b(o.d call, Throwable throwable) {
        FbAdsManager.progressMes().loadFbFullAds(splashScreen);
        if (AdsManager.checkInterNet(splashScreen)) {
            AdsManager.getInstance().loadFullInter(splashScreen, new RestartMainCallbackThree(this));
        } else {
            splashScreen.startActivity(new Intent(splashScreen, Main_Activity.class));
            splashScreen.finish();
        }
    }
}
