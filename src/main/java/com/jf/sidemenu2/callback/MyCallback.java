/*
 * Splits Retrofit's response callback. onResponse passes a present body with a 2xx status to
 * onSuccess. Any other reply becomes an IOException built from the status code and message, which
 * goes to onFailure just as a network error does. The default onFailure only logs the request URL
 * and the error.
 */
package com.jf.sidemenu2.callback;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands a successful reply's body to onSuccess. A reply with an HTTP error
 * status or no body counts as a failure and goes to onFailure, as a request failure does.
 */
public abstract class MyCallback<T> implements Callback<T> {
    private static final String TAG = "MyCallback";

    public abstract void onSuccess(T result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            // Example: a 404 reply with message Not Found reaches onFailure as IOException "HTTP
            // 404 Not Found".
            onFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "request failed: " + call.request().url() + " : " + t);
    }
}
