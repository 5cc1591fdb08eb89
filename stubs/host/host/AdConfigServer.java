// Stands in for the ad-configuration server that SplashStartTask asks (GET ads_api_master.php?app=<id>):
// a local MockWebServer answering {"data": "<json of the ids>"} for the app ids it was given, else 404.
package host;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdsRetrofit;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdConfigServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    private final List<String> apps;
    /** The "is_Active" flag it serves ("0" asks the app for a forced update). */
    public volatile String isActive = "1";

    public AdConfigServer(String... apps) {
        this.apps = Arrays.asList(apps);
        server.setDispatcher(this);
    }

    /**
     * Starts the server and points AdsRetrofit.retrofit at it. Callbacks are posted on the main looper, as Retrofit
     * does on a device (on the JVM it would call them on OkHttp's thread).
     */
    public AdConfigServer start() throws IOException {
        server.start();
        Handler main = new Handler(Looper.getMainLooper());
        AdsRetrofit.retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(AdsRetrofit.gson))
                .client(AdsRetrofit.httpClientBuilder.build()).callbackExecutor(main::post).build();
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The ids served for an app id: test-style AdMob and Audience Network ids built from it. */
    public Map<String, String> ids(String app) {
        String n = String.format("%010d", app.hashCode() & 0x7fffffff);
        String pub = "ca-app-pub-" + n + n.substring(4);
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("Admob_Ads_Appli_ID", pub + "~" + n);
        ids.put("Admob_Ads_Banner_ID", pub + "/1000000001");
        ids.put("Admob_Ads_Interstitial_ID", pub + "/1000000002");
        ids.put("Admob_Ads_Native_ID", pub + "/1000000003");
        ids.put("Facebook_Ads_Banner_ID", n + "_1001");
        ids.put("Facebook_Ads_Interstitial_ID", n + "_1002");
        ids.put("Facebook_Ads_Native_ID", n + "_1003");
        ids.put("is_Active", isActive);
        ids.put("new_app_pkg", "com.example." + app.toLowerCase().replaceAll("[^a-z0-9]", ""));
        ids.put("update_app_msg", "A new version of this app is available. Please update to continue.");
        return ids;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String app = url.queryParameter("app");
        if (!"GET".equals(request.getMethod()) || !url.encodedPath().equals("/ads_api_master.php") || !apps.contains(app)) {
            return new MockResponse().setResponseCode(404);
        }
        Gson gson = new Gson();
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(Collections.singletonMap("data", gson.toJson(ids(app)))));
    }
}
