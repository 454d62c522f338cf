/*
 * Declares the Retrofit endpoints that BaiduApi calls: OAuth code and token exchange, user info,
 * directory listing, file metadata, streaming and downloads. Methods taking @Url fetch a full
 * address given per call, while the others append their queries to a fixed path resolved against
 * the service's base URL.
 */
package com.sollenex.baiduapi;

import com.sollenex.OneDriveApi.TokenInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RequestServes {
    /**
     * Fetches the given address as it stands and returns the raw, unconverted body.
     */
    @GET
    Call<ResponseBody> getOauthCode(@Url String url); //获取access code

    /**
     * Both this and the refresh call below parse their answer into the same TokenInfo shape.
     */
    @Headers("User-Agent: pan.baidu.com")
    @GET
    Call<TokenInfo> getAccessToken(@Url String url,
                                   @Query("grant_type") String grant_type,
                                   @Query("code") String code,
                                   @Query("client_id") String client_id,
                                   @Query("client_secret") String client_secret,
                                   @Query("redirect_uri") String redirect_uri); //获取access token

    @Headers("User-Agent: pan.baidu.com")
    @GET
    Call<TokenInfo> freshAccessToken(@Url String url,
                                     @Query("grant_type") String grant_type,
                                     @Query("refresh_token") String refresh_token,
                                     @Query("client_id") String client_id,
                                     @Query("client_secret") String client_secret); //更新access token


    /**
     * Unlike the other xpan calls, this one sets no fixed User-Agent header.
     */
    @GET("/rest/2.0/xpan/nas?method=uinfo" )
    Call<UserPrivate> getUserInfo(@Query("access_token") String token);



    /**
     * Retrofit appends dir and limit after the method=list already in the path, URL-encoding dir
     * so non-ASCII folder names such as the sample's are escaped.
     */
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=list")
    Call<FileItem> getFilelist( @Query("access_token") String access_token,
                                @Query("dir") String dir, /* sample: /apps/启动盘 */
                                @Query("limit") int limit);

    /**
     * Each int flag is sent as a plain number; BaiduApi passes 1 for all three.
     */
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/multimedia?method=filemetas" )
    Call<FileInfo> getFileInfo(@Query("access_token") String acss_token,
                               @Query("fsids") String fsids,
                               @Query("dlink") int dlink,
                               @Query("thumb") int thumb,
                               @Query("extra") int extra);

    /**
     * Sends a fixed Host header and a player-style User-Agent alongside the token, path and stream
     * type queries.
     */
    @GET("/rest/2.0/xpan/file?method=streaming" )
    @Headers({"Host: pan.baidu.com",
    "User-Agent: xpanaudio;Mx Remote;1.1.0;Android;10;ts"})
    Call<ResponseBody> getFileTs(@Query("access_token") String acss_token,
                                  @Query("path") String path,
                                  @Query("type") String type);

    // 动态api名+参数+host+user-agent
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);
    /**
     * The range is open-ended, so bytes=0- asks for the whole file from its first byte.
     */
    @GET
    @Headers({"Host: d.pcs.baidu.com",
            "User-Agent: netdisk;8.2.0;android-android;4.4.4",
            "Range: bytes=0-"})
    Call<ResponseBody> downloadBigFileAsync(@Url String fileUrl);



}
