/*
 * Retrofit interface behind Deezer. Each method is a GET with headers passed as a map on every
 * call, and each return type fixes what the enqueued callback receives.
 */
package com.sollenex.AirableApi.deezer;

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

public interface DeezerRequestServes {
    @GET("/deezer/authenticate")
    Call<AuthLoginInfo> deezerOauth(@HeaderMap Map<String, String> header);

    @GET
    Call<OauthRedirectInfo> getDeezerLoginUrl(@Url String url, @HeaderMap Map<String, String> header);

    @GET("/deezer")
    Call<ServiceInfo> getDeezerService(@HeaderMap Map<String, String> header);
   
    @GET("/deezer/deauthenticate")
    Call<LogoutInfo> deezerLogout(@HeaderMap Map<String, String> header);

    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> header);
}
