/*
 * Builds Retrofit service proxies on an OkHttp client with 5-second defaults for connect, read and
 * write. A timeout interceptor lets a single request override any of these through special
 * headers, and a logging interceptor prints full request and response bodies. Each createService
 * call builds a new client, stores it in the static field and sets it on the shared Retrofit
 * builder before creating the service.
 */
package com.sollenex.AirableApi;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String API_BASE_URL = "https://0000000000.airable.io/";
    public static final int REQUEST_TIME_OUT = 5;
    public static final int REQUEST_LONG_TIME_OUT = 25;

    /**
     * Replaced on every createService call; services created earlier keep the client they were
     * built with.
     */
    private static OkHttpClient httpClient;
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create());
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            // print retrofit callback params
            Log.i("RetrofitLog","retrofitBack = "+message);
        }
    });

    // Per-request timeouts may be overridden through the *_TIMEOUT request headers (milliseconds).
    private static Interceptor timeoutInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            // Starts from the client's own timeouts, so a missing header leaves that timeout
            // unchanged.
            int concurrentConnectTimeout = chain.connectTimeoutMillis();
            int concurrentReadTimeout = chain.readTimeoutMillis();
            int concurrentWriteTimeout = chain.writeTimeoutMillis();

            String connectTimeout = request.header(CONNECT_TIMEOUT);
            String readTimeout = request.header(READ_TIMEOUT);
            String writeTimeout = request.header(WRITE_TIMEOUT);

            // Header values are whole milliseconds, e.g. READ_TIMEOUT "25000" gives a 25-second
            // read timeout. A non-numeric value throws NumberFormatException.
            concurrentConnectTimeout = !TextUtils.isEmpty(connectTimeout) ? Integer.valueOf(connectTimeout) : concurrentConnectTimeout;
            concurrentReadTimeout = !TextUtils.isEmpty(readTimeout) ? Integer.valueOf(readTimeout) : concurrentReadTimeout;
            concurrentWriteTimeout = !TextUtils.isEmpty(writeTimeout) ? Integer.valueOf(writeTimeout) : concurrentWriteTimeout;
            Log.i("Timeout","reset connect timeout = "+concurrentConnectTimeout);
            Log.i("Timeout","reset read timeout = "+concurrentReadTimeout);
            Log.i("Timeout","reset write timeout = "+concurrentWriteTimeout);
            // The overrides apply only to this call's chain, not to the shared client.
            return chain
                    .withConnectTimeout(concurrentConnectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(concurrentReadTimeout,TimeUnit.MILLISECONDS)
                    .withWriteTimeout(concurrentWriteTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
    };

    public static <S> S createService(Class<S> serviceClass) {

        // BODY level logs headers and full bodies of every request and response through the logger
        // above.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(timeoutInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .build();

        // The static builder is shared; client() replaces its client each time before build.
        Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

}
