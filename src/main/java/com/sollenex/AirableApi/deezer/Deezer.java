/*
 * Wraps a Retrofit proxy for the deezer endpoints: authenticate, a caller-supplied login URL,
 * service info, deauthenticate and the signature check. A request method builds the full URL, gets
 * a header map for it from AirableUtils.getCommonHeader, passes the map to the matching
 * DeezerRequestServes call and enqueues it, so results reach the caller only through its Callback.
 * The proxy sits in a static field filled by the constructor, so creatInstance must run before any
 * request.
 */
package com.sollenex.AirableApi.deezer;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;
import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.qobuz.Qobuz;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public class Deezer {
    private static final String TAG = "Deezer";

    /**
     * Static, so every instance shares it; each new Deezer replaces it.
     */
    private static DeezerRequestServes rService;
    public Deezer(){
        Log.d(TAG, "Create Deezer object!");
        rService = ServiceGenerator.createService( DeezerRequestServes.class);
    }

    /**
     * Null until creatInstance; its second null check inside the lock keeps concurrent first calls
     * from constructing twice.
     */
    public static Deezer instance;
    public static Deezer creatInstance(){
        if(instance == null){
            synchronized (Qobuz.class){
                if(instance == null){
                    instance = new Deezer();
                }
            }
        }
        return instance;
    }
    /**
     * Returns null if creatInstance has not run; it never constructs.
     */
    public static Deezer getInstance(){
        return instance;
    }

    public void getAirableService(Callback callback) {
        String url = "https://0000000000.airable.io/";
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAirableService-----");
    }
    /**
     * The raw Callback is unchecked; it must handle the AuthLoginInfo this call yields.
     */
    public void deezerOauth(Callback callback){
        String url = "https://0000000000.airable.io/deezer/authenticate";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getDeezerInfo-----url = "+url);
        Call<AuthLoginInfo> call = rService.deezerOauth(map);
        call.enqueue(callback);

    }

    public void getDeezerLoginUrl(String url, Callback callback){
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getDeezerLoginUrl-----url = "+url);
        Call<OauthRedirectInfo> call = rService.getDeezerLoginUrl(url,map);
        call.enqueue(callback);
    }
    public void getDeezerService( Callback callback){
        String url = "https://0000000000.airable.io/deezer";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.i(TAG, "---getDeezerService-----url = "+url);
        Call<com.sollenex.AirableApi.been.ServiceInfo> call = rService.getDeezerService(map);
        call.enqueue(callback);

    }

    /**
     * The callback receives a LogoutInfo; keep this URL equal to the interface's deauthenticate
     * path.
     */
    public void deezerLogout(Callback callback){
        String url = "https://0000000000.airable.io/deezer/deauthenticate";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "----DeezerLogout----url = "+url);
        Call<LogoutInfo> call = rService.deezerLogout(map);
        call.enqueue(callback);

    }

    public void getDeezerHomePage(Callback callback){
        String url = "https://0000000000.airable.io/deezer/home";
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getDeezerHomePage-----url = "+url);

    }
    public void getHome_suggestedList(String url, Callback callback) {
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---vgetHome_suggestedList-----url = "+url);
    }

    public void getAlbumContent(String url, Callback callback){
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAlbumContent-----url = "+url);
    }

    public void getSongContent(String url, Callback callback){
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAlbumContent-----url = "+url);
    }
    /**
     * Logs fields of AirableApi.getInstance().signatureData, so both must be non-null; the
     * callback gets a raw ResponseBody, which it must read or close.
     */
    public void testAirableSign(Callback callback){
        String url = "https://0000000000.airable.io/signature";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "requestHttp time offset = "+AirableApi.getInstance().signatureData.offset );
        Log.d(TAG, "requestHttp ip = "+AirableApi.getInstance().signatureData.ip );
        Log.d(TAG, "requestHttp url = "+url);
        Log.d(TAG, "requestHttp useragent = "+AirableApi.getInstance().useragent);
        Log.d(TAG, "requestHttp locale = "+AirableApi.getInstance().locale);
        Log.d(TAG, "---getAirableService-----");
        Call<ResponseBody> call= rService.testAirableSign(map);
        call.enqueue(callback);
    }

}
