/*
 * Declares one Retrofit GET request to ads_api_master.php, sending id_app as the app query
 * parameter.
 */
package app.ads;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdsApi {
    @GET("ads_api_master.php?")
    Call<Object> fetchAds
            (@Query("app") String id_app);

}
