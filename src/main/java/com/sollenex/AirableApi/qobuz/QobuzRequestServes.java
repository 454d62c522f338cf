package com.sollenex.AirableApi.qobuz;

import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.been.ServiceInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit requests for the qobuz service on airable.
 */
public interface QobuzRequestServes {


    /**
     * get qobuz login url
     * @param headerMap
     * @return
     */
    @GET
    Call<OauthRedirectInfo> getQobuzLoginUrl(@Url String url,@HeaderMap Map<String, String> headerMap);

    /**
     * qobuz authenticate
     * @param headerMap
     * @return
     */
    @GET("/qobuz/authenticate")
    Call<AuthLoginInfo> qobuzOauth(@HeaderMap Map<String, String> headerMap);

    /**
     * get qobuz service info
     * @param headerMap
     * @return
     */
    @GET("/qobuz")
    Call<ServiceInfo> getQobuzService(@HeaderMap Map<String, String> headerMap);

    /**
     * qobuz search
     * @param headerMap
     * @return directory
     */
    @GET("/qobuz/search")
    Call<DirectoryInfo> qobuzSearch(@Query("q")String key, @Query("c")String category, @HeaderMap Map<String, String> headerMap);


    /**
     * qobuz logout
     * @param headerMap
     * @return
     */
    @GET("/qobuz/deauthenticate")
    Call<LogoutInfo> qobuzLogout(@HeaderMap Map<String, String> headerMap);


    /**
     * get the Signature status
     * @param headerMap
     * @return
     */
    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> headerMap);
}
