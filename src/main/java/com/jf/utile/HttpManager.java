/*
 * Sends album-image uploads as multipart requests through a shared Retrofit service. The static
 * block builds that service once, when the class is first used, so both upload methods can read
 * `RetrofitConfig.getInstance()` without setup by callers. Each method enqueues its call, and the
 * result reaches the caller's callback asynchronously.
 */
package com.jf.utile;

import android.util.Log;

import com.jf.sidemenu2.interfaces.RequestServies;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.http.Url;

public class HttpManager {
    private static final String BASE_URL = "http://192.168.1.98:14450";

    static {
        Log.i("ReplaceCDFileHelper", "init http manager");
        // Runs once, before either static method executes, binding the shared instance to this
        // base address and the `RequestServies` interface.
        RetrofitConfig.createInstance(BASE_URL, RequestServies.class);
    }


    public static void updateAlbumImage(@Url String rul, RequestBody PATH, MultipartBody.Part file, Callback<ResponseBody> callback) {
        Log.i("ReplaceCDFileHelper", "updateAlbumImage rul = "+rul);
        Log.i("ReplaceCDFileHelper", "updateAlbumImage PATH = "+PATH);
        RequestServies requestApi = (RequestServies) RetrofitConfig.getInstance().service;
        requestApi.upImg(rul, PATH, file).enqueue(callback);
    }

    /**
     * Each map key names a multipart part and maps it to its body.
     */
    public static void updateAlbumImage2(Map<String, RequestBody> max, Callback<ResponseBody> callback) {
        RequestServies requestServies = (RequestServies) RetrofitConfig.getInstance().service;
        requestServies.uploadImg(max).enqueue(callback);
    }


}
