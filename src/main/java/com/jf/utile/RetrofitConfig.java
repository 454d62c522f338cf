/*
 * Holds one process-wide Retrofit proxy for a service interface, built on the first createInstance
 * call with Gson and scalar converters.
 */
package com.jf.utile;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitConfig<T> {

    public T service;
    /**
     * volatile lets the double-checked locking in createInstance publish the fully built object to
     * other threads.
     */
    private static volatile RetrofitConfig instance = null;
    private RetrofitConfig(String url, Class<T> clazz) {

        Log.i("ReplaceCDFileHelper", "create gson");
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss") //时间格式
                .create();
        Log.i("ReplaceCDFileHelper", "new retrofit");
        // Converters are tried in the order added: scalars handles String and primitive bodies,
        // and Gson handles everything else.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Log.i("ReplaceCDFileHelper", "create retrofit");
        service = retrofit.create(clazz);

        Log.i("ReplaceCDFileHelper", "create retrofit success");
    }

    /**
     * Only the first call's url and clazz are used; later calls return the existing instance and
     * ignore their arguments.
     */
    public static RetrofitConfig createInstance(String url, final Class clazz) {
        if (instance == null) {
            synchronized (RetrofitConfig.class) {
                if (instance == null) {
                    instance = new RetrofitConfig(url, clazz);
                }
            }
        }
        return instance;
    }

    /**
     * Null until createInstance has run.
     */
    public static RetrofitConfig getInstance(){
        return instance;
    }


}
