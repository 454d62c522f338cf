/*
 * Wraps the Tidal part of the Airable HTTP API behind one shared object. Each public method builds
 * the full request URL and asks AirableUtils.getCommonHeader for a header map derived from that
 * exact URL. It then enqueues the matching TidalRequestServes call, so the result arrives
 * asynchronously in the caller's Retrofit callback. The Retrofit proxy sits in a static field set
 * by the constructor, so creatInstance must run before any request method is used. Methods taking
 * a key treat it as a complete URL, and the same string feeds both the header map and the @Url
 * parameter.
 */
package com.sollenex.AirableApi.tidal;

import android.util.Log;

import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.AirableUtils;
import com.sollenex.AirableApi.ServiceGenerator;
import com.sollenex.AirableApi.been.ActionInfo;
import com.sollenex.AirableApi.been.AuthLoginInfo;
import com.sollenex.AirableApi.been.ContextBean;
import com.sollenex.AirableApi.been.DirectoryInfo;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.AirableApi.been.OauthRedirectInfo;
import com.sollenex.AirableApi.been.PlayListInfo;
import com.sollenex.AirableApi.been.ServiceInfo;
import com.sollenex.AirableApi.been.Song;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class Tidal {
    private static final String TAG = "Tidal";
    /**
     * Static and assigned in the constructor, so every Tidal object shares the proxy created last;
     * calling a request method before any construction throws NullPointerException.
     */
    private static TidalRequestServes rService;
    public static Tidal instance;

    public Tidal() {
        Log.d(TAG, "Create AirableApi object!");
        rService = ServiceGenerator.createService(TidalRequestServes.class);
    }

    /**
     * Lazily creates the shared object; the second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static Tidal creatInstance() {
        if (instance == null) {
            synchronized (Tidal.class) {
                if (instance == null) {
                    instance = new Tidal();
                }
            }
        }
        return instance;
    }

    /**
     * Does not create anything: returns null until creatInstance has run.
     */
    public static Tidal getInstance() {
        return instance;
    }

    public void getAirableService(Callback<RootInfo> callback) {
        // The header map is built from this literal, so it must name the same path Retrofit
        // requests, here the root path declared on getAirableService.
        String url= "https://0000000000.airable.io/";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getAirableService-----");
        rService.getAirableService(map).enqueue(callback);
    }

    public void tidalOauth(Callback<AuthLoginInfo> callback) {
        String url= "https://0000000000.airable.io/tidal/authenticate";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---tidalOauth-----url = "+url);
        rService.tidalOauth(map).enqueue(callback);
    }

    public void getTidalLoginUrl(String loginUrl,Callback<OauthRedirectInfo> callback) {
        Map<String, String> map = AirableUtils.getCommonHeader(loginUrl);
        Log.d(TAG, "---getTidalLoginUrl-----url = "+loginUrl);
        rService.getTidalLoginUrl(loginUrl, map).enqueue(callback);
    }

    public void getTidalService(Callback<ServiceInfo> callback) {
        // Must stay in step with the "/tidal" path on getTidalService, since the header is derived
        // from this string and not from the URL Retrofit actually builds.
        String url= "https://0000000000.airable.io/tidal";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "---getTidalService-----url = "+url);
        rService.getTidalService(map).enqueue(callback);
    }

    public void tidalLogout(Callback<LogoutInfo> callback) {
        String url= "https://0000000000.airable.io/tidal/deauthenticate";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.d(TAG, "----tidalLogout----url = "+url);
        rService.tidalLogout(map).enqueue(callback);
    }

    public void tidalSearch(String key,Callback<DirectoryInfo> callback) {
        // Retrofit sends a space as %20, not the "+" of form encoding, so the header URL does too
        String utf8Key = AirableUtils.urlEncode(key).replace("+", "%20");
        Log.i(TAG,"------search-------utf8Key = "+utf8Key);
        // The header is computed over the encoded URL; Retrofit encodes the raw key itself
        String url= "https://0000000000.airable.io/tidal/search?q="+utf8Key+"&c=any";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.i(TAG, "----tidalLogout----url = "+url);
        // The raw key goes to @Query, which encodes it itself; the literal "any" here must match
        // c=any in the header URL above, so changing one means changing both.
        rService.tidalSearch(key,"any",map).enqueue(callback);
    }

    /**
     * key is the complete target URL; the header is computed from that same string, so it must not
     * be altered between the two uses.
     */
    public void openTidalDirectory(String key,Callback<DirectoryInfo> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---openTidalDirectory-----url = "+key);
        rService.openTidalDirectory(key,map).enqueue(callback);
    }

    public void openTidalPlaylist(String key,Callback<PlayListInfo> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---openTidalPlaylist-----url = "+key);
        rService.openTidalPlaylist(key,map).enqueue(callback);
    }

    /**
     * Same request as openTidalPlaylist, but through the interface method that also carries the
     * 25000 timeout headers.
     */
    public void openTidalPlaylistTimeout(String key,Callback<PlayListInfo> callback)
    {
        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---openTidalPlaylistTimeout-----url = "+key);
        rService.openTidalPlaylistTimeout(key,map).enqueue(callback);
    }

    public void getAlbumContent(String key,Callback<AlbumInfo> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---getAlbumContent-----url = "+key);
        rService.getAlbumContent(key,map).enqueue(callback);
    }

    public void getSongContent(String key,Callback<Song> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---getSongContent-----url = "+key);
        rService.getSongContent(key,map).enqueue(callback);
    }

    public void getSongContext(String key,Callback<ContextBean> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---getSongContext-----url = "+key);
        rService.getSongContext(key,map).enqueue(callback);
    }

    public void getCustomPlayList(String key,Callback<ResponseBody> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---getCustomPlayList-----url = "+key);
        rService.getCustomPLInfo(key,map).enqueue(callback);
    }

    /**
     * Shares playlistAction with deletePlaylistAction; which operation happens depends only on the
     * URL passed in key.
     */
    public void addtoPlaylistAction(String key,Callback<ActionInfo> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---addtoPlaylistAction-----url = "+key);
        rService.playlistAction(key,map).enqueue(callback);
    }

    public void deletePlaylistAction(String key,Callback<ActionInfo> callback) {

        Map<String, String> map = AirableUtils.getCommonHeader(key);
        Log.d(TAG, "---deletePlaylistAction-----url = "+key);
        rService.playlistAction(key,map).enqueue(callback);
    }

    /**
     * Logs the offset, ip, user agent and locale held by AirableApi, so AirableApi.getInstance()
     * must already return an object or this throws before the request is enqueued.
     */
    public void testAirableSign(Callback<ResponseBody> callback) {
        String url= "https://0000000000.airable.io/signature";
        Map<String, String> map = AirableUtils.getCommonHeader(url);
        Log.i(TAG,"requestHttp time offset = "+AirableApi.getInstance().signatureData.offset);
        Log.i(TAG,"requestHttp ip = "+AirableApi.getInstance().signatureData.ip);
        Log.i(TAG,"requestHttp url = "+url);
        Log.i(TAG,"requestHttp useragent = "+AirableApi.getInstance().useragent);
        Log.i(TAG,"requestHttp locale = "+AirableApi.getInstance().locale);
        Log.d(TAG, "---getAirableService-----");
        rService.testAirableSign(map).enqueue(callback);
    }
}
