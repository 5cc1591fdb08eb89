/*
 * Runs the splash screen's startup step: online, it fetches ads data through AdsApi on a Retrofit
 * client and hands the response to SplashLoadCallback; offline, it goes straight to Main_Activity
 * and closes the splash. The Retrofit instance and OkHttp builder are static fields on
 * AdsRetrofit, shared across runs.
 */
package app.search;

import android.content.Intent;

import app.video.AdsManager;
import app.ads.AdsApi;
import app.ads.AdsRetrofit;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Splash_Screen;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SplashStartTask implements Runnable {
    public final Splash_Screen activity;

    public SplashStartTask(Splash_Screen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Splash_Screen activity = this.activity;
        if (AdsManager.checkInterNet(activity)) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies along with headers.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            AdsRetrofit.httpClientBuilder.interceptors().add(interceptor);
            // the shared Retrofit instance is built once and reused afterwards
            if (AdsRetrofit.retrofit == null) {
                AdsRetrofit.retrofit = new Retrofit.Builder()
                        .baseUrl("https://adsconfig.example/")
                        .addConverterFactory(GsonConverterFactory.create(AdsRetrofit.gson))
                        .client(AdsRetrofit.httpClientBuilder.build())
                        .build();
            }
            // The call is asynchronous: enqueue returns at once and SplashLoadCallback decides the
            // next screen, so run returns here without opening Main_Activity.
            AdsRetrofit.retrofit.create(AdsApi.class).fetchAds("videpplayer_terabyte_api").enqueue(new SplashLoadCallback(activity));
            return;
        }
        // Offline path: no ad request is made, and the splash is finished so back does not return
        // to it.
        activity.startActivity(new Intent(activity, Main_Activity.class));
        activity.finish();
    }
}
