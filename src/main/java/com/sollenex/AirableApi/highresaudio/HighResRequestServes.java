package com.sollenex.AirableApi.highresaudio;

import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.been.ServiceInfo;
import com.sollenex.AirableApi.tidal.RootInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HighResRequestServes {

    /**
     * get the airable root service
     * @param headerMap
     * @return
     */
    @GET("/")
    Call<RootInfo> getAirableService(@HeaderMap Map<String, String> headerMap);

    /**
     * get highresaudio login url
     * @param headerMap
     * @return
     */
    @GET
    Call<OauthRedirectInfo> getHighresaudioLoginUrl(@Url String url,@HeaderMap Map<String, String> headerMap);

    /**
     * highresaudio authenticate
     * @param headerMap
     * @return
     */
    @GET("/highresaudio/authenticate")
    Call<AuthLoginInfo> highresaudioOauth(@HeaderMap Map<String, String> headerMap);

    /**
     * get highresaudio service info
     * @param headerMap
     * @return
     */
    @GET("/highresaudio")
    Call<ServiceInfo> getHighresaudioService(@HeaderMap Map<String, String> headerMap);

    /**
     * highresaudio search
     * @param headerMap
     * @return directory
     */
    @GET("/highresaudio/search")
    Call<DirectoryInfo> highresaudioSearch(@Query("q")String key, @Query("c")String category, @HeaderMap Map<String, String> headerMap);


    /**
     * highresaudio logout
     * @param headerMap
     * @return
     */
    @GET("/highresaudio/deauthenticate")
    Call<LogoutInfo> highresaudioLogout(@HeaderMap Map<String, String> headerMap);


    /**
     * get the Signature status
     * @param headerMap
     * @return
     */
    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> headerMap);
}
