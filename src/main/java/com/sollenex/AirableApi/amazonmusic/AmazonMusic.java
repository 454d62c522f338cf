/*
 * Wraps a Retrofit proxy for the amazon endpoints: authenticate, a caller-supplied login URL,
 * service info, deauthenticate and the signature check. A request method builds the full URL, gets
 * a header map for it from AirableUtils.getCommonHeader, hands the map to the matching
 * AmazonMusicRequestServes call and enqueues it with the caller's Callback. The proxy sits in a
 * static field set by the constructor, so creatInstance must run first; getInstance returns null
 * until then.
 */
package com.sollenex.AirableApi.amazonmusic;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;
import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public class AmazonMusic {
    private static final String TAG = "AmazonMusic";

    /**
     * Shared by every instance; each constructor call replaces it.
     */
    private static AmazonMusicRequestServes rService;
    public AmazonMusic(){
        Log.d(TAG, "Create amazon object!");
        rService = ServiceGenerator.createService( AmazonMusicRequestServes.class);
    }

    /**
     * Set by creatInstance, which checks it again inside the class lock so two first callers
     * cannot both construct.
     */
    public static AmazonMusic instance;
    public static AmazonMusic creatInstance(){
        if(instance == null){
            synchronized (AmazonMusic.class){
                if(instance == null){
                    instance = new AmazonMusic();
                }
            }
        }
        return instance;
    }
    public static AmazonMusic getInstance(){
        return instance;
    }

    public void getAirableService(Callback callback) {
        String url = "https://0000000000.airable.io/";
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAirableService-----");
    }
    /**
     * The raw Callback is not type-checked; it must expect the AuthLoginInfo that this call
     * yields.
     */
    public void amazonMusicOauth(Callback callback){
        String url = "https://0000000000.airable.io/amazon/authenticate";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getQobuzInfo-----url = "+url);
        Call<AuthLoginInfo> call = rService.amazonMusicOauth(map);
        call.enqueue(callback);

    }

    public void getAmazonMusicLoginUrl(String url, Callback callback){
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAmazonLoginUrl-----url = "+url);
        Call<OauthRedirectInfo> call = rService.getAmazonMusicLoginUrl(url,map);
        call.enqueue(callback);
    }
    public void getAmazonMusicService( Callback callback){
        String url = "https://0000000000.airable.io/amazon";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAmazonService-----url = "+url);
        Call<com.sollenex.AirableApi.been.ServiceInfo> call = rService.getAmazonMusicService(map);
        call.enqueue(callback);

    }

    /**
     * The callback receives a LogoutInfo; this URL must stay equal to the interface's
     * deauthenticate path.
     */
    public void AmazonMusicLogout(Callback callback){
        String url = "https://0000000000.airable.io/amazon/deauthenticate";

        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "----AmazonLogout----url = "+url);
        Call<LogoutInfo> call = rService.amazonMusicLogout(map);
        call.enqueue(callback);

    }

    public void getTidalHomePage(Callback callback){
        String url = "https://0000000000.airable.io/amazon/home";
        AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAmazonHomePage-----url = "+url);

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
     * Reads AirableApi.getInstance().signatureData for logging, so both must be non-null; the
     * callback gets a raw ResponseBody to read or close.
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
