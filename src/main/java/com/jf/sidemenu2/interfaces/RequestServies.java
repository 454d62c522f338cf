package com.jf.sidemenu2.interfaces;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

///网络访问
public interface RequestServies {
    /**
     * 上传文件
     */
    @Multipart
    @POST("")
    Call<ResponseBody> upImg(@Url String url, @Part("path") RequestBody token,
                             @Part MultipartBody.Part file);

    /**
     * 上传文件 -- 图片
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadImg(@PartMap Map<String, RequestBody> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> upImg2(@Url String url, @Part("FunName") RequestBody FunName, @Part("path") RequestBody token,
                              @Part("appfile") RequestBody appfile,
                              @Part MultipartBody.Part file);
}
