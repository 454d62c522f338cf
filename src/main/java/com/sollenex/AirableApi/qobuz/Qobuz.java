package com.sollenex.AirableApi.qobuz;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;

import java.util.Map;

import retrofit2.Callback;

/**
 * Entry point for the qobuz endpoints on airable. Each request method builds the header map from
 * the full URL it targets, then enqueues the Retrofit call, so the callback runs asynchronously.
 */
public class Qobuz {
    private static final String TAG = "Qobuz";
    /**
     * Static but assigned in the constructor, so every new Qobuz replaces the service used by all
     * instances.
     */
    private static QobuzRequestServes rService;

    public static Qobuz instance;

    public Qobuz(){
        Log.d(TAG, "Create qobuz object!");
        rService = ServiceGenerator.createService(QobuzRequestServes.class);

    }

    /**
     * Creates the shared instance at most once under the class lock; later calls return the same
     * object.
     */
    public static Qobuz creatInstance(){
        if (instance == null){
            synchronized (Qobuz.class){
                if (instance == null){
                    instance = new Qobuz();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null until creatInstance has been called.
     */
    public static Qobuz getInstance(){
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
     * qobuz oauth
     * @param callback
     */
    public void qobuzOauth(Callback callback) {
        String url = "https://0000000000.airable.io/qobuz/authenticate";
        // Headers are built from this exact URL, which must stay the address qobuzOauth requests.
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---getQobuzInfo-----url = "+url);
        rService.qobuzOauth(fieldMap).enqueue(callback);
    }

    /**
     * get login url
     * @param loginUrl
     * @param callback
     */
    public void getQobuzLoginUrl(String loginUrl, Callback callback) {
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(loginUrl);
        Log.d(TAG,"---getQobuzLoginUrl-----url = "+loginUrl);
        // The same loginUrl feeds both the headers and the @Url target, so they always agree.
        rService.getQobuzLoginUrl(loginUrl,fieldMap).enqueue(callback);
    }


    /**
     * get qobuz service info
     * @param callback
     */
    public void getQobuzService(Callback callback) {
        String url = "https://0000000000.airable.io/qobuz";
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"---getQobuzService-----url = " + url);
        rService.getQobuzService(fieldMap).enqueue(callback);
    }

    /**
     * qobuz logout
     * @param callback
     */
    public void qobuzLogout(Callback callback) {
        String url = "https://0000000000.airable.io/qobuz/deauthenticate";
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.d(TAG,"----tidalLogout----url = " + url);
        rService.qobuzLogout(fieldMap).enqueue(callback);
    }


    /**
     * qobuz search
     * @param callback
     */
    public void qobuzSearch(String key,Callback callback) {
        String category = "any";
        // Only the header URL uses the encoded key. Retrofit's @Query encodes the raw key itself,
        // so passing utf8Key there would encode it twice. Retrofit sends a space as %20, not the
        // "+" of form encoding, and the header URL must match it.
        String utf8Key = AirableUtils.urlEncode(key).replace("+", "%20");
        Log.i(TAG,"------search-------utf8Key = "+utf8Key);
        // Keep q before c, the order Retrofit appends them, so this string matches the URL
        // actually sent.
        String url = "https://0000000000.airable.io/qobuz/search"+"?q="+utf8Key+"&c="+category;
        Map<String, String> fieldMap = AirableUtils.getCommonHeader(url);
        Log.i(TAG,"----qobuzSearch----url = "+url);
        rService.qobuzSearch(key, category,fieldMap).enqueue(callback);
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
        // Headers for /signature, the same path testAirableSign requests.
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
