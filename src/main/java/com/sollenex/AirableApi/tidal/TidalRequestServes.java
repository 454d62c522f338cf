/*
 * Declares the Retrofit GET calls that Tidal enqueues, each taking a caller-built header map.
 * Methods with a fixed path start with a slash, so Retrofit resolves them against the host root of
 * the base URL. Methods marked @GET without a path take the whole target through @Url.
 */
package com.sollenex.AirableApi.tidal;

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

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TidalRequestServes {
    @GET("/")
    Call<RootInfo> getAirableService(@HeaderMap Map<String, String> headers);

    @GET("/tidal/authenticate")
    Call<AuthLoginInfo> tidalOauth(@HeaderMap Map<String, String> headers);

    @GET
    Call<OauthRedirectInfo> getTidalLoginUrl(@Url String loginUrl, @HeaderMap Map<String, String> headers);

    @GET("/tidal")
    Call<ServiceInfo> getTidalService(@HeaderMap Map<String, String> headers);

    @GET("/tidal/deauthenticate")
    Call<LogoutInfo> tidalLogout(@HeaderMap Map<String, String> headers);

    /**
     * Retrofit encodes the q and c values itself, which is why Tidal passes the raw key here while
     * encoding it separately for the header URL.
     */
    @GET("/tidal/search")
    Call<DirectoryInfo> tidalSearch(@Query("q") String key,@Query("c") String type, @HeaderMap Map<String, String> headers);

    @GET
    Call<DirectoryInfo> openTidalDirectory(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<PlayListInfo> openTidalPlaylist(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Static headers sent alongside the header map in NAME:VALUE form, each giving 25000 for one
     * of connect, read and write.
     */
    @GET
    @Headers({"CONNECT_TIMEOUT:25000","READ_TIMEOUT:25000","WRITE_TIMEOUT:25000"})
    Call<PlayListInfo> openTidalPlaylistTimeout(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<AlbumInfo> getAlbumContent(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<Song> getSongContent(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<ContextBean> getSongContext(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<ResponseBody> getCustomPLInfo(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * One endpoint serves both the add and delete actions in Tidal; only the URL distinguishes
     * them.
     */
    @GET
    Call<ActionInfo> playlistAction(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Returns the raw ResponseBody instead of a parsed type, so the callback reads and closes the
     * body itself.
     */
    @GET("/signature")
    Call<ResponseBody> testAirableSign(@HeaderMap Map<String, String> headers);
}
