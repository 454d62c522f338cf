/*
 * Wraps the Retrofit service for the pan and OAuth endpoints: each public method builds one Call
 * from the shared RequestServes proxy and enqueues it, so results arrive only through the supplied
 * Callback. creatInstance must run before getInstance, which otherwise returns null, and building
 * any instance replaces the static service that every instance uses.
 */
package com.sollenex.baiduapi;

import android.util.Log;

import com.sollenex.OneDriveApi.TokenInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class BaiduApi {
    private final static  String TAG = "BaiduApi";
    public static  BaiduApi instance;
    private static RequestServes rService;

    /**
     * Assigns the static service, so each construction, whether through creatInstance or directly,
     * rebuilds the proxy that all instances share.
     */
    public BaiduApi(){
        rService = BaiduApiServiceGenerator.createService(RequestServes.class);

    }
    /**
     * The outer null test skips locking once an instance exists; the inner test stops a second
     * thread that also saw null from building another one.
     */
    public static BaiduApi creatInstance(){
        if (instance == null){
            //同步锁
            synchronized (BaiduApi.class){
                if (instance == null){
                    instance = new BaiduApi();
                }
            }
        }
        return instance;
    }
    public static BaiduApi getInstance(){
        return instance;
    }
    public void getOauthCode(String url, Callback callback){
        /**
        *本函数用于获取新账号的code，新账号再用这个code去获取access_token
        */
        Call<ResponseBody> call = rService.getOauthCode(url);
        call.enqueue(callback);
    }
    public void getUserInfo(String access_token, Callback<UserPrivate> callback){
        /**
        * 获取用户信息（包括uk）
        */
        Call<UserPrivate> call = rService.getUserInfo(access_token);
        call.enqueue(callback);
    }
    public void getFilelist(String access_token, String dirpath, Callback<FileItem> callback){
        Log.i(TAG,"dirPath =  "+ dirpath);
        // Asks for at most 10 entries of dirpath per call.
        Call<FileItem> call = rService.getFilelist(access_token, dirpath, 10);
        call.enqueue(callback);
    }
    public void getFileInfo(String access_token, String fsids, Callback<FileInfo> callback){
        // The three 1 values switch on the dlink, thumb and extra query flags.
        Call<FileInfo> call = rService.getFileInfo(access_token, fsids, 1,1,1);
        call.enqueue(callback);
    }

    public void getFileTs(String targaturl, String path, String type, Callback callback){

        Call<ResponseBody> call = rService.getFileTs(targaturl,path,type);
        call.enqueue(callback);
    }
    public void downloadFile(String targetUrl, Callback callback){
        Call<ResponseBody> call = rService.downloadFileWithDynamicUrlAsync(targetUrl);
        call.enqueue(callback);
    }
    public void downloadBigFile(String targetUrl, Callback callback){
        Call<ResponseBody> call = rService.downloadBigFileAsync(targetUrl);
        call.enqueue(callback);
    }

    public void getAccessToken(String code, Callback<TokenInfo> callback){
        // The absolute token URL passed through @Url overrides the base URL, and the redirect URI
        // must match the one used when the code was issued.
        Call<TokenInfo> call = rService.getAccessToken("https://openapi.baidu.com/oauth/2.0/token", "authorization_code",code,
                "YOUR_CLIENT_ID","YOUR_CLIENT_SECRET", "http://localhost/");
        call.enqueue(callback);
    }
    public void freshAccessToken(String refresh_token, Callback<TokenInfo> callback){
        Call<TokenInfo> call = rService.freshAccessToken("https://openapi.baidu.com/oauth/2.0/token",
                "refresh_token",refresh_token,
                "YOUR_CLIENT_ID","YOUR_CLIENT_SECRET");
        call.enqueue(callback);
    }
}
