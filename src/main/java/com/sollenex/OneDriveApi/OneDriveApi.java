/*
 * Wraps a Retrofit client for the Microsoft Graph API and its OAuth token endpoint. creatInstance
 * builds the one shared instance, whose constructor stores the Retrofit service in the static
 * rService that every call goes through. Token calls post form fields to TOKEN_URL, folder
 * listings send the access token as a Bearer header, and downloads fetch a raw body from an
 * absolute address. No method blocks; the caller's Callback receives the parsed reply or the
 * failure.
 */
package com.sollenex.OneDriveApi;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * OneDrive calls: signing in with the code the login page hands back, refreshing the token, listing
 * a folder and downloading a file. Each call is enqueued, so its result arrives through the
 * callback.
 */
public class OneDriveApi {
    public static final String API_BASE_URL = "https://graph.microsoft.com/v1.0/";
    public static final String TOKEN_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/token";
    public static final String CLIENT_ID = "YOUR_ONEDRIVE_CLIENT_ID";
    /**
     * Sent with both token requests; the token endpoint expects it to match the redirect address
     * the sign-in code was issued for.
     */
    public static final String REDIRECT_URI = "http://localhost/";

    public static OneDriveApi instance;
    /**
     * Static and replaced by every constructor call, so all instances share whichever service was
     * built last.
     */
    private static RequestServes rService;

    interface RequestServes {
        @FormUrlEncoded
        @POST
        Call<TokenInfo> getAccessToken(@Url String url,
                                       @Field("client_id") String client_id,
                                       @Field("redirect_uri") String redirect_uri,
                                       @Field("code") String code,
                                       @Field("grant_type") String grant_type);

        @FormUrlEncoded
        @POST
        Call<TokenInfo> freshAccessToken(@Url String url,
                                         @Field("client_id") String client_id,
                                         @Field("redirect_uri") String redirect_uri,
                                         @Field("refresh_token") String refresh_token,
                                         @Field("grant_type") String grant_type);

        @GET("me/drive/root/children")
        Call<DriveList> getRootList(@Header("Authorization") String authorization);

        @GET
        Call<DriveList> getFilelist(@Header("Authorization") String authorization, @Url String url);

        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }

    public OneDriveApi() {
        rService = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestServes.class);
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, the inner
     * one stops two threads that both saw null from each building one.
     */
    public static OneDriveApi creatInstance() {
        if (instance == null) {
            synchronized (OneDriveApi.class) {
                if (instance == null) {
                    instance = new OneDriveApi();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until creatInstance has run at least once.
     */
    public static OneDriveApi getInstance() {
        return instance;
    }

    /**
     * Trades the code from the sign-in redirect for tokens with the authorization_code grant; the
     * reply parses into TokenInfo.
     */
    public void getAccessToken(String code, Callback<TokenInfo> callback) {
        rService.getAccessToken(TOKEN_URL, CLIENT_ID, REDIRECT_URI, code, "authorization_code").enqueue(callback);
    }

    /**
     * Asks for a new access token with the refresh_token grant, using the refresh token from an
     * earlier TokenInfo.
     */
    public void freshAccessToken(String refresh_token, Callback<TokenInfo> callback) {
        rService.freshAccessToken(TOKEN_URL, CLIENT_ID, REDIRECT_URI, refresh_token, "refresh_token").enqueue(callback);
    }

    /**
     * Lists the children of a folder given by its path below the drive root ("Music/Jazz"); "/" or
     * an empty path lists the root itself.
     */
    public void getFilelistForPath(String access_token, String path, Callback<DriveList> callback) {
        String authorization = "Bearer " + access_token;
        // Null, empty or exactly "/" go to the fixed root children endpoint.
        if (TextUtils.isEmpty(path) || path.equals("/")) {
            rService.getRootList(authorization).enqueue(callback);
        } else {
            // Builds the path-addressed form root:/<path>:/children. Empty segments are skipped,
            // so "/Music//Jazz/" gives the same address as "Music/Jazz", and each segment is
            // percent-encoded, so "My Songs" becomes "My%20Songs".
            StringBuilder url = new StringBuilder(API_BASE_URL + "me/drive/root:");
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    url.append('/').append(Uri.encode(segment));
                }
            }
            rService.getFilelist(authorization, url.append(":/children").toString()).enqueue(callback);
        }
    }

    /**
     * Fetches the whole body from an absolute address such as a child's download URL; no
     * Authorization header is sent, and the raw Callback receives a ResponseBody.
     */
    public void downloadFile(String fileUrl, Callback callback) {
        Call<ResponseBody> call = rService.downloadFile(fileUrl);
        call.enqueue(callback);
    }
}
