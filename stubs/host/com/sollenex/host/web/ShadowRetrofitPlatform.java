/*
 * Class loading runs trust() once, wrapping any failure in IllegalStateException; callbacks are
 * posted to the main looper.
 */
package com.sollenex.host.web;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Host side of Retrofit's platform. On Android Retrofit hands every callback to the main thread,
 * but it knows Android only by the VM's name, which the host JVM does not carry; the app's callers
 * touch views in their callbacks. Retrofit starting up is also the last moment before the app
 * builds its first web client, so the web stand-ins' trust store is settled here.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    static {
        try {
            WebStandIns.trust();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
