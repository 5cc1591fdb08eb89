package app.ads;

import o.d;
import o.k0.f;
import o.k0.t;

public interface AdsApi {
    /**
     * The path keeps its trailing question mark as written, ahead of the app parameter.
     */
    @f("ads_api_master.php?")
    d<Object> fetchAds
            (@t("app") String id_app);

}
