/*
 * Makes Retrofit service proxies for the net disk API from one shared builder; each createService
 * call builds a fresh Retrofit whose relative paths resolve against API_BASE_URL.
 */
package com.sollenex.baiduapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the net disk API, which parse JSON replies with Gson.
 */
public class BaiduApiServiceGenerator {
    public static final String API_BASE_URL = "https://pan.baidu.com/";

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create());

    public static <S> S createService(Class<S> serviceClass) {
        return builder.build().create(serviceClass);
    }
}
