package app.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Shared static instances built once when the class loads; client is not assigned in this static
 * block.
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
