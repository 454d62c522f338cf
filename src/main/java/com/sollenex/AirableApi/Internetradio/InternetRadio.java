/*
 * Wraps a Retrofit proxy for the radio endpoints. A request method builds the full URL, gets a
 * header map for that URL from AirableUtils.getCommonHeader, passes the map to the matching
 * InternetRadioRequestServes call and enqueues it, so results arrive only through the caller's
 * Callback. The proxy lives in a static field that the constructor sets, so creatInstance must run
 * before any request.
 */
package com.sollenex.AirableApi.Internetradio;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public class InternetRadio {
    private static final String TAG = "InternetAudio";


    /**
     * Static and shared by every instance; each constructor call replaces it with a new proxy from
     * ServiceGenerator.
     */
    private static InternetRadioRequestServes rService;
    public InternetRadio(){
        Log.i(TAG, "Create Internet audio object!");
        rService = ServiceGenerator.createService( InternetRadioRequestServes.class);
    }

    /**
     * Stays null until creatInstance runs; the second null check inside the class lock stops two
     * concurrent first callers from both constructing.
     */
    public static InternetRadio instance;
    public static InternetRadio creatInstance(){
        if(instance == null){
            synchronized (InternetRadio.class){
                if(instance == null){
                    instance = new InternetRadio();
                }
            }
        }
        return instance;
    }
    /**
     * Returns null until creatInstance has run; it never creates the object.
     */
    public static InternetRadio getInstance(){
        return instance;
    }
    public void getAirableService(Callback callback) {
        String url = "https://0000000000.airable.io/";
        AirableUtils.getCommonHeader(url);
        Log.i(TAG, "---getAirableService-----");
    }

    public void getInternetRadioService( Callback callback){
        String url = "https://0000000000.airable.io/radio";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.i(TAG, "---getInternetRadio Service-----url = "+url);
        Call<com.sollenex.AirableApi.been.ServiceInfo> call = rService.getInternetRadioService(map);
        call.enqueue(callback);

    }

    public void internetRadioSearch(String searchStr,  Callback callback){
        // The encoded text is used only for the header URL and the log. Retrofit's @Query encodes
        // the raw searchStr itself, so passing utf8Key to the call would encode it twice. Retrofit
        // sends a space as %20, not the "+" of form encoding, and the header URL must match it.
        String utf8Key = AirableUtils.urlEncode(searchStr).replace("+", "%20");
        Log.i(TAG, "------search-------utf8Key = "+utf8Key);
        // Example: searchStr "jazz fm" gives utf8Key "jazz%20fm" and a URL ending
        // search?q=jazz%20fm&c=any; the query names, their order and "any" must match the call
        // below.
        String url = "https://0000000000.airable.io/radio/search?q="+utf8Key+"&c=any";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.i(TAG, "----internetRadioSearch----url = "+ url);
        // Retrofit appends q and then c in parameter order, which reproduces the header URL's
        // query.
        Call<com.sollenex.AirableApi.been.DirectoryInfo> call = rService.highresaudioSearch(searchStr,"any",map);
        call.enqueue(callback);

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
     * Needs AirableApi.getInstance() with a non-null signatureData, or the log lines throw
     * NullPointerException; the callback receives the unparsed ResponseBody, which it must read or
     * close.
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
