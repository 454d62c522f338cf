package com.sollenex.AirableApi.highresaudio;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;

import java.util.Map;

import retrofit2.Callback;

/**
 * Entry point for the highresaudio endpoints on airable. Each request method builds the header map
 * from the full URL it targets, then enqueues the Retrofit call, so the callback runs
 * asynchronously.
 */
public class HighResAudio {
    private static final String TAG = "HighResAudio";
    /**
     * Static but assigned in the constructor, so every new HighResAudio replaces the service used
     * by all instances.
     */
    private static HighResRequestServes rService;

    public static HighResAudio instance;

    public HighResAudio(){
        Log.d(TAG, "Create qobuz object!");
        rService = ServiceGenerator.createService(HighResRequestServes.class);

    }

    /**
     * Creates the shared instance at most once under the class lock; later calls return the same
     * object.
     */
    public static HighResAudio creatInstance(){
        if (instance == null){
            synchronized (HighResAudio.class){
                if (instance == null){
                    instance = new HighResAudio();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null until creatInstance has been called.
     */
    public static HighResAudio getInstance(){
        return instance;
    }
    /**
     * builds the headers for the airable root url; no request is sent
     * @param callback
     */
    public void getAirableService(Callback callback) {
        AirableUtils.getCommonHeader("https://0000000000.airable.io/");
        Log.d(TAG,"---getAirableService-----");
    }

    /**
     * highresaudio oauth
     * @param callback
     */
    public void highresaudioOauth(Callback callback) {
        String url = "https://0000000000.airable.io/highresaudio/authenticate";
        // Headers are built from this exact URL, which must stay the address highresaudioOauth
        // requests.
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---gethighresaudioInfo-----url = "+url);
        rService.highresaudioOauth(fieldMap).enqueue(callback);
    }

    /**
     * get login url
     * @param url
     * @param callback
     */
    public void getHighresaudioLoginUrl(String url, Callback callback) {
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---gethighresaudioLoginUrl-----url = "+url);
        // The same url feeds both the headers and the @Url target, so they always agree.
        rService.getHighresaudioLoginUrl(url,fieldMap).enqueue(callback);
    }


    /**
     * get highresaudio service info
     * @param callback
     */
    public void getHighresaudioService(Callback callback) {
        String url = "https://0000000000.airable.io/highresaudio";
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---getHighresaudio Service-----url = " + url);
        rService.getHighresaudioService(fieldMap).enqueue(callback);
    }

    /**
     * highresaudio logout
     * @param callback
     */
    public void highresaudioLogout(Callback callback) {
        String url = "https://0000000000.airable.io/highresaudio/deauthenticate";
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.i(TAG,"----highresaudio Logout----url = " + url);
        rService.highresaudioLogout(fieldMap).enqueue(callback);
    }


    /**
     * highresaudio search
     * @param callback
     */
    public void highresaudioSearch(String key,Callback callback) {
        String category = "any";
        // Only the header URL uses the encoded key. Retrofit's @Query encodes the raw key itself,
        // so passing utf8Key there would encode it twice. Retrofit sends a space as %20, not the
        // "+" of form encoding, and the header URL must match it.
        String utf8Key = AirableUtils.urlEncode(key).replace("+", "%20");
        Log.i(TAG,"------search-------utf8Key = "+utf8Key);
        // Keep q before c, the order Retrofit appends them, so this string matches the URL
        // actually sent.
        String url = "https://0000000000.airable.io/highresaudio/search"+"?q="+utf8Key+"&c="+category;
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.i(TAG,"----highresaudioSearch----url = "+url);
        rService.highresaudioSearch(key, category,fieldMap).enqueue(callback);
    }

    /**
     * builds the headers for the suggested list url; no request is sent
     * @param url
     * @param callback
     */
    public void getHome_suggestedList(String url,Callback callback){
        AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---vgetHome_suggestedList-----url = "+url);

    }

    /**
     * builds the headers for the album content url; no request is sent
     * @param url
     * @param callback
     */
    public void getAlbumContent(String url,Callback callback){
        AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---getAlbumContent-----url = "+url);
    }

    /**
     * builds the headers for the song content url; no request is sent
     * @param url
     * @param callback
     */
    public void getSongContent(String url,Callback callback){
        AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---getAlbumContent-----url = "+url);
    }

    /**
     * test signature
     * @param callback
     */
    public void testAirableSign(Callback callback) {
        String url = "https://0000000000.airable.io/signature";
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);

        Log.d(TAG,"requestHttp time offset = "+AirableApi.getInstance().signatureData.offset);
        Log.d(TAG,"requestHttp ip = "+AirableApi.getInstance().signatureData.ip);
        Log.d(TAG,"requestHttp url = "+url);
        Log.d(TAG,"requestHttp auth = [hidden]");
        Log.d(TAG,"requestHttp useragent = "+AirableApi.getInstance().useragent);
        Log.d(TAG,"requestHttp locale = "+AirableApi.getInstance().locale);

        Log.d(TAG,"---getAirableService-----");
        rService.testAirableSign(fieldMap).enqueue(callback);
    }
}
