/*
 * Retrofit interface behind AmazonMusic: GET endpoints that take their headers as a map on each
 * call. Paths are fixed except for the login URL call, which takes a caller-supplied URL.
 */
package com.sollenex.AirableApi.amazonmusic;

import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.been.ServiceInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface AmazonMusicRequestServes {
    @GET("/amazon/authenticate")
    Call<AuthLoginInfo> amazonMusicOauth(@HeaderMap Map<String, String> header);

    @GET
    Call<OauthRedirectInfo> getAmazonMusicLoginUrl(@Url String url, @HeaderMap Map<String, String> header);

    @GET("/amazon")
    Call<ServiceInfo> getAmazonMusicService(@HeaderMap Map<String, String> header);
   
    @GET("/amazon/deauthenticate")
    Call<LogoutInfo> amazonMusicLogout(@HeaderMap Map<String, String> header);

    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> header);
}
