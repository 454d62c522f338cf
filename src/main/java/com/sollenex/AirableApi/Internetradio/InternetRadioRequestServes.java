/*
 * Declares the Retrofit endpoints that InternetRadio calls. Every method is a GET that takes its
 * per-call headers from the passed map, and its return type fixes what the enqueued callback
 * receives.
 */
package com.sollenex.AirableApi.Internetradio;

import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.ServiceInfo;
import com.sollenex.AirableApi.tidal.RootInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface InternetRadioRequestServes {
    @GET("/")
    Call<RootInfo> getAirableService(@HeaderMap Map<String, String> header);

    @GET("/radio")
    Call<ServiceInfo> getInternetRadioService(@HeaderMap Map<String, String> header);

    /**
     * Retrofit URL-encodes key and cat itself, so callers pass raw text.
     */
    @GET("/radio/search")
    Call<DirectoryInfo> highresaudioSearch(@Query("q") String key, @Query("c")String cat, @HeaderMap Map<String, String> header);

    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> header);
}
