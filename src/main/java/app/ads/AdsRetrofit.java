package app.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * gson and httpClientBuilder are built when the class loads; retrofit is built on first use in
 * SplashStartTask, and client is never assigned.
 */
public class AdsRetrofit {
    public static Gson gson;
    public static Retrofit retrofit;
    public static Retrofit client;
    public static OkHttpClient.Builder httpClientBuilder;

    static {
        gson = new GsonBuilder().setLenient().create();
        httpClientBuilder = new OkHttpClient.Builder();
    }
}
